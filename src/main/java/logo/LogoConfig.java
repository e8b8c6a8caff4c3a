package logo;

/**
 * The flavour's text logo: a raw SVG resource, whether it is drawn tinted to the theme, and its
 * width as a fraction of the available width.
 */
public final class LogoConfig {

    public final int logoRes;

    public final boolean tinted;

    public final double widthFraction;

    public LogoConfig(int logoRes, boolean tinted, double widthFraction) {
        this.logoRes = logoRes;
        this.tinted = tinted;
        this.widthFraction = widthFraction;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public boolean getTinted() {
        return tinted;
    }

    public double getWidthFraction() {
        return widthFraction;
    }

    @Override
    public String toString() {
        return "LogoConfig(logoRes=" + logoRes + ", tinted=" + tinted + ", widthFraction=" + widthFraction + ")";
    }
}
