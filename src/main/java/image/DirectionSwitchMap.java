/*
 * Two lookup tables, filled once when the class loads, map each Direction's ordinal to a small
 * case number: NORTH 1, SOUTH 2, EAST 3, WEST 4, NONE 5.
 */
package image;

import action.types.Direction;

public final class DirectionSwitchMap {
    public static final int[] $SwitchMap$action$types$Direction = new int[Direction.values().length];
    public static final int[] $SwitchMap$action$types$Direction$;

    static {
        Direction north = Direction.NORTH;
        $SwitchMap$action$types$Direction[north.ordinal()] = 1;
        Direction south = Direction.SOUTH;
        $SwitchMap$action$types$Direction[south.ordinal()] = 2;
        Direction east = Direction.EAST;
        $SwitchMap$action$types$Direction[east.ordinal()] = 3;
        $SwitchMap$action$types$Direction[Direction.WEST.ordinal()] = 4;
        $SwitchMap$action$types$Direction[Direction.NONE.ordinal()] = 5;
        // The second table sets only NORTH, SOUTH and EAST, so WEST, NONE and any other direction
        // read 0 there.
        $SwitchMap$action$types$Direction$ = new int[Direction.values().length];
        $SwitchMap$action$types$Direction$[north.ordinal()] = 1;
        $SwitchMap$action$types$Direction$[south.ordinal()] = 2;
        $SwitchMap$action$types$Direction$[east.ordinal()] = 3;
    }
}
