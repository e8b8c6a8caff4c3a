package viewmodels;

import nm.a_2;

public final class ErrorReporterFactory implements a_2 {
    public static final class InstanceHolder {
        public static final ErrorReporterFactory INSTANCE = new ErrorReporterFactory();
    }

    /**
     * Returns a fresh ErrorReporter on every call, so reporters never share errors.
     */
    @Override
    public Object get() {
        return new ErrorReporter();
    }
}
