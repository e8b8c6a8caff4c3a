package telmeto.wallpapers.network.model;

import java.util.List;

/** The answer of the bucket list request. */
public final class BucketsNetwork {
    public List<BucketNetwork> buckets;

    public BucketsNetwork() {
    }

    public BucketsNetwork(List<BucketNetwork> buckets) {
        this.buckets = buckets;
    }
}
