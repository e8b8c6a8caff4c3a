package errors;

/**
 * Adds context (what was being done, on which file) to an exception before it is rethrown.
 */
public final class ExceptionWrapper {
    private static final ExceptionWrapper INSTANCE = new ExceptionWrapper();

    private ExceptionWrapper() {
    }

    public static ExceptionWrapper instance() {
        return INSTANCE;
    }

    /** A RuntimeException whose message is context plus the cause's message, caused by e. */
    public RuntimeException wrap(Throwable e, String context) {
        String message = context + ": " + e.getMessage();
        if (e instanceof IllegalArgumentException) {
            return new IllegalArgumentException(message, e);
        }
        return new RuntimeException(message, e);
    }
}
