package app.navargs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import navigation.NavigateData;
import navigation.NavigationDescriptor;

import app.util.UiHelpers;

/**
 * Base class for updating the ui by navigating from one screen to another.
 */
public abstract class BaseNavigator {
    @org.jetbrains.annotations.NotNull()
    public final NavigationDescriptor navigationDescriptor;
    
    public abstract void popFragment(@org.jetbrains.annotations.NotNull()
    Fragment fragment);
    
    public abstract void navigateInFragment(@org.jetbrains.annotations.NotNull()
    NavigateData navigateData, @org.jetbrains.annotations.NotNull()
    Fragment fragment);
    
    public abstract void navigateInActivity(@org.jetbrains.annotations.NotNull()
    NavigateData navigateData, @org.jetbrains.annotations.NotNull()
    FragmentActivity activity);
    
    @org.jetbrains.annotations.NotNull()
    public NavController setupNavController(@org.jetbrains.annotations.NotNull()
    FragmentActivity fragmentActivity) {
        // Order matters: the start destination is set on the inflated graph before setGraph,
        // because setGraph moves to the start destination at once. Changing the graph afterwards
        // would not move the current screen.
        NavController controller = UiHelpers.findNavController(fragmentActivity, navigationDescriptor.getNavHostId());
        NavGraph graph = controller.getNavInflater().inflate(navigationDescriptor.getGraphId());
        graph.setStartDestination(navigationDescriptor.getStartDestination());
        controller.setGraph(graph, null);
        return controller;
    }
    
    /** Navigates from fragment to the destination (same as navigateInFragment). */
    public void navigate(@org.jetbrains.annotations.NotNull() NavigateData navigateData, @org.jetbrains.annotations.NotNull() Fragment fragment) {
        navigateInFragment(navigateData, fragment);
    }

    /** Leaves fragment, back to the screen before it (same as popFragment). */
    public void navigateBack(@org.jetbrains.annotations.NotNull() Fragment fragment) {
        popFragment(fragment);
    }

    /** The descriptor under the name the activity reads it by. */
    public final NavigationDescriptor getNavigationConfig() {
        return navigationDescriptor;
    }

    public BaseNavigator(@org.jetbrains.annotations.NotNull()
    NavigationDescriptor navigationDescriptor) {
        this.navigationDescriptor = navigationDescriptor;
    }
}
