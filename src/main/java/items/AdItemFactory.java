package items;

import ad.NavigationHost;

import ads.promo.InlineAdDescriptorPromo;

/** Makes the feed entries of inline ads. */
public class AdItemFactory {
    public AdItem create(NavigationHost adDescriptor, InlineAdDescriptorPromo placeholderDescriptor) {
        return new AdItem(adDescriptor, placeholderDescriptor);
    }
}
