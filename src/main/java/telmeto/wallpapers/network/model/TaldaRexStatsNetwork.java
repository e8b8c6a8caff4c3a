package telmeto.wallpapers.network.model;

/** How many wallpapers each content tier holds. */
public final class TaldaRexStatsNetwork {
    public long base;
    public long bronze;
    public long silver;
    public long gold;
    public long diamond;

    public TaldaRexStatsNetwork() {
    }
}
