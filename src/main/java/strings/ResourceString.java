package strings;

/** A string resource of the app, read through the repository when getString() is called. */
public final class ResourceString {
    private final StringRepository repository;
    private final int resId;

    public ResourceString(StringRepository repository, int resId) {
        this.repository = repository;
        this.resId = resId;
    }

    public int getResId() {
        return this.resId;
    }

    public String getString() {
        return this.repository.getString(this.resId);
    }

    @Override
    public String toString() {
        return getString();
    }
}
