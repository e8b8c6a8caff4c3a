/*
 * Holds one shared empty string set; the private constructor blocks instances.
 */
package sets;

import java.util.Collections;
import java.util.Set;

/** Shared immutable default sets. */
public final class DefaultSets {

    public static final Set<String> EMPTY_SET = Collections.emptySet();

    private DefaultSets() {
    }
}
