package favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.di.AppObjects;
import java.util.Arrays;
import java.util.Collections;
import model.CreditsModel.CreditId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The favourites of the app's component: newest first, each once, kept across restarts. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesRepositoryTest {

    @Test
    public void addsNewestFirstRemovesAndKeepsThem() {
        FavoritesRepository favorites = AppObjects.favorites();
        CreditId a = new CreditId("waves_1_color_1");
        CreditId b = new CreditId("spinner_32_color_2");

        favorites.setFavorite(a, true);
        favorites.setFavorite(b, true);
        favorites.setFavorite(a, true);
        assertEquals(Arrays.asList(a, b), favorites.getFavorites().getValue());

        favorites.setFavorite(b, false);
        assertFalse(favorites.isFavorite(b));
        assertEquals(Collections.singletonList(a),
                new FavoritesRepository(RuntimeEnvironment.getApplication()).getFavorites().getValue());
    }
}
