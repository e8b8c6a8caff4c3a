/*
 * Bundles several unrelated helpers in one class. Its six Object fields mean something different
 * depending on which constructor built the object, and its methods cast those fields to the types
 * that constructor stored. One role turns the fields into a JavaScript call with a JSON argument.
 * Another groups preference keys with their flows into five maps and checks that grouping against
 * the preference classes during construction. Others guard a one-time view attach with an
 * AtomicBoolean, wire a fixed graph of wallpaper providers, or chain future stages, each stage
 * returning a new bridge, until start() creates and registers the task.
 */
package preferences;

import kotlin.jvm.internal.Reflection;

import android.view.View;

import androidx.appcompat.widget.y_2;

import com.google.android.gms.internal.ads.p0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.t0_2;

import org.json.JSONException;
import org.json.JSONObject;

import pm.z_2;

import app.prefs2.AppPreferences2;

import qg.aq0;
import qg.bg1;
import qg.bq0;
import qg.ej_2;
import qg.eq_2;
import qg.fj0;
import qg.hj0;
import qg.iu;
import qg.k10;
import qg.kj0;
import qg.kj_2;
import qg.lj0;
import qg.lp0;
import qg.o2_2;
import qg.oc1;
import qg.oj0;
import qg.rx;
import qg.st;
import qg.tx;
import qg.u2_2;
import qg.uj_2;
import qg.vo_2;
import qg.ye1;
import qg.zk_2;

import vi.a0_2;
import vi.b0_2;

import wallpaper.WallpaperHolder;
import wallpaper.WallpaperSource;
import wallpaper.WallpaperTransform;

import yg.y4_2;

public final class H5AdsBridge implements kf.d_2 {
    /**
     * Every field is untyped, and each constructor stores a different kind of value in it. Methods
     * cast fields to the types their constructor used, so calling a() on a bridge built by the
     * preference constructor throws ClassCastException.
     */
    public Object category;
    public Object source;
    public Object event;
    public Object errorCode;
    public Object holder;
    public Object started;

    /**
     * Sets only the category. buildEventScript reads the other five fields, which stay null here
     * unless assigned later, and putOpt leaves null values out of the JSON.
     */
    public H5AdsBridge(String category) {
        this.category = category;
    }

    // Builds the JavaScript call that reports an H5 ads event with its parameters as JSON.
    public static String buildEventScript(H5AdsBridge bridge) {
        o2_2<String> z5 = u2_2.z5;
        String function = bg1.j.f.a(z5);
        JSONObject object = new JSONObject();
        try {
            // putOpt skips a key whose value is null, so only fields that were set appear. A field
            // holding another type makes its cast throw ClassCastException, which the
            // JSONException handler does not catch.
            object.putOpt("objectId", (Long) bridge.source);
            object.put("eventCategory", (String) bridge.category);
            object.putOpt("event", (String) bridge.event);
            object.putOpt("errorCode", (Integer) bridge.errorCode);
            object.putOpt("rewardType", (String) bridge.holder);
            object.putOpt("rewardAmount", (Integer) bridge.started);
        } catch (JSONException e) {
            // On failure the script is still built from whatever entries were added before the
            // exception.
            ne.a_2.L("Could not convert parameters to JSON.");
        }
        String parameters = object.toString();
        // These lengths only size the builder. For a function fn and empty parameters, the result
        // is fn("h5adsEvent",{});
        int length = String.valueOf(function).length();
        int parametersLength = String.valueOf(parameters).length();
        return StringConcat.concat(new StringBuilder(length + 16 + parametersLength), function, "(\"h5adsEvent\",", parameters, ");");
    }

    /**
     * Pairs each preference key with its flow. source holds the theme alone; category holds the
     * id, favorites and gesture-trigger entries; event holds two entries; errorCode holds the
     * seventeen flag-like entries; holder holds the four sensitivity and intensity entries.
     */
    public H5AdsBridge(AppPreferences2 preferenceDefaults, PreferenceFlows userPreferences, StringPreferenceKeys gesturePreferences) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferenceDefaults, "preferenceDefaults");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userPreferences, "userPreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gesturePreferences, "gesturePreferences");
        this.source = y4_2.s(new kotlin.Pair(preferenceDefaults.theme.key, userPreferences.themeFlow()));
        this.category = z_2.W(new kotlin.Pair(preferenceDefaults.currentWallpaperItemId.key, userPreferences.currentWallpaperItemIdFlow()), new kotlin.Pair(preferenceDefaults.currentDesignId.key, userPreferences.currentDesignIdFlow()), new kotlin.Pair(preferenceDefaults.nextWallpaperItemId.key, userPreferences.nextWallpaperItemIdFlow()), new kotlin.Pair(preferenceDefaults.currentPreviewWallpaperItemId.key, userPreferences.currentPreviewWallpaperItemIdFlow()), new kotlin.Pair(preferenceDefaults.unlabeledStringTwo.key, userPreferences.unlabeledStringTwoFlow()), new kotlin.Pair(preferenceDefaults.unlabeledStringThree.key, userPreferences.unlabeledStringThreeFlow()), new kotlin.Pair(preferenceDefaults.favorites.key, userPreferences.favoritesFlow()), new kotlin.Pair(preferenceDefaults.doubleTapTrigger.key, gesturePreferences.doubleTapTriggerFlow()), new kotlin.Pair(preferenceDefaults.twoFingerTapTrigger.key, gesturePreferences.twoFingerTapTriggerFlow()), new kotlin.Pair(preferenceDefaults.threeFingerTapTrigger.key, gesturePreferences.threeFingerTapTriggerFlow()), new kotlin.Pair(preferenceDefaults.fourFingerTapTrigger.key, gesturePreferences.fourFingerTapTriggerFlow()), new kotlin.Pair(preferenceDefaults.swipeUpTrigger.key, gesturePreferences.swipeUpTriggerFlow()), new kotlin.Pair(preferenceDefaults.swipeUpTwoFingersTrigger.key, gesturePreferences.swipeUpTwoFingersTriggerFlow()), new kotlin.Pair(preferenceDefaults.swipeUpThreeFingersTrigger.key, gesturePreferences.swipeUpThreeFingersTriggerFlow()), new kotlin.Pair(preferenceDefaults.swipeUpMultiTrigger.key, gesturePreferences.swipeUpMultiTriggerFlow()), new kotlin.Pair(preferenceDefaults.swipeDownTrigger.key, gesturePreferences.swipeDownTriggerFlow()), new kotlin.Pair(preferenceDefaults.swipeDownTwoFingersTrigger.key, gesturePreferences.swipeDownTwoFingersTriggerFlow()), new kotlin.Pair(preferenceDefaults.swipeDownThreeFingersTrigger.key, gesturePreferences.swipeDownThreeFingersTriggerFlow()), new kotlin.Pair(preferenceDefaults.swipeDownMultiTrigger.key, gesturePreferences.swipeDownMultiTriggerFlow()), new kotlin.Pair(preferenceDefaults.pinchInTrigger.key, gesturePreferences.pinchInTriggerFlow()), new kotlin.Pair(preferenceDefaults.pinchOutTrigger.key, gesturePreferences.pinchOutTriggerFlow()));
        this.event = z_2.W(new kotlin.Pair(preferenceDefaults.renderDim.key, userPreferences.renderDimFlow()), new kotlin.Pair(preferenceDefaults.tutorialClosedIndex.key, userPreferences.tutorialClosedIndexFlow()));
        this.errorCode = z_2.W(new kotlin.Pair(preferenceDefaults.darkThemeUsesBlack.key, userPreferences.darkThemeUsesBlackFlow()), new kotlin.Pair(preferenceDefaults.centerWallpaperOnHomeScreen.key, userPreferences.centerWallpaperOnHomeScreenFlow()), new kotlin.Pair(preferenceDefaults.centerWallpaperOnLockScreen.key, userPreferences.centerWallpaperOnLockScreenFlow()), new kotlin.Pair(preferenceDefaults.tiltEnabled.key, userPreferences.tiltEnabledFlow()), new kotlin.Pair(preferenceDefaults.tiltInvertHorizontal.key, userPreferences.tiltInvertHorizontalFlow()), new kotlin.Pair(preferenceDefaults.tiltInvertVertical.key, userPreferences.tiltInvertVerticalFlow()), new kotlin.Pair(preferenceDefaults.flickEnabled.key, userPreferences.flickEnabledFlow()), new kotlin.Pair(preferenceDefaults.useDarkRemixDuringDarkTheme.key, userPreferences.useDarkRemixDuringDarkThemeFlow()), new kotlin.Pair(preferenceDefaults.dimDuringDarkTheme.key, userPreferences.dimDuringDarkThemeFlow()), new kotlin.Pair(preferenceDefaults.tintSystemBars.key, userPreferences.tintSystemBarsFlow()), new kotlin.Pair(preferenceDefaults.nextWallpaperUseFavorites.key, userPreferences.nextWallpaperUseFavoritesFlow()), new kotlin.Pair(preferenceDefaults.acceptedTerms.key, userPreferences.acceptedTermsFlow()), new kotlin.Pair(preferenceDefaults.rotateOnVisibilityChange.key, userPreferences.rotateOnVisibilityChangeFlow()), new kotlin.Pair(preferenceDefaults.showToastOnWallpaperChange.key, userPreferences.showToastOnWallpaperChangeFlow()), new kotlin.Pair(preferenceDefaults.pauseAnimDuringBatterySaver.key, userPreferences.pauseAnimDuringBatterySaverFlow()), new kotlin.Pair(preferenceDefaults.tutorialFeedDismissed.key, userPreferences.tutorialFeedDismissedFlow()), new kotlin.Pair(preferenceDefaults.crashTrackingEnabled.key, userPreferences.crashTrackingEnabledFlow()));
        Map map = z_2.W(new kotlin.Pair(preferenceDefaults.tiltSensitivity.key, userPreferences.tiltSensitivityFlow()), new kotlin.Pair(preferenceDefaults.flickSensitivity.key, userPreferences.flickSensitivityFlow()), new kotlin.Pair(preferenceDefaults.rotationEffectSensitivity.key, userPreferences.rotationEffectSensitivityFlow()), new kotlin.Pair(preferenceDefaults.postDragRotationIntensity.key, userPreferences.postDragRotationIntensityFlow()));
        this.holder = map;
        // started lists the maps in a fixed order with the theme map last, and serves as the input
        // to the count check below.
        List listOf = kotlin.collections.CollectionsKt.listOf(new Map[]{(Map) this.category, (Map) this.event, (Map) this.errorCode, map, (Map) this.source});
        this.started = listOf;
        // Every member of both preference classes must appear exactly once in the maps above.
        int size = ((ArrayList) cn.a_2.k(Reflection.getOrCreateKotlinClass(PreferenceFlows.class))).size() + ((ArrayList) cn.a_2.k(Reflection.getOrCreateKotlinClass(StringPreferenceKeys.class))).size();
        List<Map> list = listOf;
        ArrayList arrayList = new ArrayList();
        // Entries from all five maps go into one list, so an entry repeated across maps counts
        // once per map.
        for (Map map2 : list) {
            pm.m_2.L(arrayList, map2.entrySet());
        }
        boolean z = true;
        if (size != arrayList.size()) {
            z = false;
        }
        if (z) {
            return;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    @Override
    public void a() {
        // Does nothing until b has run once and set the flag. After that, every call hands ye1::i0
        // to the st resource.
        if (((AtomicBoolean) this.started).get()) {
            ((st) this.source).v0(ye1::i0);
        }
    }

    @Override
    public synchronized void b(View view) {
        // compareAndSet lets only the first call through, so the transaction's i() and the view
        // attach run once even if b is called again. synchronized also makes concurrent callers
        // wait their turn.
        if (!((AtomicBoolean) this.started).compareAndSet(false, true)) {
            return;
        }
        ((eq_2) this.holder).i();
        ((rx) this.errorCode).w0(view);
    }

    /**
     * Builds the providers in dependency order, since each later provider takes earlier fields as
     * inputs. category and errorCode must exist before event and holder, and holder must exist
     * before started.
     */
    public H5AdsBridge(WallpaperSource wallpaperSource) {
        WallpaperHolder wallpaperHolder = new WallpaperHolder(wallpaperSource);
        this.source = wallpaperHolder;
        b0_2 wallpaperTransform = new WallpaperTransform((b0_2) wallpaperHolder, (char[]) null, 0);
        Object sentinel = a0_2.s;
        // Each provider is wrapped so that it is created only once.
        if (!(wallpaperTransform instanceof a0_2)) {
            wallpaperTransform = new a0_2(wallpaperTransform);
        }
        this.category = wallpaperTransform;
        b0_2 mergedSource = new y_2((b0_2) this.source, wallpaperTransform);
        if (!(mergedSource instanceof a0_2)) {
            mergedSource = new a0_2(mergedSource);
        }
        this.event = mergedSource;
        // Uses the same transform class as category but through the byte[] overload, so it is a
        // separate provider from category.
        b0_2 wallpaperTransform2 = new WallpaperTransform((b0_2) this.source, (byte[]) null, 0);
        if (!(wallpaperTransform2 instanceof a0_2)) {
            wallpaperTransform2 = new a0_2(wallpaperTransform2);
        }
        this.errorCode = wallpaperTransform2;
        b0_2 combinedProvider = new androidx.navigation.l_2((b0_2) this.event, wallpaperTransform2, (b0_2) this.source);
        if (!(combinedProvider instanceof a0_2)) {
            combinedProvider = new a0_2(combinedProvider);
        }
        this.holder = combinedProvider;
        b0_2 wallpaperTransform3 = new WallpaperTransform(combinedProvider, 0);
        if (!(wallpaperTransform3 instanceof a0_2)) {
            wallpaperTransform3 = new a0_2(wallpaperTransform3);
        }
        this.started = wallpaperTransform3;
    }

    /**
     * Stores the six collaborators as given, with no null checks.
     */
    public H5AdsBridge(zk_2 event, uj_2 source, vo_2 errorCode, oc1 category, nn.f_2 holder, rd.b_2 started) {
        this.event = event;
        this.source = source;
        this.errorCode = errorCode;
        this.category = category;
        this.holder = holder;
        this.started = started;
    }

    /**
     * Wraps the plain function in kj0 and passes the context's executor a. Like every stage method
     * here, it returns a new bridge and leaves this one's fields unchanged.
     */
    public H5AdsBridge transform(fj0 function) {
        return withCallbackExecutor(new kj0(function, 0), ((lj0) this.holder).a);
    }

    /**
     * Same as transform, except the function is already an lp0 and is used without wrapping.
     */
    public H5AdsBridge chainWith(lp0 function) {
        return withCallbackExecutor(function, ((lj0) this.holder).a);
    }

    /**
     * Replaces only errorCode, the current future. The fallback is attached for the given
     * exception type, and the context's executor a is passed along.
     */
    public H5AdsBridge catching(Class exceptionType, lp0 fallback) {
        lj0 context = (lj0) this.holder;
        return new H5AdsBridge(context, this.source, (String) this.category, (aq0) this.event, (List) this.started, p0_2.t((aq0) this.errorCode, exceptionType, fallback, context.a));
    }

    /**
     * Passes the context's b rather than a, together with the timeout and its unit.
     */
    public H5AdsBridge withTimeout(long timeout, TimeUnit unit) {
        lj0 context = (lj0) this.holder;
        return new H5AdsBridge(context, this.source, (String) this.category, (aq0) this.event, (List) this.started, p0_2.v((aq0) this.errorCode, timeout, unit, context.b));
    }

    // Creates the running task, registers it and attaches its completion listeners.
    public hj0 start() {
        // A null category, as left by the five-argument constructor, is replaced by the source's q
        // field. The source must then be an o_2, or the cast throws.
        Object source = this.source;
        String category = (String) this.category;
        if (category == null) {
            Objects.requireNonNull((oj0) (lj0) this.holder);
            category = ((com.google.android.gms.internal.ads.o_2) source).q;
        }
        aq0 future = (aq0) this.errorCode;
        hj0 task = new hj0<>(source, category, future);
        ((lj0) this.holder).c.n0(task);
        aq0 trigger = (aq0) this.event;
        lf.j_2 triggerListener = new lf.j_2(this, task);
        bq0 executor = ej_2.f;
        // Both listeners use the same ej_2.f executor. The trigger listener goes on the separate
        // event future, and the completion callback goes on the task itself.
        trigger.h(triggerListener, executor);
        kj_2 completionCallback = new kj_2<>(this, task);
        task.h(new t0_2(task, completionCallback), executor);
        return task;
    }

    public H5AdsBridge(st resource, iu resource2, tx conditionWaiter, rx clickHandler, eq_2 transaction) {
        // The flag starts false. Only b sets it, and a and c check it.
        this.started = new AtomicBoolean(false);
        this.source = resource;
        this.category = resource2;
        this.event = conditionWaiter;
        this.errorCode = clickHandler;
        this.holder = transaction;
    }

    /**
     * In a stage bridge, errorCode holds the current future and event holds the trigger future
     * that start listens on. started holds a list carried unchanged through every stage.
     */
    public H5AdsBridge(lj0 holder, Object o, String category, aq0 event, List list, aq0 future) {
        this.holder = holder;
        this.source = o;
        this.category = category;
        this.event = event;
        this.started = list;
        this.errorCode = future;
    }

    public H5AdsBridge(lj0 holder, Object o, aq0 event, List list, aq0 future) {
        // Passes a null category, so start falls back to the source's q field.
        this(holder, o, null, event, list, future);
    }

    /**
     * Ignores the context executor and passes ej_2.f instead. The given future is wrapped in k10
     * and used as the stage function.
     */
    public <O2> H5AdsBridge transformAsync(aq0<O2> future) {
        return withCallbackExecutor(new k10(future, 2), ej_2.f);
    }

    @Override
    public void c() {
        if (((AtomicBoolean) this.started).get()) {
            ((iu) this.category).zza();
            ((tx) this.event).zza();
        }
    }

    public H5AdsBridge withCallbackExecutor(lp0 function, Executor executor) {
        // Copies every field into the new bridge and replaces only the future, with the result of
        // p0_2.w applied to the current future, function and executor.
        return new H5AdsBridge((lj0) this.holder, this.source, (String) this.category, (aq0) this.event, (List) this.started, p0_2.w((aq0) this.errorCode, function, executor));
    }
}
