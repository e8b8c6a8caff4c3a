/*
 * Runs SignInDialogViewModel.syncFromPreviousAccount against an in-memory Room credits database
 * and the Firebase auth and Firestore instances. setUp signs in and resolves the user's document,
 * and tearDown deletes that document, signs out and closes the database. The test seeds local
 * purchases and spends plus one cloud purchase, and waits for the repository's LiveData to load.
 * It then runs the sync on runBlocking and reads back which spends and purchases are left and
 * which wallpapers stay unlocked. Three collaborators come from none(), a proxy that answers every
 * call with an empty value.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import app.credits.CreditsPurchasedEntity;
import app.credits.CreditsPurchasedEntityKt;
import app.credits.CreditsRepositoryDefault;
import app.credits.CreditsSpentEntity;
import app.credits.CreditsSpentMapperKt;
import app.firestore.currentwallpaper.CurrentWallpaperRepository;
import app.firestore.favorites.WallpaperFavoritesFirestoreRepositoryDefault;
import app.wallpaper.repo.LiveCollectionStore;
import app.wallpaper.repo.WallpaperRepository;
import auth.FirebaseAuthManagerDefault;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import coroutines.CoroutineContextProvider;
import current.wallpaper.CurrentWallpaperManager;
import favorites.FavoritesRepository;
import firestore.credits.CreditsFirestoreRepository;
import firestore.currentwallpaper.CurrentWallpaperFirestoreRepository;
import firestore.favorites.FavoritesFirestoreRepository;
import firestore.rewards.RewardUnlockedWallpaperFirestoreRepository;
import firestore.user.UserFirestoreRepository;
import googleauth.GoogleAuthManager;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import model.CreditsModel.CreditId;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import strings.StringRepository;
import telmeto.credits2.CreditsPurchasedTransaction;
import telmeto.credits2.CreditsSpentTransaction;
import telmeto.wallpapers.credits.CreditsDatabase;

/**
 * The credits reconciliation of the sign-in sync (SignInDialogViewModel): local and cloud records
 * are merged, and while the balance is negative the newest local spends are dropped, their
 * wallpapers locked again and the local store rebuilt from what is left.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInSyncTest {

    /**
     * Built anew in each setUp and closed in tearDown.
     */
    private CreditsDatabase database;
    /**
     * The signed-in user's document under users, seeded by the test and deleted in tearDown.
     */
    private DocumentReference userDocument;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // allowMainThreadQueries lets the test's own DAO calls run on the test thread.
        database = Room.inMemoryDatabaseBuilder(context, CreditsDatabase.class).allowMainThreadQueries().build();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token-sync-test", null));
        // The signed-in user's uid names the document, so the sync and the test reach the same
        // document.
        userDocument = FirebaseFirestore.getInstance().collection("users")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    @After
    public void tearDown() {
        // Removes the seeded cloud data before signing out.
        userDocument.delete();
        FirebaseAuth.getInstance().signOut();
        database.close();
    }

    @Test
    public void overspentBalanceDropsNewestLocalSpendAndRelocksItsWallpaper() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Local: 10 purchased, two spends of 8 (the newer one unlocked "b"). Cloud: 5 purchased.
        database.creditsPackDao().insertAll(Collections.singletonList(
                CreditsPurchasedEntityKt.toCreditsPurchasedEntity(new CreditsPurchasedTransaction(1L, 10, "p1"))));
        // Spends at times 2 and 3; the later time makes s_new the newest spend.
        database.creditsSpentDao().insertAll(Arrays.asList(
                CreditsSpentMapperKt.toCreditsSpentEntity(new CreditsSpentTransaction(2L, 8, "s_old", null, Collections.singletonList("a"))),
                CreditsSpentMapperKt.toCreditsSpentEntity(new CreditsSpentTransaction(3L, 8, "s_new", null, Collections.singletonList("b")))));
        // One cloud credit transaction: time 4, 5 credits, transaction p2, type purchased.
        Map<String, Object> remotePurchase = new HashMap<>();
        remotePurchase.put("dateTime", 4L);
        remotePurchase.put("credits", 5);
        remotePurchase.put("transactionId", "p2");
        remotePurchase.put("type", "purchased");
        Map<String, Object> document = new HashMap<>();
        // Stored as a list under creditTransactions on the user's document.
        document.put("creditTransactions", Collections.singletonList(remotePurchase));
        userDocument.set(document);

        CreditsRepositoryDefault credits = new CreditsRepositoryDefault(database);
        // Each of the three must hold a value before the sync runs; awaitValue fails the test if
        // one never loads.
        awaitValue(credits.getPurchasedTransactions());
        awaitValue(credits.getRewardedTransactions());
        awaitValue(credits.getSpentTransactions());

        LiveCollectionStore store = new LiveCollectionStore(null, 1);
        // Both spends' wallpapers start in the store; after the sync only a, the wallpaper of the
        // kept spend, should remain.
        store.hiddenItems.setValue(Arrays.asList(new CreditId("b"), new CreditId("a")));

        GoogleAuthManager googleAuthManager = new GoogleAuthManager(context, null);
        FirebaseAuthManagerDefault authManager = new FirebaseAuthManagerDefault(googleAuthManager, FirebaseAuth::getInstance);
        UserFirestoreRepository user = new UserFirestoreRepository(authManager, FirebaseFirestore::getInstance);
        SignInDialogViewModel viewModel = new SignInDialogViewModel(
                googleAuthManager,
                authManager,
                new FavoritesRepository(context, null),
                user,
                new FavoritesFirestoreRepository(user, new WallpaperFavoritesFirestoreRepositoryDefault(authManager, FirebaseFirestore::getInstance)),
                new RewardUnlockedWallpaperFirestoreRepository(user),
                store,
                credits,
                new CreditsFirestoreRepository(user),
                new StringRepository(context),
                new CoroutineContextProvider(),
                none(CurrentWallpaperManager.class),
                none(WallpaperRepository.class),
                new CurrentWallpaperFirestoreRepository(user, none(CurrentWallpaperRepository.class)));

        // Calls the suspend function from Java by passing it runBlocking's continuation; the
        // assertions run only once it has returned.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> viewModel.syncFromPreviousAccount(continuation));

        // 10 + 5 - 8 - 8 < 0: the newest spend goes, 10 + 5 - 8 = 7 is kept.
        List<String> spent = new ArrayList<>();
        // Read back from the local store after the sync rebuilt it.
        for (CreditsSpentEntity entity : database.creditsSpentDao().getAll()) {
            spent.add(CreditsSpentMapperKt.toCreditsSpentTransaction(entity).transactionId);
        }
        assertEquals(Collections.singletonList("s_old"), spent);
        HashSet<String> purchased = new HashSet<>();
        for (CreditsPurchasedEntity entity : database.creditsPackDao().getAll()) {
            purchased.add(CreditsPurchasedEntityKt.toCreditsPurchasedTransaction(entity).transactionId);
        }
        // Both purchases survive: the local p1 and the cloud p2 are merged.
        assertEquals(new HashSet<>(Arrays.asList("p1", "p2")), purchased);
        // b's spend was dropped, so its wallpaper is locked again and only a is left.
        assertEquals(Collections.singletonList(new CreditId("a")), store.getSecondaryLive().getValue());
    }

    /** Runs the main looper until the LiveData (loaded by Room on its own thread) has a value. */
    private static <T> T awaitValue(LiveData<T> liveData) throws InterruptedException {
        // Up to 500 rounds with a 10 ms sleep, roughly five seconds, before the assertNotNull
        // below fails.
        for (int i = 0; i < 500 && liveData.getValue() == null; i++) {
            // Idling the main looper delivers values that were posted to it.
            shadowOf(Looper.getMainLooper()).idle();
            if (liveData.getValue() == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull(liveData.getValue());
        return liveData.getValue();
    }

    /** An implementation with nothing to offer: empty LiveData, false, or null. */
    @SuppressWarnings("unchecked")
    private static <T> T none(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // equals and hashCode go by identity, so the proxy acts consistently in maps and sets.
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            // Each call to a method returning LiveData gets a fresh, empty MutableLiveData.
            if (LiveData.class.isAssignableFrom(method.getReturnType())) {
                return new MutableLiveData<>();
            }
            if (method.getReturnType() == boolean.class) {
                return false;
            }
            // Other primitive return types get 0.
            if (method.getReturnType().isPrimitive() && method.getReturnType() != void.class) {
                return 0;
            }
            // Object-returning and void methods get null.
            return null;
        });
    }
}
