package usecases;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.wallpaper.repo.WallpaperRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import model.CreditsModel;
import model.FavoriteAssetItem;
import model.RenderContext;
import model.WallpaperRef;

import resource.Resource;

import usecase.UseCase;

/**
 * Every design of the catalogue with its remixes. {@link #invoke} loads them on the use case's
 * executor and posts Loading, then Success (the list) or Error to {@link #resultLiveData};
 * {@link #designs} carries the lists of the successful loads.
 */
public class GetAllDesignsWithWallpapersUseCase extends UseCase {
    public final WallpaperRepository wallpaperRepository;
    public final MutableLiveData<Resource<List<FavoriteAssetItem>>> resultLiveData = new MutableLiveData<>();
    public final LiveData<List<FavoriteAssetItem>> designs;

    @Inject
    public GetAllDesignsWithWallpapersUseCase(WallpaperRepository wallpaperRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallpaperRepository, "wallpaperRepository");
        this.wallpaperRepository = wallpaperRepository;
        this.designs = util.LiveDataMapping.mapLiveData(resultLiveData, result ->
                result instanceof Resource.Success ? ((Resource.Success<List<FavoriteAssetItem>>) result).data : null);
    }

    public final LiveData<Resource<List<FavoriteAssetItem>>> getResultLiveData() {
        return this.resultLiveData;
    }

    public final LiveData<List<FavoriteAssetItem>> getDesigns() {
        return this.designs;
    }

    /**
     * The designs in catalogue order, each with its remixes; a design's default remix is the
     * catalogue's default remix when it belongs to the design, else its first remix.
     */
    @Override
    public List<FavoriteAssetItem> execute(Object parameters) {
        CreditsModel.CreditId defaultRemixId = wallpaperRepository.getDefaultRemixId();
        List<FavoriteAssetItem> result = new ArrayList<>();
        for (WallpaperRef design : wallpaperRepository.getAllDesigns()) {
            List<RenderContext> remixes = wallpaperRepository.getRemixesForDesign(design.id);
            if (remixes == null) {
                remixes = new ArrayList<>();
            }
            RenderContext defaultRemix = remixes.isEmpty() ? null : remixes.get(0);
            for (RenderContext remix : remixes) {
                if (remix.creditId.equals(defaultRemixId)) {
                    defaultRemix = remix;
                    break;
                }
            }
            result.add(new FavoriteAssetItem(design.withDefaultRemix(defaultRemix), remixes));
        }
        return result;
    }

    /** Loads the designs in the background; the outcome arrives on {@link #resultLiveData}. */
    @Override
    public Object invoke(final Object parameters) {
        resultLiveData.postValue(Resource.Loading.INSTANCE);
        executor.execute(() -> {
            try {
                resultLiveData.postValue(new Resource.Success<>(execute(parameters)));
            } catch (Exception e) {
                logging.Logger.error(e, "Loading the designs failed");
                resultLiveData.postValue(new Resource.Error(e));
            }
        });
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public MutableLiveData resultTarget() {
        return resultLiveData;
    }
}
