package logging;

import timber.log.Timber;

/**
 * The app's logger: the static calls are the tree-wide logging facade (Timber for the console,
 * {@link #log} and {@link #error(Throwable)} also reach the installed sink, {@link #sink()});
 * an instance is such a sink ({@code app.logging.ConsoleLogger}, {@code app.logging.CrashlyticsLogger}).
 */
public interface Logger extends app.logging.Logger {

	final class Sink {
		private static volatile Logger installed;

		private Sink() {
		}
	}

	/** Makes {@code logger} the sink of the static calls (the app installs its Crashlytics sink). */
	static void install(Logger logger) {
		Sink.installed = logger;
	}

	/** The installed sink; a ConsoleLogger until one is installed. */
	static Logger sink() {
		Logger logger = Sink.installed;
		if (logger == null) {
			synchronized (Sink.class) {
				if (Sink.installed == null) {
					Sink.installed = new app.logging.ConsoleLogger();
				}
				logger = Sink.installed;
			}
		}
		return logger;
	}

	/** Records a caught exception in the sink, without rethrowing it. */
	default void report(Throwable t) {
		if (t instanceof Exception) {
			logException((Exception) t);
		} else {
			logException(new Exception(t));
		}
	}

	static String format(String message, Object... args) {
		if (message == null) {
			return "null";
		}
		if (args == null || args.length == 0) {
			return message;
		}
		try {
			return String.format(message, args);
		} catch (RuntimeException e) {
			return message;
		}
	}

	/** A breadcrumb: written to the sink (and by it to the console / crash report log). */
	static void log(String message, Object... args) {
		sink().log(format(message, args), false);
	}

	static void logFormat(String message, Object... args) {
		log(message, args);
	}

	static void logEntry(String message, Object... args) {
		log(message, args);
	}

	static void debug(String message, Object... args) {
		Timber.d(format(message, args));
	}

	static void d(String message, Object... args) {
		debug(message, args);
	}

	static void debugFormat(String message, Object... args) {
		debug(message, args);
	}

	static void info(String message, Object... args) {
		Timber.i(format(message, args));
	}

	static void infoFormat(String message, Object... args) {
		info(message, args);
	}

	static void warn(String message, Object... args) {
		Timber.w(format(message, args));
	}

	static void e(String message, Object... args) {
		Timber.e(format(message, args));
	}

	static void error(String message, Object... args) {
		Timber.e(format(message, args));
	}

	static void error(Throwable t, String message, Object... args) {
		Timber.e(t, format(message, args));
		sink().report(t);
	}

	static void error(Throwable t) {
		error(t, t != null ? t.getLocalizedMessage() : null);
	}

}
