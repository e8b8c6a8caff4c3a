package sensor.rotation;

import action.types.Direction;

/**
 * A flick of the scene: where it came from, its direction and speed, and optionally a fixed
 * duration in ms. With ignoreIfActive a flick arriving while one is running is dropped.
 */
public final class FlickEvent {
    public final FlickSource source;
    public final Direction direction;
    public final float velocity;
    public final Integer duration;
    public final boolean ignoreIfActive;

    public FlickEvent(FlickSource source, Direction direction, float velocity, Integer duration, boolean ignoreIfActive) {
        this.source = source;
        this.direction = direction;
        this.velocity = velocity;
        this.duration = duration;
        this.ignoreIfActive = ignoreIfActive;
    }

    @Override
    public String toString() {
        return "FlickEvent(source=" + source + ", direction=" + direction + ", velocity=" + velocity
                + ", duration=" + duration + ", ignoreIfActive=" + ignoreIfActive + ")";
    }
}
