/*
 * Represents an installed activity as a trigger item. The constructor builds a MAIN intent aimed
 * at the activity's package and class, then hands an icon loader to an ExecutorTask. The loader
 * reads the icon through the package manager and resolves it with IconResolver, or falls back to
 * the resolver's default pair. The task's pair result is mapped to a drawable-only LiveData, which
 * is what getIcon returns. The label and trigger mode are stored as given.
 */
package app.trigger;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import util.LiveDataMapping;

import icons.IconResolver;

import executors.ExecutorHolder;

import tasks.ExecutorTask;

import mode.TriggerMode;

public final class AppTriggerItem extends TriggerItem {

    public final TriggerMode triggerMode;

    @NonNull
    public final ActivityInfo activityInfo;

    @NonNull
    public final String label;

    @NonNull
    public final IconResolver iconResolver;

    @NonNull
    public final LiveData<Drawable> icon;

    @NonNull
    public Intent intent;

    public AppTriggerItem(TriggerMode triggerMode, @NonNull ActivityInfo activityInfo,
                                            @NonNull String label,
                                            @NonNull IconResolver iconResolver) {
        super();
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(iconResolver, "iconResolver");
        this.triggerMode = triggerMode;
        this.activityInfo = activityInfo;
        this.label = label;
        this.iconResolver = iconResolver;
        Intent launchIntent = new Intent("android.intent.action.MAIN");
        // The explicit component sends the launch straight to this activity. The package is also
        // set from the same ActivityInfo.
        launchIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
        launchIntent.setPackage(activityInfo.packageName);
        this.intent = launchIntent;
        // Reads activityInfo and iconResolver through the outer instance, so both must be assigned
        // before the task is created; the order above ensures this.
        final class AppIconLoader extends Lambda implements Function0 {

            public AppIconLoader() {
                super(0);
            }

            @Override
            @NotNull
            public final Object invoke() {
                AppTriggerItem item = AppTriggerItem.this;
                IconResolver resolver = item.iconResolver;
                ActivityInfo activityInfo = item.activityInfo;

                Intrinsics.checkNotNullParameter(activityInfo, "activityInfo");
                Drawable drawable = activityInfo.loadIcon(resolver.getPackageManager());
                // When loadIcon returns null, the resolver's fallback pair is used, so the loader
                // always yields a pair for the selectors to split.
                return drawable != null ? resolver.resolveDrawable(drawable)
                        : (Pair<Drawable, Integer>) resolver.fallbackIcon.getDefault();
            }
        }

        // The task's result LiveData feeds both mappings below.
        ExecutorTask executorTask = new ExecutorTask<>(ExecutorHolder.install(),
                new AppIconLoader());
        // Observers of getIcon see only the Drawable half of the loaded pair.
        this.icon = LiveDataMapping.mapLiveData(executorTask.result, AppIconDrawableSelector.INSTANCE);
        LiveDataMapping.mapLiveData(executorTask.result,
                AppIconIdSelector.INSTANCE);
    }

    @Override
    @NonNull
    public LiveData<Drawable> getIcon() {
        return this.icon;
    }

    @Override
    @NonNull
    public String getLabel() {
        return this.label;
    }

    @Override
    @NonNull
    public Intent getIntent() {
        return this.intent;
    }

    @Override
    @NonNull
    public TriggerMode getTriggerMode() {
        return this.triggerMode;
    }
}
