package app.utils;

/** Marker type for shared default instances that carry no data (see {@link Defaults}). */
public interface Marker {
}
