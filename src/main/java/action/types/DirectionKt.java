package action.types;

/** Helpers for Direction. */
public final class DirectionKt {
    private DirectionKt() {
    }

    /** The opposite direction; NONE stays NONE. */
    public static Direction invertDirection(Direction direction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(direction, "direction");
        switch (direction) {
            case NORTH: return Direction.SOUTH;
            case SOUTH: return Direction.NORTH;
            case EAST: return Direction.WEST;
            case WEST: return Direction.EAST;
            default: return Direction.NONE;
        }
    }

    /** True for NORTH and SOUTH. */
    public static boolean isNorthSouth(Direction direction) {
        return direction == Direction.NORTH || direction == Direction.SOUTH;
    }

    /** True for EAST and WEST. */
    public static boolean isEastWest(Direction direction) {
        return direction == Direction.EAST || direction == Direction.WEST;
    }

    /** True when both directions lie on the same axis (both vertical or both horizontal). */
    public static boolean sameAxisAs(Direction direction, Direction other) {
        return (isNorthSouth(direction) && isNorthSouth(other)) || (isEastWest(direction) && isEastWest(other));
    }
}
