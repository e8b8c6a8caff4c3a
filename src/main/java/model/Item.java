package model;

/** An item with a size in bytes. */
public abstract class Item {

    public final long size;

    protected Item(long size) {
        this.size = size;
    }
}
