/*
 * Loads the bundled wallpaper repository over the Robolectric application and checks that the
 * catalogue holds together. Every remix must name a design from the design list, categories must
 * load non-empty, and the default design and remix ids must both be present.
 */
package repository;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import model.RenderContext;
import model.WallpaperRef;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BundledRepositoryTest {
    @Test
    public void bundledCatalogueHoldsItsDefaultsAndEveryRemixHasItsDesign() {
        BundledRepository repository = new BundledRepository(RuntimeEnvironment.getApplication());

        // Ids go into sets first, so the remix check and the default-id checks below are plain
        // membership tests.
        Set<String> designs = new HashSet<>();
        for (WallpaperRef design : repository.getAllDesigns()) {
            designs.add(design.getId().getValue());
        }
        Set<String> remixes = new HashSet<>();
        for (RenderContext remix : repository.getAllRemixes()) {
            remixes.add(remix.getId().getValue());
            // The remix's own string form names it in the failure message.
            assertTrue(remix + " has no design", designs.contains(remix.getDesignId().getValue()));
        }
        repository.loadCategories();

        assertFalse(repository.categories.isEmpty());
        assertTrue(designs.contains(repository.defaultIds.getDefaultDesignId()));
        assertTrue(remixes.contains(repository.defaultIds.getDefaultRemixId()));
    }
}
