package usecase;

import androidx.lifecycle.MutableLiveData;

import app.wallpaper.repo.WallpaperRepository;

import javax.inject.Inject;

import resource.Resource;

/**
 * Refreshes the wallpaper catalogue from the network now (a forced refresh). The two-argument
 * {@link #execute(Object, MutableLiveData)} runs it on the executor and posts Success(true when
 * the catalogue was refreshed) or Error.
 */
public class RefreshNetworkDataUseCase extends UseCase {
    public final WallpaperRepository wallpaperRepository;

    @Inject
    public RefreshNetworkDataUseCase(WallpaperRepository wallpaperRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallpaperRepository, "wallpaperRepository");
        this.wallpaperRepository = wallpaperRepository;
    }

    @Override
    public Boolean execute(Object parameters) {
        return wallpaperRepository.refreshAllIfNeeded(true);
    }

    /** Runs the refresh in the background; the outcome is posted to result. */
    public void execute(final Object parameters, final MutableLiveData<Resource<Boolean>> result) {
        executor.execute(() -> {
            try {
                result.postValue(new Resource.Success<>(execute(parameters)));
            } catch (Exception e) {
                logging.Logger.error(e, "Refreshing the network data failed");
                result.postValue(new Resource.Error(e));
            }
        });
    }
}
