package app.license2;

import nm.a_2;

public final class LicenseCheckerProvider implements a_2 {

    public static final class SingletonHolder {
        public static final LicenseCheckerProvider INSTANCE = new LicenseCheckerProvider();
    }

    @Override
    public Object get() {
        return new UnlicensedChecker();
    }
}
