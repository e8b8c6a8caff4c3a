/*
 * Turns an arbitrator's decisions into feed ad items, using two ad unit ids that are read once
 * when the provider is built. getFeedAd first asks the arbitrator whether ads are allowed at all.
 * It then asks for the kind at the slot index, maps it through AdTypeMapper to a video-unit host,
 * a native-unit host or a lone promo descriptor, and passes the host and optional promo fallback
 * to AdItemFactory. getPromoAd skips the arbitrator and always builds a promo item. Every promo
 * descriptor takes its id from the one AdIdentity held by the provider.
 */
package app.ads.feed;

import telmeto.navigation.AdPlacement;

import ad.NavigationHost;

import ads.promo.InlineAdDescriptorPromo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.ads.inline.AdConfig;

import app.factory.AdTypeMapper;

import com.telmeto.swirlwalls.R;

import errors.UnknownAdTypeException;

import ads.AdIdentity;

import items.AdItem;
import items.AdItemFactory;

import kotlin.Pair;

import strings.StringRepository;

/** Real provider: delegates policy decisions to {@link InlineAdArbitrator} and builds ad items. */
public final class FeedAdProvider implements AdProvider {

    public final InlineAdArbitrator arbitrator;
    public final AdItemFactory itemFactory;
    public final StringRepository stringRepository;

    public final AdIdentity requestFactory;

    public final String feedUnitId;
    public final String feedVideoUnitId;

    /**
     * @param inlineAdArbitrator decides whether inline ads show, and which kind per slot index.
     * @param adItemFactory      factory for the resolved feed item and optional promo item.
     * @param stringRepository   source of the ad unit ids.
     */
    public FeedAdProvider(@NonNull InlineAdArbitrator inlineAdArbitrator,
                          @NonNull AdItemFactory adItemFactory,
                          @NonNull StringRepository stringRepository) {
        this.arbitrator = inlineAdArbitrator;
        this.itemFactory = adItemFactory;
        this.stringRepository = stringRepository;
        // One instance per provider, so every descriptor from buildItem draws on this same next()
        // sequence.
        this.requestFactory = new AdIdentity(1);

        // Read eagerly through getString, which throws IllegalArgumentException on an empty value,
        // so an empty unit id fails construction rather than a later ad request.
        feedUnitId = getString(R.string.admob_ad_unit_id_feed_native);
        feedVideoUnitId = getString(R.string.admob_ad_unit_id_feed_native_video);
    }

    @Override
    public boolean isAvailable() {
        return arbitrator.isAllowed();
    }

    @Nullable
    @Override
    public AdItem getFeedAd(int adIndex) {
        final AdPlacement placement = AdPlacement.FEED_ADMOB_AD;
        // Returns before building anything, so no id is taken from requestFactory when ads are
        // disallowed.
        if (!isAvailable()) return null;
        final NavigationHost adHolder;
        final InlineAdDescriptorPromo promoItem;

        {
            // Built for every allowed slot, even when the chosen kind does not use it, so each
            // allowed call takes one id.
            final InlineAdDescriptorPromo placeholder = buildItem(AdPlacement.FEED_PROMO_AD);
            final int kind = arbitrator.selectAdKind(adIndex);
            final Pair<NavigationHost, InlineAdDescriptorPromo> pair;
            // Ordinal 1 gives the video unit host and 2 the native unit host, each with the promo
            // descriptor as fallback; 0 gives the promo descriptor alone with no fallback; any
            // other ordinal throws UnknownAdTypeException.
            switch (AdTypeMapper.ordinal(kind)) {
                case 1:
                    final AdConfig videoHost = new AdConfig(feedVideoUnitId, placement, false);
                    pair = new Pair<>(videoHost, placeholder);
                    break;
                case 2:
                    final AdConfig host = new AdConfig(feedUnitId, placement, false);
                    pair = new Pair<>(host, placeholder);
                    break;
                case 0:
                    pair = new Pair<>(placeholder, null);
                    break;
                default:
                    throw new UnknownAdTypeException(1);
            }
            adHolder = pair.getFirst();
            promoItem = pair.getSecond();
        }

        return adHolder != null ? itemFactory.create(adHolder, promoItem) : null;
    }

    @Override
    public AdItem getPromoAd() {
        final AdPlacement placement = AdPlacement.FEED_PROMO_AD;
        final InlineAdDescriptorPromo placeholder = buildItem(placement);
        return itemFactory.create(placeholder, null);
    }

    public final InlineAdDescriptorPromo buildItem(@NonNull AdPlacement placement) {
        return new InlineAdDescriptorPromo(requestFactory.next(), placement, false, 4);
    }

    public final String getString(@StringRes int id) {
        final String value = stringRepository.getString(id);
        if (value.length() == 0) throw new IllegalArgumentException("Failed requirement.".toString());
        return value;
    }

}
