/*
 * Keeps the user's favourite wallpapers as the favoriteWallpaperIds string array in their
 * Firestore users document. Single ids are added or removed with array operations,
 * replaceFavourites overwrites the whole array, and fetching maps the stored strings back to
 * CreditId. Each method needs Firestore and a signed-in user, and otherwise does nothing or
 * returns an empty list.
 */
package app.firestore.favorites

import auth.AuthManager
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import dagger.Lazy as LazyProvider
import dto.UserFirestore
import kotlinx.coroutines.tasks.await
import model.CreditsModel.CreditId

class WallpaperFavoritesFirestoreRepositoryDefault(
    private val authManager: AuthManager,
    private val firestoreProvider: LazyProvider<FirebaseFirestore>
) : WallpaperFavoritesRepository {

    override suspend fun setFavourite(id: CreditId, favourite: Boolean) {
        val wallpaperId = id.value
        val firestore = firestoreProvider.get() ?: return
        val userId = currentUserId() ?: return
        val document = firestore.collection("users").document(userId)
        // arrayUnion adds the id only if it is absent, so favouriting twice keeps one copy;
        // arrayRemove drops every copy and does nothing if the id is absent.
        if (favourite) {
            document.update("favoriteWallpaperIds", FieldValue.arrayUnion(id.value)).await()
        } else {
            document.update("favoriteWallpaperIds", FieldValue.arrayRemove(id.value)).await()
        }
    }

    override suspend fun fetchFavouriteWallpapers(): List<CreditId> {
        val firestore = firestoreProvider.get() ?: return emptyList()
        val userId = currentUserId() ?: return emptyList()
        val document = firestore.collection("users").document(userId)
        // A missing document or a null field gives an empty list; otherwise ids come back in
        // stored array order.
        return document
            .get()
            .await()
            .toObject(UserFirestore::class.java)
            ?.favoriteWallpaperIds
            ?.map(::CreditId)
            ?: emptyList()
    }

    override suspend fun replaceFavourites(list: List<CreditId>) {
        val firestore = firestoreProvider.get() ?: return
        val userId = currentUserId() ?: return
        val document = firestore.collection("users").document(userId)
        val newFavouriteList = list.map(CreditId::value)
        // Writes the list as given, in its order and with any duplicates; an empty list clears all
        // favourites.
        document.update(
            "favoriteWallpaperIds", newFavouriteList
        ).await()
    }

    /**
     * Null when no user is signed in, which callers treat as "skip".
     */
    private fun currentUserId(): String? {
        return authManager.currentUser()?.uid
    }
}
