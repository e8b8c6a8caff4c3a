/*
 * Always returns 2 from checkLicense and does nothing on a scheduled check.
 */
package app.license2;

public final class UnlicensedChecker implements LicenseChecker {

	@Override
	public int checkLicense() {
		return 2;
	}

	@Override
	public void runScheduledCheck() {
	}

}
