/*
 * Adds a code, a long value and a message to TaggedEntry, passing tag and name up with a fixed 0.
 */
package app.utils;

public final class TaggedValue extends TaggedEntry {

    public final int code;
    public final long value;
    public final String message;

    public TaggedValue(int tag, String name, int code, long value, String message) {
        super(tag, name, 0);
        this.code = code;
        this.value = value;
        this.message = message;
    }
}
