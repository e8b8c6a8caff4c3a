/*
 * An e_2 subclass that only forwards its message, so e_2's non-empty check applies.
 */
package pj;

import androidx.annotation.RecentlyNonNull;

public class b_2 extends e_2 {
    public b_2(@RecentlyNonNull String message) {
        super(message);
    }
}
