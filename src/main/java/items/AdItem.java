package items;

import ad.NavigationHost;

import ads.promo.InlineAdDescriptorPromo;

import app.list.items.FeedItem;

/**
 * A feed entry that shows one inline ad: the descriptor of the ad to load, and the promo to show
 * in its place (null when the ad is itself a promo).
 */
public final class AdItem implements FeedItem {
    public final NavigationHost adDescriptor;
    public final InlineAdDescriptorPromo placeholderDescriptor;

    public AdItem(NavigationHost adDescriptor, InlineAdDescriptorPromo placeholderDescriptor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adDescriptor, "adDescriptor");
        this.adDescriptor = adDescriptor;
        this.placeholderDescriptor = placeholderDescriptor;
    }

    public final NavigationHost getAdDescriptor() {
        return this.adDescriptor;
    }

    public final InlineAdDescriptorPromo getPlaceholderDescriptor() {
        return this.placeholderDescriptor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdItem)) {
            return false;
        }
        AdItem item = (AdItem) other;
        return this.adDescriptor.equals(item.adDescriptor) && java.util.Objects.equals(this.placeholderDescriptor, item.placeholderDescriptor);
    }

    @Override
    public int hashCode() {
        return this.adDescriptor.hashCode() * 31 + java.util.Objects.hashCode(this.placeholderDescriptor);
    }

    @Override
    public String toString() {
        return "AdItem(adDescriptor=" + this.adDescriptor + ", placeholderDescriptor=" + this.placeholderDescriptor + ")";
    }
}
