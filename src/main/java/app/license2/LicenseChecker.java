/*
 * Runs scheduled license checks and returns an integer license check result.
 */
package app.license2;

public interface LicenseChecker {

	void runScheduledCheck();

	int checkLicense();

}
