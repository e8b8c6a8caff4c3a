/*
 * Keeps favourite remix ids as one newline-joined string in a private preferences file, and
 * mirrors the parsed list into one LiveData that all three getters return. saveFavorites replaces
 * the whole list, and setFavorite edits one id. Each writes the string first and then publishes an
 * unmodifiable list. Only setFavorite tells the account.
 */
package favorites;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import firestore.favorites.FavoritesFirestoreRepository;
import model.CreditsModel;

/**
 * The remixes the user marked as favourite, newest first, kept in the app's preferences; each one
 * added or removed also goes to the signed-in user's account.
 */
public class FavoritesRepository {
    static final String PREFS = "favorites";
    static final String KEY_IDS = "favorite_remix_ids";
    /**
     * An id must not contain this separator, or read() splits it in two.
     */
    private static final String SEPARATOR = "\n";

    private final SharedPreferences prefs;
    private final MutableLiveData<List<CreditsModel.CreditId>> favorites = new MutableLiveData<>();
    /** The account's copy; null where nothing is synced. */
    private final FavoritesFirestoreRepository account;

    /** account: null keeps the favourites on this device only. */
    public FavoritesRepository(Context context, FavoritesFirestoreRepository account) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.account = account;
        this.favorites.setValue(read());
    }

    private List<CreditsModel.CreditId> read() {
        String stored = this.prefs.getString(KEY_IDS, "");
        List<CreditsModel.CreditId> ids = new ArrayList<>();
        // A missing key reads as the empty default and gives an empty list. Empty pieces, such as
        // those from a doubled separator, are skipped.
        if (stored != null && !stored.isEmpty()) {
            for (String id : stored.split(SEPARATOR)) {
                if (!id.isEmpty()) {
                    ids.add(new CreditsModel.CreditId(id));
                }
            }
        }
        return Collections.unmodifiableList(ids);
    }

    /** The favourite remix ids, newest first. */
    public LiveData<List<CreditsModel.CreditId>> getFavorites() {
        return this.favorites;
    }

    public LiveData<List<CreditsModel.CreditId>> favorites() {
        return this.favorites;
    }

    public LiveData<List<CreditsModel.CreditId>> getFavoritesLive() {
        return this.favorites;
    }

    /** Replaces the favourites with the given remix ids (newest first), e.g. synced from the account. */
    public synchronized void saveFavorites(List<CreditsModel.CreditId> ids) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ids, "ids");
        StringBuilder sb = new StringBuilder();
        List<CreditsModel.CreditId> distinct = new ArrayList<>();
        for (CreditsModel.CreditId each : ids) {
            // Keeps the first occurrence of each id: [a, b, a] is stored as "a\nb" and published
            // as [a, b].
            if (distinct.contains(each)) {
                continue;
            }
            distinct.add(each);
            if (sb.length() > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(each.value);
        }
        // apply updates the in-memory preferences at once, so a later read() already sees this
        // string.
        this.prefs.edit().putString(KEY_IDS, sb.toString()).apply();
        List<CreditsModel.CreditId> value = Collections.unmodifiableList(distinct);
        // setValue is allowed only on the main thread; from other threads the value is posted and
        // arrives later.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            this.favorites.setValue(value);
        } else {
            this.favorites.postValue(value);
        }
    }

    public boolean isFavorite(CreditsModel.CreditId id) {
        // Reads the published list, which can lag behind a write made off the main thread.
        List<CreditsModel.CreditId> list = this.favorites.getValue();
        return list != null && list.contains(id);
    }

    /** Adds (at the front) or removes the remix; observers get the new list. */
    public synchronized void setFavorite(CreditsModel.CreditId id, boolean favorite) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        // Starts from the stored string, not the LiveData value, which may still be waiting to be
        // posted.
        List<CreditsModel.CreditId> ids = new ArrayList<>(read());
        ids.remove(id);
        // Removing and then inserting at 0 moves an id to the front. For example, with [a, b],
        // setting b as a favourite gives [b, a], and clearing it gives [a].
        if (favorite) {
            ids.add(0, id);
        }
        StringBuilder sb = new StringBuilder();
        for (CreditsModel.CreditId each : ids) {
            if (sb.length() > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(each.value);
        }
        this.prefs.edit().putString(KEY_IDS, sb.toString()).apply();
        List<CreditsModel.CreditId> value = Collections.unmodifiableList(ids);
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            this.favorites.setValue(value);
        } else {
            this.favorites.postValue(value);
        }
        // The account hears of the change only after the local copy is saved.
        if (this.account != null) {
            this.account.setFavorite(id, favorite);
        }
    }
}
