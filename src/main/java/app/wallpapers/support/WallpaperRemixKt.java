/*
 * Collects static helpers written as Kotlin extension functions, each taking its receiver as the
 * first parameter. The remix helpers read the ordered entries of a WallpaperRemix. getRenderMode
 * picks GL or single-image rendering from those entries and the app's current render state.
 * checkAndGetSingleImageRemix uses that choice to decide whether to build a single-column preview
 * through toPreviewWallpaperRemixImage, and toWallpaperRemixImage maps a RemixSpec into the same
 * image model. The remaining helpers are standalone checks on permissions, resources, processes,
 * LiveData, navigation options and tier access.
 */
package app.wallpapers.support;

import action.types.AlignmentKt;
import action.types.SideKt;

import telmeto.feature.WallpaperTier;
import telmeto.wallpapers.model.AnimationType;
import telmeto.wallpapers.model.Colors;
import telmeto.wallpapers.model.PreviewType;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;
import android.util.TypedValue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;

import app.preference.AppState;

import app.view.util.ViewExtensionsKt;

import solmenix.SolmeNixManager;

import app.upgrade.util.AppHelpers;

import image.Image;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import process.ProcessInfo;

import remix.AnimatedRemixItem;
import model.CreditsModel;
import remix.ItemIndexSource;
import remix.RemixImageItem;
import remix.RemixImageLayer;
import model.RemixImageSource;
import remix.RemixWhenMappings;
import model.RenderContext;
import app.wallpapers.support.WallpaperRemix;
import model.WallpaperRemixImage;

import remixspec.RemixSpec;

import render.RegionInfo;

import app.taldarex.TaldaRex;

public class WallpaperRemixKt {

    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
    public static int hasPermission(Context context, String permission) {
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        if (checkPermission == -1) {
            return -1;
        }
        // Below API 23 no op name is looked up, so a granted permission returns 0 there without
        // any app-op check.
        String permissionToOp = Build.VERSION.SDK_INT >= 23 ? AppOpsManager.permissionToOp(permission) : null;
        if (permissionToOp == null) {
            return 0;
        }
        // When the context reports no package name, the first package sharing this uid is used
        // instead, and a uid with no packages is treated as denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int i;
        if (Build.VERSION.SDK_INT >= 23) {
            // noteProxyOpNoThrow returns 0 only for an allowed mode, so any other mode maps to -2.
            // For example, a granted permission whose op is set to ignored returns -2.
            i = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
        } else {
            i = 1;
        }
        return i != 0 ? -2 : 0;
    }

    /**
     * Returns GLRendered when any image item already holds a loaded image. Otherwise GL is kept
     * when the state is already GL with more than one entry, when the remix has no image source,
     * or when some item has an image source and an entry is animated. Every remaining case yields
     * SingleImageDynamic.
     */
    public static final RegionInfo getRenderMode(WallpaperRemix $this$getRenderMode, AppState $this$renderMode) {
        boolean z;
        RegionInfo renderMode = RegionInfo.GLRendered;
        if (($this$getRenderMode.items.entries instanceof Collection) && $this$getRenderMode.items.entries.isEmpty()) {
            z = false;
        } else {
            Iterator<ItemIndexSource> it = $this$getRenderMode.items.entries.iterator();
            while (true) {
                if (it.hasNext()) {
                    ItemIndexSource next = it.next();
                    // Entries that are not a RemixImageItem count as having no image.
                    RemixImageItem remixImageItem = (RemixImageItem) (!(next instanceof RemixImageItem) ? null : next);
                    if ((remixImageItem != null ? remixImageItem.image : null) != null) {
                        z = true;
                        break;
                    }
                } else {
                    z = false;
                    break;
                }
            }
        }
        if (z) {
            return renderMode;
        }
        // With two entries, no loaded images and the state already GLRendered, the result is
        // GLRendered. With one entry that has only an image source and nothing animated, the
        // result is SingleImageDynamic.
        if (((RegionInfo) $this$renderMode.getState().value() == renderMode && $this$getRenderMode.items.entries.size() > 1) || $this$getRenderMode.imageSource == null) {
            return renderMode;
        }
        // This second pass repeats the same scan, but now tests each item's image source instead
        // of its loaded image.
        if (($this$getRenderMode.items.entries instanceof Collection) && $this$getRenderMode.items.entries.isEmpty()) {
            z = false;
        } else {
            Iterator<ItemIndexSource> it2 = $this$getRenderMode.items.entries.iterator();
            while (true) {
                if (it2.hasNext()) {
                    ItemIndexSource next2 = it2.next();
                    RemixImageItem remixImageItem2 = (RemixImageItem) (!(next2 instanceof RemixImageItem) ? null : next2);
                    if ((remixImageItem2 != null ? remixImageItem2.imageSource : null) != null) {
                        z = true;
                        break;
                    }
                } else {
                    z = false;
                    break;
                }
            }
        }
        // If no item has an image source, animation is never checked and the result is
        // SingleImageDynamic.
        if (z) {
            // Animated items need the GL renderer
            boolean anyAnimated = false;
            if (!($this$getRenderMode.items.entries instanceof Collection) || !$this$getRenderMode.items.entries.isEmpty()) {
                Iterator<ItemIndexSource> it3 = $this$getRenderMode.items.entries.iterator();
                while (it3.hasNext()) {
                    if (it3.next().isAnimated()) {
                        anyAnimated = true;
                        break;
                    }
                }
            }
            if (anyAnimated) {
                return renderMode;
            }
        }
        return RegionInfo.SingleImageDynamic;
    }

    /**
     * Keeps only RemixImageLayer entries, in their original order; a context that is not a
     * WallpaperRemix gives null before any filtering.
     */
    public static final List<RemixImageLayer> getImageItems(RenderContext $this$getImageItems) {
        Iterable<ItemIndexSource> items = $this$getImageItems instanceof WallpaperRemix ? ((WallpaperRemix) $this$getImageItems).items.entries : null;
        if (items == null) {
            return null;
        }
        ArrayList destination = new ArrayList();
        for (ItemIndexSource element : items) {
            if (element instanceof RemixImageLayer) {
                destination.add(element);
            }
        }
        return ViewExtensionsKt.nullIfEmpty(destination);
    }

    /**
     * On API 23 and above the two-argument getColor is called with a null theme; older versions
     * fall back to the one-argument form.
     */
    public static int getColorCompat(Resources resources, int id, Resources.Theme theme, int override) {
        if (Build.VERSION.SDK_INT >= 23) {
            return resources.getColor(id, null);
        } else {
            return resources.getColor(id);
        }
    }

    public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner $this$lifecycleScope) {
        // The lifecycle's shared scope (a supervisor job on the immediate main dispatcher), created
        // once per lifecycle and cancelled when it is destroyed.
        Lifecycle lifecycle = $this$lifecycleScope.getLifecycle();
        return androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycle);
    }

    /**
     * True only for a WallpaperRemix with at least one AnimatedRemixItem entry. It tests each
     * entry's class, unlike getRenderMode, which asks each entry isAnimated().
     */
    public static final boolean isVideoRemix(RenderContext $this$isVideoRemix) {
        boolean z2 = $this$isVideoRemix instanceof WallpaperRemix;
        if (!z2) {
            return false;
        }
        if (z2) {
            WallpaperRemix wallpaperRemix = (WallpaperRemix) ($this$isVideoRemix instanceof WallpaperRemix ? $this$isVideoRemix : null);
            if (wallpaperRemix != null) {
                if (!(wallpaperRemix.items.entries instanceof Collection) || !wallpaperRemix.items.entries.isEmpty()) {
                    Iterator<ItemIndexSource> it = wallpaperRemix.items.entries.iterator();
                    while (it.hasNext()) {
                        if (it.next() instanceof AnimatedRemixItem) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Runs the caller's builder block, then copies single-top, the four enter and exit animations
     * and the pop-up target into a new builder. Options the block sets beyond these are not
     * carried into the result.
     */
    public static final NavOptions createNavOptions(kotlin.jvm.functions.Function1<? super NavOptionsBuilder, kotlin.Unit> optionsBuilder) {
        NavOptions built = androidx.navigation.NavOptionsBuilderKt.navOptions(optionsBuilder);
        NavOptions.Builder builder = new NavOptions.Builder();
        builder.setLaunchSingleTop(built.shouldLaunchSingleTop());
        builder.setEnterAnim(built.getEnterAnim()).setExitAnim(built.getExitAnim());
        builder.setPopEnterAnim(built.getPopEnterAnim()).setPopExitAnim(built.getPopExitAnim());
        // The pop-up target and inclusive flag are carried over from the caller's block.
        builder.setPopUpTo(built.getPopUpTo(), built.isPopUpToInclusive());
        return builder.build();
    }

    /**
     * Returns null when the remix has no image source. Otherwise it picks the preview image for
     * the requested layout and copies the remix's identity, colors, credits, tier, featured flag
     * and scale into a WallpaperRemixImage.
     */
    public static final WallpaperRemixImage toPreviewWallpaperRemixImage(WallpaperRemix $this$toPreviewWallpaperRemixImage, PreviewType previewType) {
        ItemIndexSource lastMovingItem;
        RemixImageSource source = $this$toPreviewWallpaperRemixImage.imageSource;
        if (source == null) {
            return null;
        }
        Image previewImage;
        // Mapped position 1 takes the single image, 2 the double-column image and 3 the triple
        // image; any unmapped type throws NoWhenBranchMatchedException.
        switch (RemixWhenMappings.$SwitchMap$telmeto$wallpapers$model$PreviewType[previewType.ordinal()]) {
            case 3:
                previewImage = source.triple;
                if (previewImage != null) {
                    break;
                }
                // falls back to the single image
            case 1:
                previewImage = source.single;
                break;
            case 2:
                previewImage = source.doubleColumn;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        CreditsModel.CreditId creditId = $this$toPreviewWallpaperRemixImage.creditId;
        String name = $this$toPreviewWallpaperRemixImage.name;
        Colors colors = $this$toPreviewWallpaperRemixImage.colors;
        CreditsModel.CreditType creditType = $this$toPreviewWallpaperRemixImage.creditType;
        boolean highlighted = $this$toPreviewWallpaperRemixImage.highlighted;
        boolean enabled = $this$toPreviewWallpaperRemixImage.enabled;
        int index = $this$toPreviewWallpaperRemixImage.index;
        // Last item that rotates or translates
        List<ItemIndexSource> entries = $this$toPreviewWallpaperRemixImage.items.entries;
        // The scan runs backwards from the end, so the last match wins. For example, entries
        // [rotating A, static B, translating C] give C, and with no match the result is null.
        ListIterator<ItemIndexSource> it = entries.listIterator(entries.size());
        while (true) {
            if (!it.hasPrevious()) {
                lastMovingItem = null;
                break;
            }
            lastMovingItem = it.previous();
            if (lastMovingItem.getType() == AnimationType.ROTATION || lastMovingItem.getType() == AnimationType.TRANSLATION) {
                break;
            }
        }
        // A moving entry that is not a RemixImageItem is passed on as null, the same as having no
        // moving entry.
        RemixImageItem remixImageItem2 = (RemixImageItem) (!(lastMovingItem instanceof RemixImageItem) ? null : lastMovingItem);
        TaldaRex tier = $this$toPreviewWallpaperRemixImage.tier;
        Boolean featured = $this$toPreviewWallpaperRemixImage.featured;
        Double scale = $this$toPreviewWallpaperRemixImage.scale;
        int i = 8330240;
        return new WallpaperRemixImage(creditId, name, colors, source, previewImage, creditType, highlighted, enabled, index, remixImageItem2, false, null, null, featured, tier, scale, null, null, null, null, null, null, null, i);
    }

    /**
     * Maps a spec field by field. The credit id and type are wrapped in their model classes, and
     * the three sources become one RemixImageSource in the order A, B, C. Alignment and side are
     * parsed only when their names are present and stay null otherwise, and the tier is looked up
     * by name.
     */
    public static final WallpaperRemixImage toWallpaperRemixImage(RemixSpec $this$toWallpaperRemixImage) {
        return new WallpaperRemixImage(new CreditsModel.CreditId($this$toWallpaperRemixImage.creditId), $this$toWallpaperRemixImage.name, $this$toWallpaperRemixImage.colors, new RemixImageSource($this$toWallpaperRemixImage.sourceA, $this$toWallpaperRemixImage.sourceB, $this$toWallpaperRemixImage.sourceC), $this$toWallpaperRemixImage.image, new CreditsModel.CreditType($this$toWallpaperRemixImage.creditType), $this$toWallpaperRemixImage.flipped, false, $this$toWallpaperRemixImage.columns, null, false, $this$toWallpaperRemixImage.alignmentName == null ? null : AlignmentKt.asAlignment($this$toWallpaperRemixImage.alignmentName), $this$toWallpaperRemixImage.sideName == null ? null : SideKt.asSide($this$toWallpaperRemixImage.sideName), $this$toWallpaperRemixImage.isVisible, AppHelpers.findTierByName($this$toWallpaperRemixImage.tier), $this$toWallpaperRemixImage.scale, $this$toWallpaperRemixImage.text1, $this$toWallpaperRemixImage.text2, $this$toWallpaperRemixImage.text3, $this$toWallpaperRemixImage.text4, $this$toWallpaperRemixImage.text5, $this$toWallpaperRemixImage.text6, $this$toWallpaperRemixImage.text7, 1664);
    }

    /**
     * A non-remix context gives null. For a remix, render-mode ordinals 0 and 1 produce a
     * single-column preview, which is itself null when the remix has no image source; ordinal 2
     * gives null, and any other ordinal throws.
     */
    public static final WallpaperRemixImage checkAndGetSingleImageRemix(RenderContext $this$checkAndGetSingleImageRemix, AppState $this$singleImage) {
        WallpaperRemixImage wallpaperRemixImage = null;
        if ($this$checkAndGetSingleImageRemix instanceof WallpaperRemix) {
            WallpaperRemix wallpaperRemix = (WallpaperRemix) $this$checkAndGetSingleImageRemix;
            int ordinal = getRenderMode(wallpaperRemix, $this$singleImage).ordinal();
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            } else {
                wallpaperRemixImage = toPreviewWallpaperRemixImage(wallpaperRemix, PreviewType.SINGLE_COLUMN);
            }
        }
        return wallpaperRemixImage;
    }

    /**
     * The suffix is matched case-sensitively, so a process named like "app:livewallpaper" passes
     * while the main process and a null name do not.
     */
    public static final boolean isLiveWallpaperProcess(ProcessInfo $this$isLiveWallpaperProcess) {
        String str = $this$isLiveWallpaperProcess.getProcessName();
        return str != null && kotlin.text.StringsKt.endsWith(str, ":livewallpaper", false);
    }

    /**
     * References are resolved first. The value's string holds the file path for file-backed
     * resources, while plain values such as colors have a null string and give false.
     */
    public static final boolean isXmlResource(Resources $this$isXmlResource, int id) {
        TypedValue typedValue = new TypedValue();
        $this$isXmlResource.getValue(id, typedValue, true);
        CharSequence name = typedValue.string;
        if (name == null) {
            return false;
        }
        String obj = name.toString();
        return obj != null && kotlin.text.StringsKt.endsWith(obj, ".xml", false);
    }

    /**
     * Throws IllegalArgumentException whenever the LiveData currently holds null, including before
     * any value has been set.
     */
    public static final <T> T requireValue(LiveData<T> $this$requireValue) {
        T value = $this$requireValue.getValue();
        if (value != null) {
            return value;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    /**
     * Maps the tier's ordinal to a WallpaperTier: 1 is Bronze, 2 Silver, 3 Gold and 4 Diamond,
     * while ordinal 0 and a null tier both stay at Base. It then returns what consumeFeature
     * reports for that tier, and an ordinal above 4 throws.
     */
    public static final boolean isTierUnlocked(RenderContext $this$tierUnlocked, SolmeNixManager solmeNixManager) {
        WallpaperTier fallback = WallpaperTier.WallpaperTierBase;
        TaldaRex tier = $this$tierUnlocked.getTier();
        if (tier != null) {
            int ordinal = tier.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    fallback = WallpaperTier.WallpaperTierBronze;
                } else if (ordinal == 2) {
                    fallback = WallpaperTier.WallpaperTierSilver;
                } else if (ordinal == 3) {
                    fallback = WallpaperTier.WallpaperTierGold;
                } else if (ordinal != 4) {
                    throw new kotlin.NoWhenBranchMatchedException();
                } else {
                    fallback = WallpaperTier.WallpaperTierDiamond;
                }
            }
            return solmeNixManager.consumeFeature(fallback);
        }
        return solmeNixManager.consumeFeature(fallback);
    }
}
