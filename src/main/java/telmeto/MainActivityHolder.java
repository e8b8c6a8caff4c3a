package telmeto;

/**
 * The MainActivity a CommitRunnable works on, posted after the pro status has changed and the
 * back stack was reset: it applies the current theme to the activity once the new screens exist.
 */
public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
