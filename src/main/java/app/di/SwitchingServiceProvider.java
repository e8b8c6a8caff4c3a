/*
 * Builds one of twelve app-level services or values, chosen by the int id given at construction,
 * and returns it from get(). Ids 1 and 2 go through createDispatcher() to get a CoroutineScope. Id
 * 11, and any id outside 0 to 11, lands in the default branch, which creates a Throttle. Most
 * branches create a new object on each call. Ids 7 and 10 hand back existing shared objects, and
 * id 0 returns a class name string. The AppModule is only null-checked and is never otherwise
 * used.
 */
package app.di;

import telmeto.accessibility.MainAccessibilityService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import com.google.firebase.auth.FirebaseAuth;
import app.cutout.CutoutTracker;
import app.util.DeviceModel;
import executors.ExecutorHolder;
import insets.InsetHelper;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import appmodule.AppModule;
import scheduling.Schedulers;
import throttle.Throttle;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;

public final class SwitchingServiceProvider implements Provider {
    public final int switchId;
    public final AppModule module;

    /**
     * Every branch stores the same AppModule, so the id matters only later, in get() and
     * createDispatcher().
     */
    public SwitchingServiceProvider(AppModule appModule, int i) {
        this.switchId = i;
        switch (switchId) {
            case 1:
                this.module = appModule;
                break;
            case 2:
                this.module = appModule;
                break;
            case 3:
                this.module = appModule;
                break;
            case 4:
                this.module = appModule;
                break;
            case 5:
                this.module = appModule;
                break;
            case 6:
                this.module = appModule;
                break;
            case 7:
                this.module = appModule;
                break;
            case 8:
                this.module = appModule;
                break;
            case 9:
                this.module = appModule;
                break;
            case 10:
                this.module = appModule;
                break;
            case 11:
                this.module = appModule;
                break;
            default:
                this.module = appModule;
                break;
        }
    }

    @Override // javax.inject.Provider
    public Object get() {
        switch (switchId) {
            case 0: {
                // This requireNonNull(module), and the one in each later branch, throws a
                // NullPointerException if the constructor was given a null AppModule.
                Objects.requireNonNull(module);
                String canonicalName = MainAccessibilityService.class.getCanonicalName();
                // getCanonicalName() can return null, for example for local or anonymous classes;
                // the code then returns an empty string, so this branch never returns null.
                return canonicalName == null ? "" : canonicalName;
            }
            case 1:
                // Ids 1 and 2 share createDispatcher(), which switches on switchId again to pick
                // the dispatcher.
                return this.createDispatcher();
            case 2:
                return this.createDispatcher();
            case 3: {
                Objects.requireNonNull(module);
                String manufacturer = Build.MANUFACTURER;
                // Throws if Build.MANUFACTURER is null, so a DeviceModel is never built with a
                // null manufacturer; the same check follows for MODEL.
                Intrinsics.checkNotNullExpressionValue(manufacturer, "Build.MANUFACTURER");
                String model = Build.MODEL;
                Intrinsics.checkNotNullExpressionValue(model, "Build.MODEL");
                return new DeviceModel(manufacturer, model);
            }
            case 4: {
                Objects.requireNonNull(module);
                return new CutoutTracker();
            }
            case 5: {
                Objects.requireNonNull(module);
                // Callers of id 5 must accept a null FirebaseAuth, since any exception from
                // getInstance(), such as when no default Firebase app is initialized, is
                // swallowed.
                FirebaseAuth auth = null;
                try {
                    auth = FirebaseAuth.getInstance();
                } catch (Exception e) {
                    // Falls back to null when FirebaseAuth can't be obtained.
                }
                return auth;
            }
            case 6: {
                Objects.requireNonNull(module);
                return new InsetHelper(false);
            }
            case 7: {
                Objects.requireNonNull(module);
                ExecutorService executorService = ExecutorHolder.executor;
                // ExecutorHolder.executor is a static field, so every call returns that same
                // executor; if it is still null, this throws with the given message rather than
                // returning null.
                Objects.requireNonNull(executorService, "Cannot return null from a non-@Nullable @Provides method");
                return executorService;
            }
            case 8: {
                Objects.requireNonNull(module);
                Looper mainLooper = Looper.getMainLooper();
                // A new Handler is made on each call, but all of them post to the main thread's
                // Looper.
                return new Handler(mainLooper);
            }
            case 9: {
                Objects.requireNonNull(module);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Each call builds a separate OkHttpClient with default settings, so repeated
                // calls do not share one client.
                return builder.build();
            }
            case 10: {
                Objects.requireNonNull(module);
                // Returns the single Schedulers.INSTANCE object on every call.
                return Schedulers.INSTANCE;
            }
            default: {
                Objects.requireNonNull(module);
                // The arguments 1, 0 and 2 are fixed, so every id that reaches the default branch
                // gets an identically configured Throttle.
                return new Throttle(1, 0, 2);
            }
        }
    }

    /**
     * Only ids 1 and 2 reach this method. Id 1 wraps Dispatchers.IO; any other id wraps Dispatchers.Main.
     */
    public kotlinx.coroutines.CoroutineScope createDispatcher() {
        switch (switchId) {
            case 1: {
                Objects.requireNonNull(module);
                // Each call creates a new CoroutineScope, so cancelling a scope from one call does
                // not affect scopes from other calls.
                return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
            }
            default: {
                Objects.requireNonNull(module);
                // As with id 1, a fresh scope is built on each call, here bound to the main-thread
                // dispatcher; nothing is launched in it here.
                return CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
            }
        }
    }
}
