package flavor;

import an.j_2;

import com.telmeto.swirlwalls.R;

import logo.LogoConfig;

import zm.a_2;

/**
 * Shared stateless factory. Each invoke builds a new LogoConfig for the white text logo.
 */
public final class LogoConfigProvider extends j_2 implements a_2 {

    public LogoConfigProvider() {
        super(0);
    }

    public static final LogoConfigProvider INSTANCE = new LogoConfigProvider();

    @Override
    public Object invoke() {
        return new LogoConfig(R.raw.swirlwalls_text_white_logo, false, 0.67D);
    }
}
