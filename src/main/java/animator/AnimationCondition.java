package animator;

/** A test on the current speed of an animation, e.g. whether a zoom animator may hand back control. */
public interface AnimationCondition {
    boolean test(float speed);
}
