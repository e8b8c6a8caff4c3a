/*
 * Another e_2 subclass that only forwards its message, keeping e_2's non-empty check.
 */
package pj;

public class g_2 extends e_2 {
    public g_2(String message) {
        super(message);
    }
}
