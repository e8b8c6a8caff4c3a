package telmeto.wallpapers.network.model;

import java.util.List;

/** One category as the API (and the bundled catalogue and the database) store it. */
public final class CategoryNetwork {
    public String id;
    public String name;
    public Integer order;
    public List<String> designIds;
    /** Image reference, see CatalogueMapper.toImage. */
    public String image;

    public CategoryNetwork() {
    }
}
