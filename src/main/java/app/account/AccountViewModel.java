/*
 * Builds the account settings screen's row list once, in the constructor, and exposes it as
 * LiveData together with four event channels. Each clickable row carries an action object that
 * holds this view model. When invoked, the actions check the auth manager and either fire one of
 * the events or launch a job in the view model's coroutine scope. The injected repositories and
 * providers are kept in public fields so those actions and the dialog listener can reach them.
 */
package app.account;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import auth.AuthManager;
import auth.AuthUser;

import com.telmeto.swirlwalls.R;

import coroutines.CoroutineContextProvider;

import firestore.credits.CreditsFirestoreRepository;

import events.SingleLiveEvent;

import googleauth.GoogleAuthManager;

import items.SettingItem;
import items.SettingItemFactory;

import java.util.List;

import kotlin.Unit;

import firestore.rewards.RewardUnlockedWallpaperFirestoreRepository;



import strings.StringRepository;

import firestore.user.UserFirestoreRepository;

public final class AccountViewModel extends ViewModel {
    public final StringRepository stringRepository;
    public final AuthManager firebaseAuthManager;
    public final GoogleAuthManager googleAuthManager;
    public final CoroutineContextProvider coroutineContextProvider;
    public final RewardUnlockedWallpaperFirestoreRepository rewardUnlockedWallpaperRepository;
    public final CreditsFirestoreRepository creditsRepository;
    public final UserFirestoreRepository userRepository;
    /**
     * Holds the five rows in display order: account, sign out, data export, transfer, delete.
     */
    public final MutableLiveData<List<SettingItem>> settingItems;
    public final SingleLiveEvent<Unit> refreshEvent;
    /**
     * Carries any user-visible text, not only errors: DeleteAccountClickListener posts the
     * deletion progress string here too.
     */
    public final SingleLiveEvent<String> errorMessage;
    /**
     * Fired by DeleteAccountAction when a signed-in user picks the delete row.
     */
    public final SingleLiveEvent<Unit> signedInEvent;
    /**
     * Fired by TransferAccountAction on every tap, whether or not anyone is signed in.
     */
    public final SingleLiveEvent<Unit> transferEvent;

    public AccountViewModel(
            StringRepository stringRepository,
            AuthManager firebaseAuthManager,
            GoogleAuthManager googleAuthManager,
            CoroutineContextProvider coroutineContextProvider,
            RewardUnlockedWallpaperFirestoreRepository rewardUnlockedWallpaperFirestoreRepository,
            CreditsFirestoreRepository creditsFirestoreRepository,
            UserFirestoreRepository userFirestoreRepository
    ) {
        this.stringRepository = stringRepository;
        this.firebaseAuthManager = firebaseAuthManager;
        this.googleAuthManager = googleAuthManager;
        this.coroutineContextProvider = coroutineContextProvider;
        this.rewardUnlockedWallpaperRepository = rewardUnlockedWallpaperFirestoreRepository;
        this.creditsRepository = creditsFirestoreRepository;
        this.userRepository = userFirestoreRepository;

        String signInTitle = stringRepository.getString(R.string.sign_in_title_account);
        AuthUser currentUser = firebaseAuthManager.getCurrentUser();
        String accountName;
        // The assignment inside the condition reads displayName only when a user exists. A missing
        // user and a null name both give the fallback, so the summary never shows null. The name
        // is read once here, so signing in later does not change this row unless settingItems is
        // given a new list.
        if (currentUser == null || (accountName = currentUser.displayName) == null) {
            accountName = "Google";
        }

        // The action objects receive this before the event fields below are assigned. That order
        // works only because they read those fields when tapped, not when built.
        SettingItem[] items = new SettingItem[] {
                SettingItemFactory.createWithDefaults(
                        signInTitle,
                        accountName,
                        null,
                        4
                ),
                SettingItemFactory.createWithDefaults(
                        stringRepository.getString(R.string.sign_out),
                        null,
                        new SignOutAction(this),
                        2
                ),
                SettingItemFactory.create(
                        stringRepository.getString(R.string.data_export),
                        stringRepository.getString(R.string.data_export_summary),
                        NoOpAction.INSTANCE
                ),
                SettingItemFactory.create(
                        stringRepository.getString(R.string.transfer_account),
                        stringRepository.getString(R.string.transfer_account_summary),
                        new TransferAccountAction(this)
                ),
                SettingItemFactory.create(
                        stringRepository.getString(R.string.delete_account),
                        stringRepository.getString(R.string.delete_account_summary),
                        new DeleteAccountAction(this)
                )
        };

        settingItems = new MutableLiveData<>(kotlin.collections.CollectionsKt.listOf(items));
        refreshEvent = new SingleLiveEvent<>();
        errorMessage = new SingleLiveEvent<>();
        signedInEvent = new SingleLiveEvent<>();
        transferEvent = new SingleLiveEvent<>();
    }
}
