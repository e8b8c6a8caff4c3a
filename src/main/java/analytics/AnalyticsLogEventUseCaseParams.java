/*
 * Bundles an event name and its argument list into the single parameter object that
 * LogAnalyticsEventUseCase casts and unpacks. Equality compares the name and then the list, and
 * the list comparison uses AnalyticsEventArgument.equals on each element.
 */
package analytics;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsLogEventUseCaseParams {
    public final String name;
    public final List<AnalyticsEventArgument> arguments;
    
    public AnalyticsLogEventUseCaseParams(
        String name,
        List<AnalyticsEventArgument> arguments
    ) {
        this.name = name;
        this.arguments = arguments;
    }
    
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnalyticsLogEventUseCaseParams)) return false;
        
        AnalyticsLogEventUseCaseParams that = (AnalyticsLogEventUseCaseParams) other;
        
        if (!Intrinsics.areEqual(name, that.name)) return false;
        // List equality is order-sensitive, so the same arguments in a different order make two
        // params unequal.
        if (!Intrinsics.areEqual(arguments, that.arguments)) return false;
        return true;
    }
    
    public int hashCode() {
        String n = name;
        int result = n != null ? n.hashCode() : 0;
        List<AnalyticsEventArgument> args = arguments;
        // Either field may be null and then hashes as 0. The result is 31 * hash(name) +
        // hash(arguments), so the same fields feed hashCode and equals.
        return 31 * result + (args != null ? args.hashCode() : 0);
    }
    
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AnalyticsLogEventUseCaseParams(name=");
        sb.append(name);
        sb.append(", arguments=");
        sb.append(arguments);
        sb.append(")");
        return sb.toString();
    }
}
