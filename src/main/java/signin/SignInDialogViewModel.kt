/*
 * Signs the user in and merges this device's data with the copy kept in Firestore: favorites,
 * reward unlocks, credit transactions, the collection store of unlocked credit ids, and the
 * current wallpaper. onSignedIn and onAccountChanged both go through finishSignIn. It confirms the
 * Firebase sign-in with the Google credential, runs syncAllData, and reports the outcome through
 * isLoadingLiveData, messageEvents and creditsEvents. syncAllData runs in a fixed order:
 * favorites, then reward unlocks, then credits, then a refill of the collection store, then the
 * current wallpaper. deleteUser, deleteUserData and resetSession handle account removal and
 * sign-out.
 */
package signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import telmeto.credits2.AppTransactions
import telmeto.credits2.CreditsRepository
import telmeto.credits2.CreditsSpentTransaction
import telmeto.credits2.CreditsTransaction
import telmeto.credits2.restoreTransactions
import telmeto.credits2.saveTransactions
import app.utils.toAppTransactions
import app.view.util.plusIfDistinct
import support.requireValue
import app.wallpaper.repo.WallpaperCollectionStore
import app.wallpaper.repo.WallpaperRepository
import model.CreditsModel
import com.telmeto.firestoreui.AccountSyncState
import com.telmeto.firestoreui.SignInReason
import logging.Logger
import current.wallpaper.CurrentWallpaperManager
import auth.AuthManager
import googleauth.GoogleAuthManager
import favorites.FavoritesRepository
import firestore.user.UserFirestoreRepository
import firestore.favorites.FavoritesFirestoreRepository
import firestore.rewards.RewardUnlockedWallpaper
import firestore.rewards.RewardUnlockedWallpaperFirestoreRepository
import firestore.credits.CreditsFirestoreRepository
import firestore.currentwallpaper.CurrentWallpaperFirestoreRepository
import strings.StringRepository
import coroutines.CoroutineContextProvider
import events.SingleLiveEvent

class SignInDialogViewModel(
    private val googleAuthManager: GoogleAuthManager,
    private val firebaseAuthManager: AuthManager,
    private val wallpaperFavoritesRepository: FavoritesRepository,
    private val userFirestoreRepository: UserFirestoreRepository,
    private val favoritesFirestoreRepository: FavoritesFirestoreRepository,
    private val rewardUnlockedWallpaperFirestoreRepository: RewardUnlockedWallpaperFirestoreRepository,
    private val assetGateRepository: WallpaperCollectionStore,
    private val actionCreditsRepository: CreditsRepository,
    private val creditsFirestoreRepository: CreditsFirestoreRepository,
    private val stringRepository: StringRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val currentWallpaperManager: CurrentWallpaperManager,
    private val wallpaperRepository: WallpaperRepository,
    private val currentWallpaperFirestoreRepository: CurrentWallpaperFirestoreRepository
) : ViewModel() {

    val messageLiveData = MutableLiveData<String>()
    val messageEvents = SingleLiveEvent<String>()
    /**
     * Set to false on both the success and the failure path of finishSignIn.
     */
    val isLoadingLiveData = MutableLiveData<Boolean>()
    /**
     * Posted only after finishSignIn has signed in and synced without an exception.
     */
    val creditsEvents = SingleLiveEvent<Unit>()
    val favoritesEvents = SingleLiveEvent<Unit>()
    var pendingNavigation: SignInReason? = null
    /**
     * Reset to START only when onAccountChanged finishes successfully.
     */
    var signInState: AccountSyncState = AccountSyncState.START

    /**
     * Any exception from these steps ends the sync part-way and reaches the caller; finishSignIn
     * turns it into an error message. The credits list is fetched once and used both for the
     * credits merge and for the store refill.
     */
    private suspend fun syncAllData() {
        syncFavoriteWallpapers()
        syncRewardUnlockedWallpapers()
        val creditsFromFirebase: List<CreditsTransaction> =
            creditsFirestoreRepository.getTransactions()
        syncCreditsTransactions(creditsFromFirebase)

        // re-populate collection store before syncing current wallpaper
        val creditsUnlocked = mutableSetOf<CreditsModel.CreditId>()
        // Only transactions whose type is "spent" unlock anything. Each one adds its own remixIds
        // plus, when it names a design, every remix that wallpaperRepository returns for that
        // design. For example, a spent entry with design D and no remixIds unlocks all remixes of
        // D. The set drops ids that several transactions share.
        creditsFromFirebase.filter { creditsTransaction ->
            creditsTransaction.type == "spent"
        }.forEach { creditsTransaction ->
            creditsTransaction.remixIds
                ?.map { CreditsModel.CreditId(it) }
                ?.let { creditsUnlocked.addAll(it) }
            creditsTransaction.designId
                ?.let { wallpaperRepository.getRemixesForDesign(CreditsModel.CreditType(it)) }
                ?.map { it.creditId() }
                ?.let { creditsUnlocked.addAll(it) }
        }
        // Runs after syncCreditsTransactions, so ids it removed from the store come back here if a
        // cloud spent transaction covers them.
        assetGateRepository.add(creditsUnlocked)

        syncCurrentWallpaper()
    }

    /**
     * Pairs cloud spends with local ones. It then drops the newest local spends until the balance
     * is not negative, relocks their remixes, and may reset the current wallpaper. Finally it
     * pushes the remaining local spends to the cloud and rebuilds local storage.
     */
    private suspend fun syncCreditsTransactions(creditTransactions: List<CreditsTransaction>) {
        val appTransactions = creditTransactions.toAppTransactions()

        // retrieve local unlocked transactions, newest ones first
        val spentTransactionsSorted = assetGateRepository
            .getSecondaryLive().value?.toMutableList()
        // The newest-first order here is what makes removeAt(0) in the loop below drop the most
        // recent local spend. A null live value becomes an empty list.
        val spentTransactions = actionCreditsRepository.getSpentTransactions().value
            ?.sortedWith(NewestFirstComparator())
            ?.toMutableList()
            ?:mutableListOf()

        // Those present in both, add the local live id which has the dateTime in it, to account for duplicates
        val spentTransactionsMerged = mutableListOf<CreditsSpentTransaction>()
        // For each cloud spend, the first local spend with the same designId is moved out of
        // spentTransactions into the merged list. Separately, the first local spend whose remixIds
        // contain all of the cloud entry's remixIds is moved too. So one cloud entry can move up
        // to two local entries, and moved entries are left out of the balance loop below.
        appTransactions.spentTransactions.map { spentCredits ->
            if (spentCredits.designId != null) {
                spentTransactions.firstOrNull { spentTransaction ->
                    spentTransaction.designId == spentCredits.designId
                }?.apply {
                    spentTransactionsMerged.add(this)
                    spentTransactions.remove(this)
                }
            }
            if (spentCredits.remixIds?.isNotEmpty() == true) {
                spentTransactions.firstOrNull { spentTransaction ->
                    spentTransaction.remixIds?.containsAll(spentCredits.remixIds) == true
                }?.apply {
                    spentTransactionsMerged.add(this)
                    spentTransactions.remove(this)
                }
            }
        }

        // drop local spent transactions, newest first, until the balance is no longer negative
        val unclaimedTransactions = mutableListOf<CreditsSpentTransaction>()

        // Each pass recomputes purchased plus rewarded minus spent, combining local live lists
        // with the cloud lists; null local lists count as 0. Only the spent total changes between
        // passes. For example, 10 purchased plus 5 rewarded against 18 spent gives −3. Dropping a
        // newest local spend worth 4 leaves 15 − 14 = 1, so the loop breaks.
        while (true) {
            val purchasedCredits =
                actionCreditsRepository.getPurchasedTransactions().value
                    ?.plusIfDistinct(appTransactions.purchasedTransactions)
                    ?.map {
                        it.credits
                    }?.sum() ?: 0

            val rewardedCredits =
                actionCreditsRepository.getRewardedTransactions().value
                    ?.plusIfDistinct(appTransactions.rewardedTransactions)
                    ?.map {
                        it.credits
                    }?.sum() ?: 0

            val spentCredits = spentTransactions.plusIfDistinct(appTransactions.spentTransactions)
                .map { it.credits }.sum()

            if (purchasedCredits + rewardedCredits - spentCredits < 0) {
                // remove unlocked wallpapers? do you have enough after this? if not repeat removeFirst
                val unclaimedTransaction = spentTransactions.removeAt(0)
                unclaimedTransactions.add(unclaimedTransaction)

                // remove from Collection Store to make Visually Locked
                unclaimedTransaction.remixIds
                    ?.map { CreditsModel.CreditId(it) }?.apply {
                        assetGateRepository.removeAll2(this)
                        spentTransactionsSorted?.removeAll(this)
                    }

            } else {
                break
            }
        }

        // if current remix became locked
        if (unclaimedTransactions.any { spentTransaction ->
                spentTransaction.remixIds?.contains(
                    currentWallpaperManager.getCurrentLive().value?.creditId()?.value
                ) == true
            }) {
            val lastWallpaperCreditsId = spentTransactionsSorted?.firstOrNull()
                ?: wallpaperRepository.getDefaultCreditId()
            currentWallpaperManager.setCurrentWallpaper(
                lastWallpaperCreditsId,
                null,
                reason = "Unlocked wallpapers deleted so reverting to latest bought or default"
            )
        }

        // These local spends are excluded when local storage is rebuilt below.
        val mergedSpentTransactions = spentTransactionsMerged.plus(unclaimedTransactions)

        // Updating what we've determined in cloud so it becomes the source of truth to sync
        updateCreditsTransactionsInFirebase(spentTransactions)

        // When any local spend was matched or dropped, local storage is rebuilt. Rewarded and
        // purchased are local combined with cloud, and spent is local minus those spends combined
        // with cloud spends. Otherwise the cloud list is saved as it is.
        if (mergedSpentTransactions.isNotEmpty()) {
            val restoredRewarded =
                actionCreditsRepository.getRewardedTransactions().value?.plusIfDistinct(
                    appTransactions.rewardedTransactions
                ) ?: listOf()
            val restoredPurchased =
                actionCreditsRepository.getPurchasedTransactions().value?.plusIfDistinct(
                    appTransactions.purchasedTransactions
                ) ?: listOf()
            val unlockedSpent =
                actionCreditsRepository.getSpentTransactions().value?.toMutableList()?.apply {
                    removeAll(mergedSpentTransactions)
                }?.plusIfDistinct(appTransactions.spentTransactions) ?: listOf()
            val restoreTransactions = AppTransactions(
                restoredRewarded,
                restoredPurchased,
                unlockedSpent
            )
            actionCreditsRepository.restoreTransactions(restoreTransactions)
        } else {
            actionCreditsRepository.saveTransactions(creditTransactions)
        }
        Logger.info("[firestore] updated credit transactions in local storage")
    }

    /**
     * The cloud list is read before the local list is pushed, so it reflects the state before this
     * sync. Entries with a null wallpaperId are skipped, and the rest are passed to the store as
     * CreditIds.
     */
    private suspend fun syncRewardUnlockedWallpapers() {
        val unlockedWallpapersFromFirebase = rewardUnlockedWallpaperFirestoreRepository
            .getUnlocked()
        updateUnlockedWallpapersInFirebase()
        if (unlockedWallpapersFromFirebase.isNotEmpty()) {
            val wallpaperIds = unlockedWallpapersFromFirebase
                .filter { it.wallpaperId != null }
                .map { CreditsModel.CreditId(it.wallpaperId!!) }
            assetGateRepository.remove(wallpaperIds)
            Logger.info("[firestore] updated reward unlocked wallpapers in local storage")
        }
    }

    /**
     * Builds a single list tagged "purchased", "rewarded" and "spent". Spent entries come from the
     * argument when one is given, otherwise from the local live list, and only they carry designId
     * and remixIds. No save call is made when all three lists are empty.
     */
    private suspend fun updateCreditsTransactionsInFirebase(spentTransactions: List<CreditsSpentTransaction>? = null) {
        val creditsTransactionsListFromPurchase: List<CreditsTransaction> =
            actionCreditsRepository.getPurchasedTransactions().value?.map {
                CreditsTransaction(
                    it.dateTime,
                    it.credits,
                    it.transactionId,
                    type = "purchased"
                )
            } ?: emptyList()
        val creditsTransactionsListFromRewards: List<CreditsTransaction> =
            actionCreditsRepository.getRewardedTransactions().value?.map {
                CreditsTransaction(
                    it.dateTime,
                    it.credits,
                    it.transactionId,
                    type = "rewarded"
                )
            } ?: emptyList()
        val creditsTransactionsListSpent: List<CreditsTransaction> =
            (spentTransactions ?: actionCreditsRepository.getSpentTransactions().value)
                ?.map {
                    CreditsTransaction(
                        it.dateTime,
                        it.credits,
                        it.transactionId,
                        type = "spent",
                        designId = it.designId,
                        remixIds = it.remixIds
                    )
                } ?: emptyList()

        val creditsTransactions = creditsTransactionsListFromPurchase
            .plus(creditsTransactionsListFromRewards)
            .plus(creditsTransactionsListSpent)
        if (creditsTransactions.isNotEmpty()) {
            creditsFirestoreRepository.saveTransactions(creditsTransactions)
            Logger.info("[firestore] updating credits transactions successful - %s", creditsTransactions)
        }
    }

    private suspend fun updateUnlockedWallpapersInFirebase() {
        val remixesUnlockedInFirebase =
            assetGateRepository.getPrimaryLive().requireValue().map {
                RewardUnlockedWallpaper(it.value)
            }
        if(remixesUnlockedInFirebase.isNotEmpty()) {
            rewardUnlockedWallpaperFirestoreRepository.saveUnlocked(remixesUnlockedInFirebase)
            Logger.info("[firestore] updateUnlockedWallpapersInFirebase successful - %s", remixesUnlockedInFirebase)
        }
    }

    /**
     * A real local choice wins and is written to the cloud. When the local value is null or the
     * default credit id, the cloud value is applied instead, if one exists. For example, a local
     * default with cloud X sets X locally.
     */
    private suspend fun syncCurrentWallpaper() {
        val localCurrentWallpaper = currentWallpaperManager.getCurrentLive().value
        if (localCurrentWallpaper == null || localCurrentWallpaper.creditId() == wallpaperRepository.getDefaultCreditId()) {
            currentWallpaperFirestoreRepository.getCurrentWallpaper()?.let {
                currentWallpaperManager.setCurrentWallpaper(
                    it,
                    null,
                    reason = "Updated via Firestore"
                )
            }
        } else {
            currentWallpaperFirestoreRepository.saveCurrentWallpaper(localCurrentWallpaper.creditId())
        }
    }

    /**
     * Same read-then-push order as the reward unlocks. Cloud favorites overwrite local storage
     * only when the cloud list is non-empty.
     */
    private suspend fun syncFavoriteWallpapers() {
        val favoritesFromFirebase = favoritesFirestoreRepository.getFavorites()
        updateFavoritesInFirebase()
        if(favoritesFromFirebase.isNotEmpty()) {
            wallpaperFavoritesRepository.saveFavorites(favoritesFromFirebase)
            Logger.info("[firestore] updated favorite wallpapers in local storage")
        }
    }

    private suspend fun updateFavoritesInFirebase() {
        val favoritesFromLocal = wallpaperFavoritesRepository.getFavoritesLive().requireValue()
        if (favoritesFromLocal.isNotEmpty()){
            favoritesFirestoreRepository.saveFavorites(favoritesFromLocal)
            Logger.info("[firestore] updating favorites successful - %s", favoritesFromLocal)
        }
    }

    /**
     * The account is deleted before Google access is revoked; if deleteAccount throws, revocation
     * is not attempted.
     */
    suspend fun deleteUser() {
        firebaseAuthManager.deleteAccount()
        googleAuthManager.revokeGoogleAccess()
    }

    class NewestFirstComparator: Comparator<CreditsSpentTransaction> {
        override fun compare(o1: CreditsSpentTransaction, o2: CreditsSpentTransaction): Int {
            // Comparing o2 to o1 reverses the natural dateTime order, so later transactions sort
            // first.
            return o2.dateTime.compareTo(o1.dateTime)
        }
    }

    /**
     * The three cloud deletes run in sequence, and an exception in one skips the ones after it.
     */
    suspend fun deleteUserData() {
        rewardUnlockedWallpaperFirestoreRepository.deleteUnlocked()
        creditsFirestoreRepository.deleteCredits()
        userFirestoreRepository.deleteUserData()
    }

    /**
     * Firebase sign-out happens immediately. Google sign-out is launched in viewModelScope on the
     * provider's dispatcher, so this returns before it finishes, and it is cancelled if the
     * ViewModel is cleared first.
     */
    fun resetSession() {
        firebaseAuthManager.signOut()
        viewModelScope.launch(coroutineContextProvider.dispatcher()) {
            googleAuthManager.signOut()
        }
    }

    // Used by the sign-in sheet (GoogleSignInFragment); see SignInSheetMembers.kt for the rest.
    val resourceProvider: StringRepository get() = stringRepository
    val dispatchers: CoroutineContextProvider get() = coroutineContextProvider

    /**
     * Runs the full sync without the Firebase sign-in or any loading and message updates;
     * exceptions go to the caller.
     */
    suspend fun syncFromPreviousAccount() = syncAllData()

    /** After Google sign-in: signs in to Firebase with the account, syncs, then closes the sheet. */
    suspend fun onSignedIn() {
        finishSignIn(com.telmeto.swirlwalls.R.string.sign_in_error)
    }

    /** After the new account signed in: the previous account's data now goes to the new one. */
    suspend fun onAccountChanged() {
        if (finishSignIn(com.telmeto.swirlwalls.R.string.change_account_error)) signInState = AccountSyncState.START
    }

    /**
     * check throws when signInWithGoogleCredential returns false, and the same catch handles that
     * and any sync exception. On failure, loading is turned off, the string for errorResId is
     * posted and false is returned. On success, loading is turned off, creditsEvents fires and
     * true is returned.
     */
    private suspend fun finishSignIn(errorResId: Int): Boolean {
        try {
            check(firebaseAuthManager.signInWithGoogleCredential()) { "Firebase sign-in failed" }
            syncAllData()
        } catch (e: Exception) {
            Logger.error(e, "[firestore] sign-in failed")
            isLoadingLiveData.postValue(false)
            messageEvents.postValue(stringRepository.getString(errorResId))
            return false
        }
        isLoadingLiveData.postValue(false)
        creditsEvents.postValue(Unit)
        return true
    }
}
