package action.types;

/** A compass direction of a drag or fling; NONE when there is no movement. */
public enum Direction {
    NORTH,
    SOUTH,
    EAST,
    WEST,
    NONE
}
