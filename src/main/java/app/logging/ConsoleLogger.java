package app.logging;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ConsoleLogger implements Logger {

	public ConsoleLogger() {
		cr.a_2.a("%s, Initialising", Reflection.getOrCreateKotlinClass(ConsoleLogger.class).getSimpleName());
	}

	@Override
	public void log(String str, boolean addToReport) {
		Intrinsics.checkNotNullParameter(str, "message");
		cr.a_2.e(str);
	}

	@Override
	public void logException(Exception e) {
		cr.a_2.h(e, e.getLocalizedMessage());
	}

	@Override
	public Exception recordAndRethrow(Exception e, String msg) {
		Intrinsics.checkNotNullParameter(msg, "message");
		cr.a_2.g(msg);
		cr.a_2.d(e, e.getLocalizedMessage());
		return e;
	}

}
