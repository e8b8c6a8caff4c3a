package callback;

/** Receives whether a piece of background work succeeded. */
public interface ResultCallback {

    void reportResult(boolean success);
}
