/*
 * Turns a Status into an exception: code 8 gives e_2 and any other code gives b_2, each carrying
 * status.zza().
 */
package pj;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public class f_2 implements com.google.android.gms.common.api.internal.StatusExceptionMapper {
    @Override
    @RecentlyNonNull
    public final Exception getException(@RecentlyNonNull Status status) {
        if (status.getStatusCode() == 8) {
            return new e_2(status.zza());
        }
        // b_2 extends e_2, so catching e_2 also catches this result.
        return new b_2(status.zza());
    }
}
