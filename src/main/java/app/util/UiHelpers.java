/*
 * Static helpers for views, navigation and wallpaper-tier checks. findNavController looks up a
 * view by id, then findViewNavController climbs from that view through its parents to the first
 * NavController stored in a view tag. The other helpers stand alone: tier level lookups against
 * SolmeNixConstants, a recursive typeface pass over a view tree, a writer of identity text, and a
 * three-part check before showing a toast.
 */
package app.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.R;
import android.view.ViewParent;

import java.util.Objects;

import telmeto.feature.WallpaperTier;

import app.wallpapers.support.WallpaperRemixKt;

import solmenix.SolmeNixConstants;
import solmenix.FeatureInfo;

import theme.ThemeDescriptor;
import theme.ThemeDescriptorProvider;

import process.ProcessInfo;

import preferences.PreferenceFlows;

import visibility.Visibility;


// ===== app/util/UiHelpers.java =====
public class UiHelpers {

    public static final NavController findNavController(Activity activity,
                                                        int viewId) {
        View view;
        // From API 28, requireViewById throws on its own when the id is missing. Older versions
        // make the same check by hand, so both paths fail with IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= 28) {
            view = activity.requireViewById(viewId);
        } else {
            view = activity.findViewById(viewId);
            if (view == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }

        // Walks up the view's parents and takes the first NavController found.
        NavController nav = findViewNavController(view);
        if (nav != null) {
            return nav;
        }

        throw new IllegalStateException(
                "Activity " + activity + " does not have a NavController set on " + viewId
        );
    }

    public static final Double getMinimumLevel(WallpaperTier tier,
                                               SolmeNixConstants solmeNixConstants) {
        // Returns null when no tier matches; otherwise the level is boxed.
        FeatureInfo info = solmeNixConstants.findTierFor(tier);
        return info != null ? Double.valueOf(info.minimumLevel) : null;
    }

    public static void appendObjectIdentity(Object value,
                                            StringBuilder builder) {
        String part;

        if (value == null) {
            part = "null";
        } else {
            String className = value.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // dot, e.g. "a.b.Outer$1" becomes "Outer$1". The output looks like "Foo{1b6d3586", and
            // a null value writes just "null".
            if (className.length() <= 0) {
                className = value.getClass().getName();
                int lastDot = className.lastIndexOf('.');
                if (lastDot > 0) {
                    className = className.substring(lastDot + 1);
                }
            }

            builder.append(className);
            builder.append('{');

            part = Integer.toHexString(System.identityHashCode(value));
        }

        builder.append(part);
    }

    public static final ThemeDescriptor getCurrentThemeDescriptor(ThemeDescriptorProvider provider) {
        return WallpaperRemixKt.requireValue(provider.getDescriptor());
    }

    public static final boolean isInSurplus(SolmeNixConstants solmeNixConstants,
                                            Double value) {
        if (value == null) {
            return false;
        }

        // Returns false when either value is null. The comparison is strict, so with a last level
        // of 10.0, a value of 10.0 gives false and 10.5 gives true.
        Double lastLevel = solmeNixConstants.getLastLevel();
        return lastLevel != null && value > lastLevel;
    }

    public static final void applyTypeface(ViewGroup group,
                                           Typeface typeface) {
        if (typeface == null) {
            return;
        }

        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);

            // Groups are descended into before the TextView check, so text anywhere in the nested
            // tree gets the typeface. Subclasses of TextView, such as Button, match too.
            if (child instanceof ViewGroup) {
                applyTypeface((ViewGroup) child, typeface);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }

    public static final boolean shouldShowWallpaperChangeToast(PreferenceFlows prefs,
                                                               Visibility visibility,
                                                               ProcessInfo process) {
        // All three conditions must hold and are checked in order. A null visibility value counts
        // as not visible, because Objects.equals returns false for it.
        return prefs.isWallpaperChangeToastEnabled().value()
                && Objects.equals(visibility.isVisible().getValue(), Boolean.TRUE)
                && WallpaperRemixKt.isLiveWallpaperProcess(process);
    }

    /**
     * The NavController set on the view or the nearest of its parents (the tag Navigation keeps
     * it under), or null when none has one.
     */
    private static NavController findViewNavController(View view) {
        Object current = view;
        // The loop stops at a parent that is not a View, such as null at the top of a detached
        // tree or the window root, and then reports that none was found.
        while (current instanceof View) {
            Object tag = ((View) current).getTag(R.id.nav_controller_view_tag);
            // The tag may hold the controller directly or inside a WeakReference. A cleared
            // reference yields null, and the search moves on to the parent.
            if (tag instanceof java.lang.ref.WeakReference) {
                tag = ((java.lang.ref.WeakReference<?>) tag).get();
            }
            if (tag instanceof NavController) {
                return (NavController) tag;
            }
            ViewParent parent = ((View) current).getParent();
            current = parent;
        }
        return null;
    }
}
