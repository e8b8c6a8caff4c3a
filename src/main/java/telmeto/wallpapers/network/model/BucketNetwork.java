package telmeto.wallpapers.network.model;

/** One bucket as the API sends it. */
public final class BucketNetwork {
    public String id;
    public String name;
    public int weight;

    public BucketNetwork() {
    }

    public BucketNetwork(String id, String name, int weight) {
        this.id = id;
        this.name = name;
        this.weight = weight;
    }
}
