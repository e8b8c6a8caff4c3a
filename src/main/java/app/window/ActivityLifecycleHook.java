/*
 * Watches every activity of an application and reports each destroyed one to a single listener.
 * Registration happens in the constructor, so creating the object is enough to start receiving
 * callbacks. Every other lifecycle callback only checks that its arguments are non-null.
 */
package app.window;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleHook implements Application.ActivityLifecycleCallbacks {
   /**
    * Used by onActivityDestroyed without a null check, so a null listener would throw on the first
    * destroyed activity.
    */
   public final DestroyListener destroyListener;

   /**
    * Subclassed to receive each destroyed activity.
    */
   public static abstract class DestroyListener {
      public abstract void onDestroyed(Activity activity);
   }

   public ActivityLifecycleHook(Application application, DestroyListener destroyListener) {
      // Assigned before registering, so any callback that arrives after registration sees the
      // listener set.
      this.destroyListener = destroyListener;
      application.registerActivityLifecycleCallbacks(this);
   }

   public void onActivityCreated(Activity activity, Bundle bundle) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   /**
    * The only callback with an effect: it passes the activity straight to the listener.
    */
   public void onActivityDestroyed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      this.destroyListener.onDestroyed(activity);
   }

   public void onActivityPaused(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   /**
    * The platform invokes the Pre and Post callbacks only from API 29; on older versions they are
    * never called.
    */
   public void onActivityPostCreated(Activity activity, Bundle bundle) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityPostDestroyed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityPostPaused(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityPostResumed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   /**
    * outState is checked too, so a null bundle here would throw.
    */
   public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(outState, "outState");
   }

   public void onActivityPostStarted(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityPostStopped(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityPreCreated(Activity activity, Bundle bundle) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityPreDestroyed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityPrePaused(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityPreResumed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(outState, "outState");
   }

   public void onActivityPreStarted(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityPreStopped(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityResumed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(outState, "outState");
   }

   public void onActivityStarted(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityStopped(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }
}
