/*
 * Single-method contract for anything that can be cancelled.
 */
package app.cancel;

public interface Cancellable {
    void cancel();
}
