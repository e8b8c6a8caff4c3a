package app.buckets;

import java.io.Serializable;

/**
 * A catalogue bucket: the server splits users into buckets (for staged content and A/B tests)
 * and serves each its own catalogue. weight is the bucket's share of users.
 */
public final class Bucket implements Serializable {
    public final String id;
    public final String name;
    public final int weight;

    public Bucket(String id, String name, int weight) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.name = name;
        this.weight = weight;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Bucket)) return false;
        Bucket o = (Bucket) obj;
        return id.equals(o.id) && java.util.Objects.equals(name, o.name) && weight == o.weight;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, name, weight);
    }

    @Override
    public String toString() {
        return "Bucket(id=" + id + ", name=" + name + ", weight=" + weight + ")";
    }
}
