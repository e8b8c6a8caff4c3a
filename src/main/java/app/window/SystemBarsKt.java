/*
 * Static helpers that lay an activity out under the system bars and style those bars from the
 * theme. enableEdgeToEdge sets the fullscreen layout flags and records the current system insets
 * into WindowDimens. It then reapplies the light or dark icon flags, which the flag reset would
 * otherwise wipe out. applySystemBarColors copies the theme's bar colors into the window through
 * resolveThemeColor. The two light-mode setters each flip one visibility bit and skip older API
 * levels.
 */
package app.window;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;



import app.view.util.WindowDimens;

import kotlin.jvm.functions.Function0;

public final class SystemBarsKt {
   /**
    * The callback starts enabled and is tied to the owner's lifecycle: it handles back presses
    * only while the owner is at least started, and it is removed when the owner is destroyed.
    */
   public static final void addBackPressedCallback(FragmentActivity activity, androidx.lifecycle.LifecycleOwner owner, Function0<Unit> onBackPressed) {
      activity.getOnBackPressedDispatcher().addCallback(owner, new OnBackPressedCallback(true) {
         public void handleOnBackPressed() {
            onBackPressed.invoke();
         }
      });
   }

   public static final void enableEdgeToEdge(Activity activity, WindowDimens windowDimens, boolean darkTheme) {
      Intrinsics.checkNotNullParameter(windowDimens, "windowDimens");
      Window window = activity.getWindow();
      Intrinsics.checkNotNullExpressionValue(window, "window");
      View decorView = window.getDecorView();
      // layout stable, hide navigation and fullscreen layout flags
      decorView.setSystemUiVisibility(1792);
      decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
         public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
            WindowDimens dimens = windowDimens;
            Intrinsics.checkNotNullExpressionValue(insets, "insets");
            // Each inset dispatch overwrites windowDimens with the current left, top, right and
            // bottom system window insets, then lets the view apply them as usual.
            dimens.setInsets(new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()));
            return view.onApplyWindowInsets(insets);
         }
      });
      // These calls must follow the flag reset above; calling them first would lose their bits.
      setNavigationBarLightMode(activity, darkTheme);
      setStatusBarLightMode(activity, darkTheme);
   }

   public static final void applySystemBarColors(Activity activity, boolean darkTheme) {
      Window window = activity.getWindow();
      Intrinsics.checkNotNullExpressionValue(window, "window");
      window.setNavigationBarColor(resolveThemeColor(activity, android.R.attr.navigationBarColor));
      int sdkInt = Build.VERSION.SDK_INT;
      // The navigation divider color exists only from API 28.
      if(sdkInt >= 28) {
         window = activity.getWindow();
         Intrinsics.checkNotNullExpressionValue(window, "window");
         window.setNavigationBarDividerColor(resolveThemeColor(activity, android.R.attr.navigationBarDividerColor));
      }

      window = activity.getWindow();
      Intrinsics.checkNotNullExpressionValue(window, "window");
      window.setStatusBarColor(resolveThemeColor(activity, android.R.attr.statusBarColor));
      setStatusBarLightMode(activity, darkTheme);
      // Repeats the API 26 check that setNavigationBarLightMode also makes itself.
      if(sdkInt >= 26) {
         setNavigationBarLightMode(activity, darkTheme);
      }

   }

   public static final void setNavigationBarLightMode(Activity activity, boolean darkTheme) {
      if(Build.VERSION.SDK_INT >= 26) {
         Window window = activity.getWindow();
         Intrinsics.checkNotNullExpressionValue(window, "window");
         View decorView = window.getDecorView();
         Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
         // A read-modify-write keeps every other visibility bit, so only bit 16 changes.
         int visibility = decorView.getSystemUiVisibility();
         window = activity.getWindow();
         Intrinsics.checkNotNullExpressionValue(window, "window");
         decorView = window.getDecorView();
         Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
         // 0x10 is the light navigation bar flag
         if(darkTheme) {
            // -17 is ~16: a dark theme clears the flag and a light theme sets it. For example,
            // 1808 (1792 plus 16) becomes 1792 under a dark theme.
            visibility &= -17;
         } else {
            visibility |= 16;
         }

         decorView.setSystemUiVisibility(visibility);
      }

   }

   public static final void setStatusBarLightMode(Activity activity, boolean darkTheme) {
      int sdkInt = Build.VERSION.SDK_INT;
      // The light status bar flag needs API 23, so older versions leave the bar unchanged.
      if(sdkInt < 23) {
         return;
      }

      Window window = activity.getWindow();
      Intrinsics.checkNotNullExpressionValue(window, "window");
      View decorView = window.getDecorView();
      Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
      int visibility = decorView.getSystemUiVisibility();
      window = activity.getWindow();
      Intrinsics.checkNotNullExpressionValue(window, "window");
      decorView = window.getDecorView();
      Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
      // 0x2000 is the light status bar flag
      if(darkTheme) {
         // -8193 is ~8192: starting from 1792, a light theme gives 9984 and a dark theme then
         // restores 1792.
         visibility &= -8193;
      } else {
         visibility |= 8192;
      }

      decorView.setSystemUiVisibility(visibility);
   }

   /** The color the activity's theme gives attr, or 0 when the theme does not set it. */
   private static int resolveThemeColor(Activity activity, int attr) {
      TypedValue value = new TypedValue();
      // resolveRefs is true, so references to other attributes are followed before the type is
      // checked.
      if (!activity.getTheme().resolveAttribute(attr, value, true)) {
         return 0;
      }
      // Inline color values arrive with a color type, and their data is the ARGB value itself.
      if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
         return value.data;
      }
      // A reference to a color resource (for example a selector).
      return value.resourceId != 0 ? ContextCompat.getColor(activity, value.resourceId) : value.data;
   }
}
