/*
 * Supplies a new ListItemDiffCallback on each get(), with one shared provider kept in
 * SingletonHolder.INSTANCE.
 */
package app.list.items;

public final class ItemDiffCallbackProvider implements javax.inject.Provider {
  public static final class SingletonHolder {
    public static final ItemDiffCallbackProvider INSTANCE = new ItemDiffCallbackProvider();
  }

  @Override public Object get() {
    return new ListItemDiffCallback();
  }
}
