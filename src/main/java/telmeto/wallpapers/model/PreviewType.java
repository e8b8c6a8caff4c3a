package telmeto.wallpapers.model;

/** Which preview image of a remix a list shows: one column, two columns or three. */
public enum PreviewType {
    SINGLE_COLUMN,
    DOUBLE_COLUMN,
    MULTI_COLUMN
}
