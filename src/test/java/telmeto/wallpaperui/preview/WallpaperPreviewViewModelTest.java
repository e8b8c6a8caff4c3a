/*
 * Builds WallpaperPreviewViewModel directly, with in-test collaborators. They are a repository
 * over the bundled remixes, a wallpaper manager that records the ids it is asked to preview or
 * apply, a licence source that always reports inactive with status 0, and a SolmeNixManager whose
 * feature checks return a fixed flag. viewModel registers the observers the fragment would
 * register, so setting thumbnails drives selection and preview state. The tests cover which remix
 * is selected, applying versus raising an upgrade event, loading a remix by credit id, and the
 * data-bound layout.
 */
package telmeto.wallpaperui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.license.LicenseStatusSource;
import app.solmenix.NetworkState;
import app.thumbnails.SourceForwarder;
import app.wallpaper.repo.WallpaperRepository;
import current.wallpaper.CurrentWallpaperManager;
import current.wallpaper.SensorRepository;
import favorites.FavoritesRepository;
import instantapp.InstantAppManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import model.CreditsModel;
import model.RenderContext;
import model.WallpaperCategory;
import model.WallpaperRef;
import model.WallpaperSummary;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import repository.BundledRepository;
import solmenix.SolmeNixManager;
import telmeto.feature.WallpaperTier;

/**
 * The preview selects the remix it was asked for, loads a single remix (a shared image) on its own,
 * and applies a remix only when its tier is unlocked.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPreviewViewModelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<RenderContext> remixes = new BundledRepository(context).getAllRemixes();
    /**
     * One recorder per test instance, shared by every view model that test builds, so previewed
     * and applied hold the latest call from any of them; JUnit makes a new instance per test, so
     * both start null.
     */
    private final FakeCurrentWallpaperManager manager = new FakeCurrentWallpaperManager();

    /**
     * tierUnlocked feeds both canUseFeatures and consumeFeature of the SolmeNix manager, so one
     * flag decides locked or unlocked for every feature.
     */
    private WallpaperPreviewViewModel viewModel(boolean tierUnlocked) {
        WallpaperPreviewViewModel vm = new WallpaperPreviewViewModel(
                new FakeWallpaperRepository(remixes),
                manager,
                new FavoritesRepository(context, null),
                new LicenseStatusSource() {
                    @Override
                    public LiveData<Boolean> getActive() {
                        // A new LiveData on each call, always false, so the licence never reads as
                        // active.
                        return new MutableLiveData<>(false);
                    }

                    @Override
                    public LiveData<Integer> getStatusCode() {
                        return new MutableLiveData<>(0);
                    }
                },
                new NetworkState(context),
                new InstantAppManager(context),
                new FakeSolmeNix(tierUnlocked));
        // the observers the fragment registers
        vm.getThumbnails().observeForever(vm.getThumbnailsObserver());
        // previewState is a MediatorLiveData, which forwards its sources only while it has an
        // active observer; without the forever observer below it, the preview state would never
        // update from the source.
        vm.getPreviewState().addSource(vm.getPreviewSource(), new SourceForwarder<>(vm.getPreviewState()));
        vm.getPreviewState().observeForever(vm.getPreviewStateObserver());
        return vm;
    }

    @Test
    public void thumbnailsSelectTheRequestedRemixOrElseTheFirst() {
        WallpaperPreviewViewModel vm = viewModel(true);
        // The first three bundled remixes serve as the thumbnail list, and the third one's credit
        // id is requested, so index 2 is expected.
        List<RenderContext> design = remixes.subList(0, 3);
        vm.setCreditId(design.get(2).creditId);

        vm.getThumbnails().setValue(design);

        assertEquals(Integer.valueOf(2), vm.getSelectedIndex().getValue());
        assertEquals(design.get(2), vm.getPreviewState().getValue());
        // the preview renderer is told which remix to show
        assertEquals(design.get(2).creditId, manager.previewed);

        WallpaperPreviewViewModel other = viewModel(true);
        // An id not in the list makes the selection fall back to index 0.
        other.setCreditId(new CreditsModel.CreditId("not_in_this_design"));
        other.getThumbnails().setValue(design);
        assertEquals(Integer.valueOf(0), other.getSelectedIndex().getValue());
    }

    @Test
    public void applyingALockedTierOpensTheUpgradeInsteadOfApplying() {
        // With the flag false, consumeFeature returns false for any tier.
        WallpaperPreviewViewModel locked = viewModel(false);
        locked.getThumbnails().setValue(remixes.subList(0, 1));
        List<Unit> upgrades = new ArrayList<>();
        // Collects every upgrade event; exactly one is expected, and applied stays null because
        // nothing in this test has applied yet.
        locked.getShowUpgradeEvent().observeForever(upgrades::add);

        locked.onApplyClicked();

        assertEquals(1, upgrades.size());
        assertNull(manager.applied);

        WallpaperPreviewViewModel unlocked = viewModel(true);
        unlocked.getThumbnails().setValue(remixes.subList(0, 1));
        // Same manager as above, so applied now holds the id this unlocked view model applied.
        unlocked.onApplyClicked();
        assertEquals(remixes.get(0).creditId, manager.applied);
    }

    @Test
    public void aRemixLoadedByIdIsPreviewedWithItsDesign() throws InterruptedException {
        WallpaperPreviewViewModel vm = viewModel(true);
        vm.getLoadedCredit().observeForever(vm.getLoadedCreditObserver());
        RenderContext remix = remixes.get(0);

        // The loop after this waits up to 5000 ms, idling the main looper every 10 ms so posted
        // results arrive, and stops once thumbnails are non-empty; on timeout the assertions below
        // fail.
        vm.getCreditLoader().load(remix.creditId, vm.getLoadedCredit());
        long deadline = System.currentTimeMillis() + 5000;
        while ((vm.getThumbnails().getValue() == null || vm.getThumbnails().getValue().isEmpty())
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(remix, vm.getPreviewState().getValue());
        assertTrue(vm.getThumbnails().getValue().contains(remix));
        // Every thumbnail must share the loaded remix's creditType, the field the repository's
        // getRemixesForDesign filters on.
        for (RenderContext thumbnail : vm.getThumbnails().getValue()) {
            assertEquals(remix.creditType, thumbnail.creditType);
        }
    }

    @Test
    public void previewLayoutBindsTheSheetToTheViewModel() {
        // The dark app theme wraps the context so themed attributes in the layout resolve; with no
        // lifecycle owner set, executePendingBindings is what applies the bindings.
        android.view.ContextThemeWrapper themed = new android.view.ContextThemeWrapper(context, com.telmeto.swirlwalls.R.style.Theme_SwirlWalls_Dark);
        app.databinding.FragmentWallpaperPreviewBinding binding = androidx.databinding.DataBindingUtil.inflate(
                android.view.LayoutInflater.from(themed), com.telmeto.swirlwalls.R.layout.fragment_wallpaper_preview, null, false);
        WallpaperPreviewViewModel vm = viewModel(true);
        vm.getThumbnails().setValue(remixes.subList(0, 2));
        binding.setViewModel(vm);
        binding.setListener(vm);
        binding.executePendingBindings();

        com.google.android.material.bottomsheet.BottomSheetBehavior.from(binding.previewInfoContents).setState(
                com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN);
        // No credit id was set, so the first of the two thumbnails is selected and its title is
        // shown.
        assertEquals(remixes.get(0).getTitle(), binding.previewTitle.getText().toString());
        // no licence: the upgrade button shows
        assertEquals(android.view.View.VISIBLE, binding.upgradeButton.getVisibility());

        binding.favoriteButton.performClick();
        binding.executePendingBindings();
        assertTrue(binding.favoriteButton.isChecked());
        // Checked through a separate FavoritesRepository on the same context, so the favourite
        // must be visible beyond the view model's own instance.
        assertTrue(new FavoritesRepository(context, null).isFavorite(remixes.get(0).creditId));
    }

    /**
     * Feature checks answer with the constructor flag, amounts are always zero, and addAmount and
     * refresh do nothing.
     */
    private static final class FakeSolmeNix extends SolmeNixManager {
        private final boolean unlocked;

        FakeSolmeNix(boolean unlocked) {
            this.unlocked = unlocked;
        }

        @Override
        public boolean canUseFeatures() {
            return unlocked;
        }

        @Override
        public boolean consumeFeature(WallpaperTier wallpaperTier) {
            return unlocked;
        }

        @Override
        public long getAmount() {
            return 0L;
        }

        @Override
        public LiveData<Double> getAmountLiveData() {
            return new MutableLiveData<>(0.0);
        }

        @Override
        public LiveData<Long> getRemainingLiveData() {
            return new MutableLiveData<>(0L);
        }

        @Override
        public void addAmount(double amount, boolean amber) {
        }

        @Override
        public void refresh() {
        }
    }

    /**
     * Serves only the list it is given. The defaults come from the first entry, so the list must
     * not be empty, and getRemix scans for an equal credit id and returns null when there is none.
     * Designs, categories, local remixes and refresh all return empty lists, null or false.
     */
    private static final class FakeWallpaperRepository implements WallpaperRepository {
        private final List<RenderContext> remixes;

        FakeWallpaperRepository(List<RenderContext> remixes) {
            this.remixes = remixes;
        }

        @Override
        public CreditsModel.CreditType getDefaultDesignId() {
            return remixes.get(0).creditType;
        }

        @Override
        public CreditsModel.CreditId getDefaultRemixId() {
            return remixes.get(0).creditId;
        }

        @Override
        public boolean refreshAllIfNeeded(boolean force) {
            return false;
        }

        @Override
        public List<WallpaperRef> getAllDesigns() {
            return Collections.emptyList();
        }

        @Override
        public List<WallpaperCategory> getCategories() {
            return Collections.emptyList();
        }

        @Override
        public WallpaperCategory getCategory(CreditsModel.CategoryId categoryId) {
            return null;
        }

        @Override
        public WallpaperRef getDesign(CreditsModel.CreditType wallpaperDesignId) {
            return null;
        }

        @Override
        public List<WallpaperRef> getDesignsForCategory(CreditsModel.CategoryId categoryId) {
            return Collections.emptyList();
        }

        @Override
        public RenderContext getRemix(CreditsModel.CreditId id) {
            for (RenderContext remix : remixes) {
                if (remix.creditId.equals(id)) {
                    return remix;
                }
            }
            return null;
        }

        @Override
        public LiveData<Unit> getRefreshEvents() {
            return new MutableLiveData<>();
        }

        @Override
        public RenderContext createLocalRemix(String fileUri) {
            return null;
        }

        @Override
        public void onUpdate(WallpaperSummary wallpaperSummary) {
        }

        @Override
        public List<RenderContext> getAllRemixes() {
            return remixes;
        }

        @Override
        public List<RenderContext> getRemixesForDesign(CreditsModel.CreditType designId) {
            List<RenderContext> found = new ArrayList<>();
            for (RenderContext remix : remixes) {
                // designId is on the left of equals, so a null designId throws
                // NullPointerException.
                if (designId.equals(remix.creditType)) {
                    found.add(remix);
                }
            }
            return found;
        }
    }

    /**
     * Records only the last ids asked to preview or apply; its current and preview LiveData are
     * never set, and getHistory throws UnsupportedOperationException, so any path reaching it
     * fails the test.
     */
    private static final class FakeCurrentWallpaperManager implements CurrentWallpaperManager {
        CreditsModel.CreditId previewed;
        CreditsModel.CreditId applied;
        private final MutableLiveData<RenderContext> current = new MutableLiveData<>();
        private final MutableLiveData<RenderContext> preview = new MutableLiveData<>();

        @Override
        public LiveData<? extends RenderContext> getCurrentWallpaperLiveData() {
            return current;
        }

        @Override
        public LiveData<? extends RenderContext> getPreviewWallpaperLiveData() {
            return preview;
        }

        @Override
        public void updateCurrentWallpaper(RenderContext wallpaperRemix, CreditsModel.CreditId nextWallpaperId, String reason, boolean showToast, boolean showUI) {
            // Both apply variants write the same field, so a test cannot tell which one the view
            // model called.
            applied = wallpaperRemix.creditId;
        }

        @Override
        public void updateCurrentWallpaperById(CreditsModel.CreditId wallpaperRemixId, CreditsModel.CreditId nextWallpaperId, String reason, boolean showToast, boolean showUI) {
            applied = wallpaperRemixId;
        }

        @Override
        public void updateCurrentWallpaperPreview(CreditsModel.CreditId wallpaperRemixId) {
            previewed = wallpaperRemixId;
        }

        @Override
        public WallpaperSummary getSystemWallpaper() {
            return null;
        }

        @Override
        public boolean checkSwitchToDarkRemix(boolean force) {
            return false;
        }

        @Override
        public void setDefaultWallpaper(String from) {
        }

        @Override
        public SensorRepository getHistory() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void revertWallpaperChange() {
        }

        @Override
        public void nextWallpaper(boolean showToast) {
        }
    }
}
