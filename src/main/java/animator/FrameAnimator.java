package animator;

/**
 * An animation advanced frame by frame by the layer that owns it: step() gives this frame's
 * increment; stepFor(input) turns a gesture input into an immediate increment.
 */
public abstract class FrameAnimator {
    /** Increment for the current frame; 0 when nothing is playing. */
    public abstract float step();

    /** Increment for a gesture input (e.g. a zoom delta); also starts the follow-up motion. */
    public abstract float stepFor(float input);

    /** True while the animator is finishing a motion and owns the value. */
    public abstract boolean isFinished();

    public abstract void stop();
}
