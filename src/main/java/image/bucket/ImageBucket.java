package image.bucket;

import dimension.Dimension;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A size class of images (full screen, preview, ...): images are loaded and cached at the bucket's
 * dimension. Every bucket registers itself in ImageBucket.all, so a bucket can be found again by
 * its id (for instance from fragment arguments).
 */
public final class ImageBucket {
    /** Every bucket created so far. */
    public static final List<ImageBucket> all = new CopyOnWriteArrayList<>();

    public final String bucket;
    public final Dimension dimension;
    public final int scale;
    public final int id;

    public ImageBucket(String bucket, Dimension dimension, int scale, int id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bucket, "bucket");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimension, "dimension");
        this.bucket = bucket;
        this.dimension = dimension;
        this.scale = scale;
        this.id = id;
        all.add(this);
    }

    public static ImageBucket find(int id) {
        for (ImageBucket b : all) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    public String getBucket() {
        return this.bucket;
    }

    public int getId() {
        return this.id;
    }

    /** The key fragments pass to find this bucket again. */
    public int getKey() {
        return this.id;
    }

    /** The size an image of this bucket is rendered at: the larger side of the dimension. */
    public Integer getBestDimension() {
        return Math.max(this.dimension.width, this.dimension.height);
    }

    /** Prefix of this bucket's keys in the bitmap caches. */
    public String cacheKeyPrefix() {
        return this.bucket + "_" + this.dimension.width + "x" + this.dimension.height;
    }

    /** Same as cacheKeyPrefix(): where this bucket's images sit in the bitmap caches. */
    public String getPath() {
        return cacheKeyPrefix();
    }

    @Override
    public String toString() {
        return "ImageBucket(" + bucket + ", " + dimension + ", scale=" + scale + ", id=" + id + ")";
    }
}
