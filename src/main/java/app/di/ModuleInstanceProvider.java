/*
 * Provides three module-held instances chosen by switchId: 0 builds a new LiveCollectionStore on
 * each call, 1 returns the shared TriggerActions.actionTypes value and any other value returns the
 * WallpaperApiDefinitionsSwirlWalls singleton. The module is null-checked but otherwise unused.
 */
package app.di;

import telmeto.wallpapers.network.services.WallpaperApiDefinitionsSwirlWalls;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import javax.inject.Provider;

import app.wallpaper.repo.LiveCollectionStore;

import app.trigger.ActionTypes;
import app.trigger.TriggerActions;

public final class ModuleInstanceProvider implements Provider<Object> {
    public final int switchId;
    public final Intrinsics module;

    /**
     * Each branch stores the same module; only switchId differs between instances.
     */
    public ModuleInstanceProvider(Intrinsics intrinsics, int i) {
        this.switchId = i;
        if (i != 1) {
            if (i != 2) {
                this.module = intrinsics;
                return;
            }
            this.module = intrinsics;
            return;
        }
        this.module = intrinsics;
    }

    @Override
    public Object get() {
        switch (this.switchId) {
            case 0:
                Intrinsics intrinsics = this.module;
                Objects.requireNonNull(intrinsics);
                // Not cached: every get call returns a distinct store.
                return new LiveCollectionStore(null, 1);
            case 1:
                Intrinsics intrinsics2 = this.module;
                Objects.requireNonNull(intrinsics2);
                ActionTypes actionTypes = TriggerActions.actionTypes;
                // Throws NullPointerException with this message if the static field is still null
                // when the binding is requested.
                Objects.requireNonNull(actionTypes, "Cannot return null from a non-@Nullable @Provides method");
                return actionTypes;
            default:
                Intrinsics intrinsics3 = this.module;
                Objects.requireNonNull(intrinsics3);
                WallpaperApiDefinitionsSwirlWalls wallpaperApiDefinitionsSwirlWalls = WallpaperApiDefinitionsSwirlWalls.INSTANCE;
                Objects.requireNonNull(wallpaperApiDefinitionsSwirlWalls, "Cannot return null from a non-@Nullable @Provides method");
                return wallpaperApiDefinitionsSwirlWalls;
        }
    }
}
