/*
 * Derives an update-required flag by comparing the build's own version code with a remotely
 * configured version code each time the remote value changes. The flag is exposed as LiveData that
 * starts at false until the first remote value arrives.
 */
package app.update;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import build.BuildInfo;
import app.remoteconfig.ConfigSource;
import app.view.util.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateRequiredChecker implements UpdateRequiredSource {
    public final BuildInfo buildConfig;
    public final MutableLiveData<Boolean> updateRequired;

    public UpdateRequiredChecker(BuildInfo buildConfig, ConfigSource remoteConfigData) {
        Intrinsics.checkNotNullParameter(buildConfig, "buildConfig");
        Intrinsics.checkNotNullParameter(remoteConfigData, "remoteConfigData");
        this.buildConfig = buildConfig;
        this.updateRequired = new MutableLiveData<>(Boolean.FALSE);
        // The observer has no lifecycle owner and is not removed here, so it keeps updating the
        // flag for as long as remoteConfigData's LiveData lives. observeForever must be called on
        // the main thread.
        remoteConfigData.getForceImmediateAppUpdateVersionCode().observeForever(new Observer() {

            @Override
            public void onChanged(Object obj) {
                Boolean bValueOf;
                Long l2 = (Long) obj;
                long versionCode = UpdateRequiredChecker.this.buildConfig.getVersionCode();
                // A null remote value makes this check throw before any comparison is made.
                Intrinsics.checkNotNullExpressionValue(l2, "forceImmediateAppUpdateVersionCode");
                // Versions up to the remotely configured code must update
                if (versionCode <= l2.longValue()) {
                    bValueOf = Boolean.TRUE;
                } else {
                    bValueOf = Boolean.FALSE;
                }
                timber.log.Timber.d("appUpdateRequired: %b", bValueOf);
                ViewExtensionsKt.updateValueIfNew(UpdateRequiredChecker.this.updateRequired, bValueOf.booleanValue());
            }
        });
    }

    @Override // app.update.UpdateRequiredSource
    public LiveData<Boolean> isUpdateRequired() {
        return this.updateRequired;
    }
}
