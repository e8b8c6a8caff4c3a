/*
 * Holds one Lottie animation's asset, speed and loop flag as an immutable value compared field by
 * field.
 */
package anim;

/**
 * A Lottie animation to play: the asset file, its speed and whether it loops.
 */
public final class AnimationSpec {
    public final String asset;
    public final double speed;
    public final boolean loop;

    public AnimationSpec(String asset, double speed, boolean loop) {
        // A null asset throws here, so equals and hashCode never see one.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(asset, "asset");
        this.asset = asset;
        this.speed = speed;
        this.loop = loop;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AnimationSpec)) return false;
        AnimationSpec o = (AnimationSpec) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0. This agrees with
        // the boxed Double that hashCode hashes.
        return asset.equals(o.asset) && Double.compare(speed, o.speed) == 0 && loop == o.loop;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(asset, speed, loop);
    }

    @Override
    public String toString() {
        return "AnimationSpec(asset=" + asset + ", speed=" + speed + ", loop=" + loop + ")";
    }
}
