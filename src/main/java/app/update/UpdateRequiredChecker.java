package app.update;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.y_2;
import androidx.lifecycle.z_2;

import app.build.BuildInfo;
import app.remoteconfig.ConfigSource;
import app.view.util.ViewExtensionsKt;

import gi.e_2;

/**
 * Compares this build's version code with the remote forced-update code and exposes the result as
 * LiveData.
 */
public final class UpdateRequiredChecker implements UpdateRequiredSource {
    public final BuildInfo buildConfig;
    public final y_2<Boolean> updateRequired;

    public UpdateRequiredChecker(BuildInfo buildConfig, ConfigSource remoteConfigData) {
        e_2.i(buildConfig, "buildConfig");
        e_2.i(remoteConfigData, "remoteConfigData");
        this.buildConfig = buildConfig;
        // Starts false, so no update is required until remote config delivers a version code.
        this.updateRequired = new y_2<>(Boolean.FALSE);
        remoteConfigData.getForceImmediateAppUpdateVersionCode().h(new z_2() {

            @Override
            public void e(Object obj) {
                Boolean bValueOf;
                Long l2 = (Long) obj;
                // Equal codes also require an update, e.g. build 42 with remote 42 gives true,
                // while build 43 gives false.
                long versionCode = UpdateRequiredChecker.this.buildConfig.getVersionCode();
                e_2.h(l2, "forceImmediateAppUpdateVersionCode");
                // Versions up to the remotely configured code must update
                if (versionCode <= l2.longValue()) {
                    bValueOf = Boolean.TRUE;
                } else {
                    bValueOf = Boolean.FALSE;
                }
                cr.a_2.a("appUpdateRequired: %b", bValueOf);
                ViewExtensionsKt.updateValueIfNew(UpdateRequiredChecker.this.updateRequired, bValueOf.booleanValue());
            }
        });
    }

    @Override // app.update.UpdateRequiredSource
    public LiveData<Boolean> isUpdateRequired() {
        return this.updateRequired;
    }
}
