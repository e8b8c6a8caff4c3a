/*
 * An exception type on top of FirebaseException whose message-taking constructors require a
 * non-empty detail message.
 */
package pj;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;

public class e_2 extends com.google.firebase.FirebaseException {
    @Deprecated
    public e_2() {
        super();
    }

    public e_2(@RecentlyNonNull String message) {
        super(message);
        // An empty message fails this check after super has run, so construction throws instead of
        // returning.
        Preconditions.checkNotEmpty(message, "Detail message must not be empty");
    }

    public e_2(@RecentlyNonNull String message, @RecentlyNonNull Throwable cause) {
        super(message, cause);
        Preconditions.checkNotEmpty(message, "Detail message must not be empty");
    }
}
