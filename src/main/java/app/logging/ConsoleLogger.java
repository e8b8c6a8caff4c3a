/*
 * Sends Logger calls to Timber only. log writes at error level whether or not addToReport is set.
 * recordAndRethrow logs and returns the exception instead of throwing it, so the caller decides
 * whether to throw.
 */
package app.logging;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ConsoleLogger implements logging.Logger {

	public ConsoleLogger() {
		timber.log.Timber.d("%s, Initialising", Reflection.getOrCreateKotlinClass(ConsoleLogger.class).getSimpleName());
	}

	@Override
	public void log(String str, boolean addToReport) {
		Intrinsics.checkNotNullParameter(str, "message");
		timber.log.Timber.e(str);
	}

	@Override
	public void logException(Exception e) {
		// The exception's localized message is used as the log text.
		timber.log.Timber.w(e, e.getLocalizedMessage());
	}

	@Override
	public Exception recordAndRethrow(Exception e, String msg) {
		Intrinsics.checkNotNullParameter(msg, "message");
		timber.log.Timber.w(msg);
		timber.log.Timber.d(e, e.getLocalizedMessage());
		return e;
	}

}
