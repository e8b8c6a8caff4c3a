/*
 * Zero-argument Kotlin function that builds the flavour's LogoConfig from a raw logo resource; its
 * shared INSTANCE is the initializer of DefaultFlavorConfig's lazy logo.
 */
package flavor;

import kotlin.jvm.internal.Lambda;

import com.telmeto.swirlwalls.R;

import logo.LogoConfig;

import kotlin.jvm.functions.Function0;

public final class LogoConfigProvider extends Lambda implements Function0 {

    public LogoConfigProvider() {
        super(0);
    }

    public static final LogoConfigProvider INSTANCE = new LogoConfigProvider();

    @Override
    public Object invoke() {
        // Builds a new object on each call; the caching comes only from the lazy that calls it.
        return new LogoConfig(R.raw.swirlwalls_text_white_logo, false, 0.67D);
    }
}
