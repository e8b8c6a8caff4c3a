/*
 * Defines message logging, exception recording and a record-and-rethrow helper.
 */
package app.logging;

public interface Logger {

	void log(String str, boolean addToReport);

	void logException(Exception exc);

	Exception recordAndRethrow(Exception exc, String str) throws Exception;

}
