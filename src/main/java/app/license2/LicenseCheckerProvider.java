/*
 * Serves as a Provider whose get builds a new UnlicensedChecker on each call; SingletonHolder
 * keeps one shared provider.
 */
package app.license2;

import javax.inject.Provider;

public final class LicenseCheckerProvider implements Provider {

    public static final class SingletonHolder {
        public static final LicenseCheckerProvider INSTANCE = new LicenseCheckerProvider();
    }

    @Override
    public Object get() {
        return new UnlicensedChecker();
    }
}
