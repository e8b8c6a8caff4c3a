/*
 * Builds the inline ad configuration for promo slots. createConfig handles only
 * InlineAdDescriptorPromo descriptors and returns null for anything else. It can first build a
 * fallback config for a second descriptor through the lazy source, then finds the matching init
 * descriptor and derives style and sizes from resources. It fills headline and body from the
 * item's string ids, and for hero text-and-buy items it wires one PromoViewBinder as every click
 * handler. The builder is finally created against the context's Resources.
 */
package ads.promo;

import action.ads.inline.InlineAdConfig;
import action.ads.inline.AdSourceType;

import telmeto.navigation.AdPlacement;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import ad.AdDescriptorNameMapper;
import ad.AdDescriptorProvider;
import ad.CharStringBuilderUtil;
import ad.InlineAdInitDescriptor;
import ad.NavigationHost;

import adconfig.AdConfigSource;

import app.factory.StringBuilders;
import dagger.Lazy;
import app.navargs.AppCommands;
import app.navargs.BaseNavigator;
import app.navargs.BuyLicenseUpsellNavigationArguments;
import strings.StringRepository;
import app.style.StyleParams;
import app.style.StyleSet;
import action.ads.inline.InlineAdStyle;
import app.utils.AppUtilsKt;
import app.wallpapers.support.WallpaperRemixKt;

import com.telmeto.swirlwalls.R;

import solmenix.SolmeNixState;

import java.util.Iterator;

import resources.ResourceProvider;

public final class PromoInlineAdFactory implements AdConfigSource {
    /**
     * The registered init descriptors are searched for the one whose descriptor class is
     * InlineAdDescriptorPromo. One must exist, or createConfig throws IllegalArgumentException.
     */
    public final AdDescriptorProvider adInitDescriptors;
    public final Context context;
    /**
     * Resolved through get() only when a fallback descriptor is passed, so calls without one never
     * touch this source.
     */
    public final Lazy<AdConfigSource> inlineAdConfigFactory;
    /**
     * This class only holds the navigation actions and controller; PromoViewBinder reads both when
     * a purchase click navigates.
     */
    public final AppCommands navigationActions;
    public final BaseNavigator navigationController;
    public final ResourceProvider resourceRepository;
    public final StringRepository stringRepository;
    public final SolmeNixState solmeNixState;

    @Override
    public InlineAdConfig createConfig(NavigationHost descriptor, NavigationHost defaultFallbackNavigation) {
        if (descriptor instanceof InlineAdDescriptorPromo) {
            PromoItem promoItem = ((InlineAdDescriptorPromo) descriptor).promoItem;
            // The fallback is requested with a null fallback of its own, so this call adds at most
            // one level of fallback.
            InlineAdConfig fallbackAdConfig = defaultFallbackNavigation != null ? inlineAdConfigFactory.get().createConfig(defaultFallbackNavigation, null) : null;
            AdDescriptorProvider $this$firstOrNull$iv = this.adInitDescriptors;

            // first init descriptor registered for the promo descriptor class
            Iterator<InlineAdInitDescriptor> iterator = $this$firstOrNull$iv.getDescriptors().iterator();
            InlineAdInitDescriptor adDescriptor = null;
            while (iterator.hasNext()) {
                InlineAdInitDescriptor element = iterator.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(element.adDescriptorClass, InlineAdDescriptorPromo.class)) {
                    adDescriptor = element;
                    break;
                }
            }
            // A missing registration is a setup error. The message names every registered
            // descriptor, joined by ", " and mapped through AdDescriptorNameMapper, with no
            // truncation because the limit argument is -1.
            if (adDescriptor == null) {
                throw new IllegalArgumentException(CharStringBuilderUtil.append(StringBuilders.create("Unable to find adDescriptor: ").append(InlineAdDescriptorPromo.class.getSimpleName()).append(" in list: ["), kotlin.collections.CollectionsKt.joinToString(this.adInitDescriptors.getDescriptors(), ", ", "", "", -1, "...", AdDescriptorNameMapper.INSTANCE), ']').toString());
            }
            StyleParams baseStyle;
            Integer backgroundDrawable = promoItem.getBackgroundDrawable();
            Resources resources;
            int layoutId;
            int appUiLocation;
            Resources resources2;
            int layoutId2;
            int appUiLocation2;
            boolean upsellEnabled;
            AdPlacement appUiLocation3;
            BuyLicenseUpsellNavigationArguments buyLicenseUpsellNavArgs;
            PromoViewBinder promoBinder2;
            AdClickListener clickListener;
            AdCloseClickListener closeClickListener;
            String url;
            // A background drawable id swaps the default style for one that carries only that
            // drawable, loaded from the context now. Without an id, the shared StyleParams.DEFAULT
            // is used.
            if (backgroundDrawable != null) {
                int localDrawable = backgroundDrawable.intValue();
                Drawable drawable = this.context.getDrawable(localDrawable);
                baseStyle = new StyleParams(null, drawable, null, null, 0, 0, 0);
            } else {
                baseStyle = StyleParams.DEFAULT;
            }
            // The source type is fixed to Internal for every promo.
            AdSourceType adMode = AdSourceType.Internal;
            resources = getResources();
            // layoutId and appUiLocation both hold the item's layout resource id, and they fill
            // two separate InlineAdStyle arguments.
            layoutId = promoItem.getLayoutIdRes();
            appUiLocation = promoItem.getLayoutIdRes();
            resources2 = resources;
            // Despite its name, layoutId2 is the promo height in pixels, not a layout id;
            // getDimensionPixelSize turns the dimension into whole pixels.
            layoutId2 = resources2.getDimensionPixelSize(R.dimen.promo_item_ad_height);
            int callToActionBgColor = WallpaperRemixKt.getColorCompat(resources2, R.color.accent_blue, null, 2);
            int callToActionBgCornerRadiusPx = resources2.getDimensionPixelSize(R.dimen.ad_call_to_action_default_bg_corner_radius);
            appUiLocation2 = WallpaperRemixKt.getColorCompat(resources2, R.color.accent, null, 2);
            int textColor = appUiLocation2;
            int callToActionBgVerticalPaddingPx = resources2.getDimensionPixelSize(R.dimen.ad_call_to_action_default_bg_vertical_padding);
            int callToActionBgPressedElevationPx = resources2.getDimensionPixelSize(R.dimen.ad_call_to_action_default_bg_pressed_elevation);
            // The same StyleParams serves as the base of the style set, with no second style.
            StyleSet baseStyleSet = new StyleSet(baseStyle, null);
            int i = baseStyle.margin;
            // baseStyle.margin fills two adjacent InlineAdStyle arguments. The fallback config,
            // possibly null, is attached to the builder before any text is set.
            InlineAdConfig.Builder promoConfigBuilder = new InlineAdConfig.Builder(adMode, descriptor, adDescriptor, new InlineAdStyle("banner_medium", appUiLocation, layoutId, layoutId2, baseStyleSet, i, i, null, null, null)).fallbackAdConfig(fallbackAdConfig);
            Integer title = promoItem.getTitle();
            String headline;
            // A null title or summary id leaves headline or body null. A non-null id must name an
            // existing string resource, or getString throws Resources.NotFoundException.
            if (title != null) {
                headline = getResources().getString(title.intValue());
            } else {
                headline = null;
            }
            InlineAdConfig.Builder headline2 = promoConfigBuilder.headline(headline);
            Integer summary = promoItem.getSummary();
            String body;
            if (summary != null) {
                body = getResources().getString(summary.intValue());
            } else {
                body = null;
            }
            headline2 = headline2.body(body);
            // Only the hero text-and-buy item gets purchase wiring. One PromoViewBinder backs the
            // main, placeholder, close and call-to-action clicks, so every tap navigates with the
            // same upsell arguments.
            if (promoItem instanceof PromoItemHeroTextAndBuyButton) {
                upsellEnabled = AppUtilsKt.isUpsellSolmeNixEnabled(this.solmeNixState);
                // The placement is read back from the builder's descriptor, which is the one
                // passed to createConfig, and goes into the upsell arguments together with the
                // upsell flag from the shared state.
                appUiLocation3 = headline2.getAdDescriptor().getNavigation();
                buyLicenseUpsellNavArgs = new BuyLicenseUpsellNavigationArguments(upsellEnabled, appUiLocation3, null, false, 12);
                promoBinder2 = new PromoViewBinder(this, buyLicenseUpsellNavArgs);
                clickListener = new AdClickListener(promoBinder2);
                closeClickListener = new AdCloseClickListener(promoBinder2);
                // The label and icon come through the injected repositories, not through
                // getResources().
                headline2.callToAction(this.stringRepository.getString(R.string.get_prime));
                headline2.callToActionClickListener(new CallToActionClickListener(this, promoBinder2, clickListener, closeClickListener));
                headline2.callToActionIcon(this.resourceRepository.getDrawable(R.drawable.ic_google_play));
                headline2.onClickListener(clickListener);
                headline2.onPlaceholderClickListener(clickListener);
                headline2.onCloseClickListener(closeClickListener);
                headline2.onPlaceholderCloseClickListener(closeClickListener);
            } else if (promoItem instanceof PromoItemImage) {
                //promoItem.promoImageUri
                url = null;

                // "drawable://<id>" names a bundled drawable resource, anything else is parsed as a Uri
                Integer promoItem2;
                if (url != null && url.startsWith("drawable://")) {
                    String replace = url.replace("drawable://", "");
                    promoItem2 = Integer.parseInt(replace);
                } else
                    promoItem2 = null;
                if (url != null && (promoItem2 == null || headline2.image(promoItem2.intValue()) == null)) {
                    Uri parse = Uri.parse(url);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(promoItem.promoImageUri)");
                    headline2.image(parse);
                }
            }
            // The config is created with the same context Resources used above.
            return headline2.create(getResources());
        }
        return null;
    }

    public PromoInlineAdFactory(Context context,
                                AdDescriptorProvider adInitDescriptors,
                                Lazy<AdConfigSource> inlineAdConfigFactory,
                                AppCommands navigationActions,
                                BaseNavigator navigationController,
                                StringRepository stringRepository,
                                ResourceProvider resourceRepository,
                                SolmeNixState solmeNixState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adInitDescriptors, "adInitDescriptors");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inlineAdConfigFactory, "inlineAdConfigFactory");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigationActions, "navigationActions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigationController, "navigationController");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceRepository, "resourceRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(solmeNixState, "solmeNixState");
        this.context = context;
        this.adInitDescriptors = adInitDescriptors;
        this.inlineAdConfigFactory = inlineAdConfigFactory;
        this.navigationActions = navigationActions;
        this.navigationController = navigationController;
        this.stringRepository = stringRepository;
        this.resourceRepository = resourceRepository;
        this.solmeNixState = solmeNixState;
    }

    /**
     * Resources are fetched from the context on every call, not cached; the null check turns a
     * missing Resources into an immediate exception.
     */
    public final Resources getResources() {
        Resources resources = this.context.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        return resources;
    }
}
