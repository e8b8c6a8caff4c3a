package app.utils;

/** An entry with a numeric tag, a name and flags; {@link TaggedValue} adds its payload. */
public abstract class TaggedEntry {

    public final int tag;
    public final String name;
    public final int flags;

    public TaggedEntry(int tag, String name, int flags) {
        this.tag = tag;
        this.name = name;
        this.flags = flags;
    }
}
