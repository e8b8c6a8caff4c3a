package app.buckets;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Random;

/**
 * Places this installation in one of the catalogue buckets, by weight. The draw is made once and
 * kept, so the same installation stays in the same bucket while the bucket list is unchanged.
 */
public class BucketArbitrator {
    private static final String PREFS = "bucket_arbitrator";
    private static final String KEY_SEED = "seed";

    private final SharedPreferences prefs;

    public BucketArbitrator(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A number in [0, 1) drawn once per installation. */
    public synchronized double getSeed() {
        if (!this.prefs.contains(KEY_SEED)) {
            this.prefs.edit().putFloat(KEY_SEED, new Random().nextFloat()).apply();
        }
        return this.prefs.getFloat(KEY_SEED, 0f);
    }

    /** The bucket for this installation; null for an empty list. Buckets without weight count as 1. */
    public Bucket choose(List<Bucket> buckets) {
        if (buckets == null || buckets.isEmpty()) {
            return null;
        }
        long total = 0;
        for (Bucket b : buckets) {
            total += Math.max(1, b.weight);
        }
        double point = getSeed() * total;
        long upTo = 0;
        for (Bucket b : buckets) {
            upTo += Math.max(1, b.weight);
            if (point < upTo) {
                return b;
            }
        }
        return buckets.get(buckets.size() - 1);
    }
}
