package action.ads.widget.shimmer;

/**
 * How a ShimmerFrameLayout shimmers: a highlight band of highlightColor sweeps across its content,
 * drawn over baseColor, once every duration milliseconds.
 */
public final class Shimmer {
    public int baseColor = 0x4C000000;
    public int highlightColor = 0xFFFFFFFF;
    /** Width of the highlight band, as a fraction of the view width. */
    public float widthRatio = 0.5f;
    public long duration = 1000L;
    public long repeatDelay = 0L;
    public boolean autoStart = true;

    /** Sets up a Shimmer; build() hands it out. */
    public abstract static class Builder<T extends Builder<T>> {
        public final Shimmer mShimmer = new Shimmer();

        protected abstract T getThis();

        public T setDuration(long millis) {
            if (millis < 0L) {
                throw new IllegalArgumentException("Given a negative duration: " + millis);
            }
            mShimmer.duration = millis;
            return getThis();
        }

        public T setRepeatDelay(long millis) {
            mShimmer.repeatDelay = millis;
            return getThis();
        }

        public T setAutoStart(boolean autoStart) {
            mShimmer.autoStart = autoStart;
            return getThis();
        }

        public Shimmer build() {
            return mShimmer;
        }
    }

    /** A shimmer with explicit base and highlight colours. */
    public static final class ColorHighlightBuilder extends Builder<ColorHighlightBuilder> {
        public ColorHighlightBuilder setHighlightColor(int color) {
            mShimmer.highlightColor = color;
            return this;
        }

        public ColorHighlightBuilder setBaseColor(int color) {
            mShimmer.baseColor = color;
            return this;
        }

        @Override
        protected ColorHighlightBuilder getThis() {
            return this;
        }
    }
}
