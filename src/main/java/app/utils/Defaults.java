/*
 * Holds two shared Marker instances, and both constructors store nothing.
 */
package app.utils;

public final class Defaults implements Marker {

    public static final Marker withBytes = new Defaults(null);
    public static final Marker empty = new Defaults();

    public Defaults() {}

    public Defaults(byte[] bytes) {}
}
