/*
 * Exercises the component's favourites repository both locally and through the signed-in Firestore
 * path. The first test checks order, de-duplication, removal and that a new repository instance
 * reads the saved list; the second signs in, opens the wallpaper preview from the launcher
 * shortcut, and taps the favourite button to write and then clear the user's document.
 */
package favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.di.AppObjects;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telmeto.swirlwalls.R;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import model.CreditsModel.CreditId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import telmeto.MainActivity;

/**
 * The favourites of the app's component: newest first, each once, kept across restarts; one
 * tapped in the preview while signed in also reaches the account's document.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesRepositoryTest {

    @Test
    public void addsNewestFirstRemovesAndKeepsThem() {
        FavoritesRepository favorites = AppObjects.favorites();
        CreditId a = new CreditId("waves_1_color_1");
        CreditId b = new CreditId("spinner_32_color_2");

        favorites.setFavorite(a, true);
        favorites.setFavorite(b, true);
        // Re-adding a moves it to the front: after a then b the list is [b, a], and adding a again
        // gives [a, b] with no duplicate.
        favorites.setFavorite(a, true);
        assertEquals(Arrays.asList(a, b), favorites.getFavorites().getValue());

        favorites.setFavorite(b, false);
        assertFalse(favorites.isFavorite(b));
        // A fresh instance with a null second argument still sees only a, so the removal of b was
        // saved.
        assertEquals(Collections.singletonList(a),
                new FavoritesRepository(RuntimeEnvironment.getApplication(), null).getFavorites().getValue());
    }

    @Test
    public void aFavouriteTappedInThePreviewWhileSignedInReachesTheAccount() {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token-favourites", null));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Sets a current wallpaper so the preview has one to show.
        AppObjects.currentWallpaperManager().update(new CreditId("waves_1_color_1"), null, "test");
        // the launcher shortcut previews the current wallpaper
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("_extra_shortcut_command", "CURRENT_WALLPAPER")).setup().get();
        AppObjects.idle();
        assertEquals(R.id.wallpaperPreview, AppObjects.destination(activity));

        assertNull(stored(uid));
        activity.findViewById(R.id.favorite_button).performClick();
        // The expected stored list is the id now at the head of the favourites, wrapped as a
        // one-item list of strings.
        List<String> shown = Collections.singletonList(AppObjects.favorites().getFavorites().getValue().get(0).value);
        // the user's document did not exist: it is created with the favourite
        assertTrue(AppObjects.idleUntil(() -> shown.equals(stored(uid))));

        activity.findViewById(R.id.favorite_button).performClick();
        // A second tap removes it; the document stays, holding an empty list.
        assertTrue(AppObjects.idleUntil(() -> stored(uid).isEmpty()));
        FirebaseAuth.getInstance().signOut();
    }

    private static List<?> stored(String uid) {
        DocumentSnapshot document = FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult();
        // Null means no document; otherwise the stored id list, read through getResult on the
        // returned task.
        return document.exists() ? (List<?>) document.get("favoriteWallpaperIds") : null;
    }
}
