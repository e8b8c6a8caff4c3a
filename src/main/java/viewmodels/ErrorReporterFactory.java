/*
 * Injection provider whose get() builds a new ErrorReporter on each call, so separate calls do not
 * share an errors stream; InstanceHolder keeps one provider.
 */
package viewmodels;

import javax.inject.Provider;

public final class ErrorReporterFactory implements Provider {
    public static final class InstanceHolder {
        public static final ErrorReporterFactory INSTANCE = new ErrorReporterFactory();
    }

    @Override
    public Object get() {
        return new ErrorReporter();
    }
}
