/*
 * Declares a yes/no existence test on a path string, implemented by ContentFileChecker.
 */
package app.wallpaper.repo;

public interface FileChecker {
	boolean exists(String path);
}
