/*
 * Maps each PreviewType ordinal to a switch case number from 1 to 3; any ordinal not set here
 * stays 0 and so falls to a switch's default branch.
 */
package remix;

import telmeto.wallpapers.model.PreviewType;

/** Switch table for PreviewType (1 single column, 2 double column, 3 multi column). */
public final class RemixWhenMappings {
    public static final int[] $SwitchMap$telmeto$wallpapers$model$PreviewType;

    static {
        int[] map = new int[PreviewType.values().length];
        map[PreviewType.SINGLE_COLUMN.ordinal()] = 1;
        map[PreviewType.DOUBLE_COLUMN.ordinal()] = 2;
        map[PreviewType.MULTI_COLUMN.ordinal()] = 3;
        $SwitchMap$telmeto$wallpapers$model$PreviewType = map;
    }

    /**
     * The class only holds the static table, so it is never instantiated.
     */
    private RemixWhenMappings() {
    }
}
