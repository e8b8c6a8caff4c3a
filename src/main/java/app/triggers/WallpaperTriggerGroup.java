/*
 * Condition group built empty in mode 0 that holds a process listener manager, a coroutine context
 * provider and a lazily resolved current-wallpaper repository, rejecting a null for any of them.
 * ProviderFactory builds it for id 0, wrapping its third provider in DoubleCheck.lazy.
 */
package app.triggers;

import coroutines.CoroutineContextProvider;

import dagger.Lazy;

import firestore.currentwallpaper.CurrentWallpaperFirestoreRepository;

import kotlin.jvm.internal.Intrinsics;

import process.ProcessListenerManager;

public final class WallpaperTriggerGroup extends ConditionGroup {
    public final ProcessListenerManager processListenerManager;
    public final CoroutineContextProvider coroutineContextProvider;
    /**
     * Lazy, so the repository is created only when get() is first called on it.
     */
    public final Lazy<CurrentWallpaperFirestoreRepository> currentWallpaperFirestoreRepository;

    public WallpaperTriggerGroup(ProcessListenerManager processListenerManager, CoroutineContextProvider coroutineContextProvider, Lazy<CurrentWallpaperFirestoreRepository> currentWallpaperFirestoreRepository) {
        super();
        Intrinsics.checkNotNullParameter(processListenerManager, "processListenerManager");
        Intrinsics.checkNotNullParameter(coroutineContextProvider, "coroutineContextProvider");
        Intrinsics.checkNotNullParameter(currentWallpaperFirestoreRepository, "currentWallpaperFirestoreRepository");
        this.processListenerManager = processListenerManager;
        this.coroutineContextProvider = coroutineContextProvider;
        this.currentWallpaperFirestoreRepository = currentWallpaperFirestoreRepository;
    }
}
