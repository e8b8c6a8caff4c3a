package navigation;

/**
 * Describes the main navigation of the app: the host view, the graph and its start destination,
 * the home destination that flows return to, and the fragment class shown inside the home screen.
 */
public final class NavigationDescriptor {
    private final int navHostId;
    private final int graphId;
    private final int startDestination;
    private final int destinationId;
    private final Class<?> fragmentClass;

    public NavigationDescriptor(int navHostId, int graphId, int startDestination, int destinationId, Class<?> fragmentClass) {
        this.navHostId = navHostId;
        this.graphId = graphId;
        this.startDestination = startDestination;
        this.destinationId = destinationId;
        this.fragmentClass = fragmentClass;
    }

    /** The id of the NavHostFragment view. */
    public int getNavHostId() {
        return navHostId;
    }

    public int navHostId() {
        return navHostId;
    }

    /** The navigation graph resource. */
    public int getGraphId() {
        return graphId;
    }

    /** The destination the graph starts at. */
    public int getStartDestination() {
        return startDestination;
    }

    public int startDestinationId() {
        return startDestination;
    }

    /** The home destination that finished flows navigate back to. */
    public int destinationId() {
        return destinationId;
    }

    /** The fragment class shown inside the home screen. */
    public Class<?> fragmentClass() {
        return fragmentClass;
    }
}
