package navigation;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import java.util.Objects;

/**
 * One navigation request: the destination (or action) id, the arguments the destination reads
 * and optional NavOptions.
 */
public class NavigateData {
    public final int destinationId;
    public final Bundle args;
    public final NavOptions navOptions;

    public NavigateData(int destinationId, Bundle args, NavOptions navOptions) {
        this.destinationId = destinationId;
        this.args = args;
        this.navOptions = navOptions;
    }

    /**
     * Bit 2 of mask leaves args out and bit 4 leaves navOptions out, as with the Kotlin default
     * arguments.
     */
    public NavigateData(int destinationId, Bundle args, NavOptions navOptions, int mask) {
        this(destinationId, (mask & 2) != 0 ? null : args, (mask & 4) != 0 ? null : navOptions);
    }

    public NavigateData(int destinationId) {
        this(destinationId, null, null);
    }

    /** Navigates to this destination on controller. */
    public final void navigate(NavController controller) {
        NavigateDataKt.navigate(this, controller);
    }

    public final int getDestinationId() {
        return destinationId;
    }

    public final Bundle getArgs() {
        return args;
    }

    public final NavOptions getNavOptions() {
        return navOptions;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateData)) {
            return false;
        }
        NavigateData that = (NavigateData) other;
        return destinationId == that.destinationId && Objects.equals(args, that.args) && Objects.equals(navOptions, that.navOptions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(destinationId, args, navOptions);
    }

    @Override
    public String toString() {
        return "NavigateData(destinationId=" + destinationId + ", args=" + args + ", navOptions=" + navOptions + ")";
    }
}
