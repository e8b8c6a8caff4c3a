package model;

/** Holds one item. */
public interface Container<T extends Item> {
    T getItem();

    /** A handle to a container, handed out in place of it: reads go to the container. */
    final class Handle<T extends Item> implements Container<T> {
        public final Container<T> container;

        public Handle(Container<T> container) {
            this.container = container;
        }

        @Override
        public T getItem() {
            return container.getItem();
        }
    }
}
