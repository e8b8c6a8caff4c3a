/*
 * Represents an activity reported by the launcher apps service, which may belong to another user
 * profile, as a trigger item. The constructor builds a MAIN intent for the activity's component
 * and records the owning user's serial number as an extra. It also loads the badged icon on an
 * executor and resolves it through IconResolver into a pair, whose drawable half becomes the icon
 * LiveData. getLabel reads the label from the activity info on every call and returns a
 * placeholder when there is none.
 */
package app.trigger;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.UserManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import icons.IconResolver;

import executors.ExecutorHolder;

import util.LiveDataMapping;

import tasks.ExecutorTask;

import mode.TriggerMode;

public final class LauncherTriggerItem extends TriggerItem {

    public final TriggerMode triggerMode;

    @NonNull
    public final LauncherActivityInfo launcherActivityInfo;

    @NonNull
    public final IconResolver iconResolver;

    @NonNull
    public final LiveData<Drawable> icon;

    @NonNull
    public Intent intent;

    public LauncherTriggerItem(TriggerMode triggerMode, @NonNull LauncherActivityInfo launcherActivityInfo,
                               @NonNull IconResolver iconResolver, @NonNull UserManager userManager) {
        super();
        Intrinsics.checkNotNullParameter(launcherActivityInfo, "launcherActivityInfo");
        Intrinsics.checkNotNullParameter(iconResolver, "iconResolver");
        Intrinsics.checkNotNullParameter(userManager, "userManager");
        this.triggerMode = triggerMode;
        this.launcherActivityInfo = launcherActivityInfo;
        this.iconResolver = iconResolver;
        Intent launchIntent = new Intent("android.intent.action.MAIN");
        ComponentName componentName = launcherActivityInfo.getComponentName();
        Intrinsics.checkNotNullExpressionValue(componentName, "launcherActivityInfo.componentName");
        // The package and component both come from the same ComponentName, so the intent targets
        // exactly this activity.
        launchIntent.setPackage(componentName.getPackageName());
        launchIntent.setComponent(launcherActivityInfo.getComponentName());
        // Stores the owning user profile as a long UserManager serial number under
        // "user_serial_number", so whoever launches the intent can tell which profile to use.
        launchIntent.putExtra("user_serial_number", userManager.getSerialNumberForUser(launcherActivityInfo.getUser()));
        this.intent = launchIntent;
        // Runs on the executor. Density 0 in getBadgedIcon asks for the default density, and the
        // platform adds a profile badge when the activity's user is a managed profile.
        final class LauncherIconLoader extends Lambda implements Function0 {

            public LauncherIconLoader() {
                super(0);
            }

            @Override
            @NotNull
            public final Object invoke() {
                LauncherTriggerItem item = LauncherTriggerItem.this;
                IconResolver resolver = item.iconResolver;
                LauncherActivityInfo launcherActivityInfo = item.launcherActivityInfo;
                Intrinsics.checkNotNullParameter(launcherActivityInfo, "launcherActivityInfo");
                Drawable badgedIcon = launcherActivityInfo.getBadgedIcon(0);
                // No fallback icon is tried here: a null badged icon throws at this check instead
                // of producing a pair.
                Intrinsics.checkNotNullExpressionValue(badgedIcon, "launcherActivityInfo.getBadgedIcon(0)");
                return resolver.resolveDrawable(badgedIcon);
            }
        }

        ExecutorTask executorTask = new ExecutorTask<>(ExecutorHolder.install(),
                new LauncherIconLoader());
        // Observers of getIcon see only the Drawable half of the loaded pair.
        this.icon = LiveDataMapping.mapLiveData(executorTask.result,
                LauncherIconDrawableSelector.INSTANCE);
        LiveDataMapping.mapLiveData(executorTask.result,
                LauncherIconIdSelector.INSTANCE);
    }

    @Override
    @NonNull
    public LiveData<Drawable> getIcon() {
        return this.icon;
    }

    @Override
    @NonNull
    public String getLabel() {
        // The label is fetched again from the activity info on each call rather than cached.
        CharSequence label = this.launcherActivityInfo.getLabel();
        if (label != null) {
            String text = label.toString();
            if (text != null) {
                return text;
            }
        }

        // Returned when the activity info gives no label, so getLabel never returns null.
        return "<app_name_not_found>";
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
