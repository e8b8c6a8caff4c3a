/*
 * Declares the inline ad setup used by InlineAdSource. It is one InlineAdInitDescriptor that
 * combines the promo descriptor class, the internal handle and controller classes and the internal
 * promo layout, built once when the class initializes.
 */
package teldavo;

import action.ads.inline.internal.InlineAdControllerInternal;
import action.ads.inline.internal.InlineAdHandleInternal;

import ad.InlineAdInitDescriptor;

import ads.promo.InlineAdDescriptorPromo;

import com.telmeto.swirlwalls.R;

public final class InlineAdConfig2 {
    public static final InlineAdInitDescriptor config =
    new InlineAdInitDescriptor(
            InlineAdDescriptorPromo.class,
            InlineAdHandleInternal.class,
            InlineAdControllerInternal.class,
            R.layout.view_ad_internal_promo);

}
