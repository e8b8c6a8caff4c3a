/*
 * Tests the Google sign-in sheet and the account settings screen inside a started MainActivity,
 * with the wallpaper API rule in place. The sign-in test follows a cancelled sign-in result to the
 * error toast; the sign-out test signs a Firebase user in first, opens the account screen and
 * clicks its sign-out row. Each test ends with a sign-out so no Firebase user carries over to the
 * next one.
 */
package telmeto.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.telmeto.swirlwalls.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import app.di.AppObjects;
import app.di.WallpaperApiRule;
import app.navargs.AppNavigator;
import navigation.NavigateData;
import settingsbase.SettingsListFragment;
import signin.GoogleSignInFragment;
import com.telmeto.firestoreui.SignInReason;
import telmeto.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Google sign-in sheet and the account settings screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Rule
    public final WallpaperApiRule wallpaperApi = new WallpaperApiRule();
    private MainActivity activity;


    @After
    public void stop() {
        FirebaseAuth.getInstance().signOut();
    }

    private void startMain() {
        activity = AppObjects.startMain();
    }

    /**
     * Drains the main looper ten times with 50 ms sleeps between, about half a second in all, so
     * work finishing on other threads can post back and be run.
     */
    private void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void signInThatGoogleDoesNotCompleteReportsAnError() throws InterruptedException {
        startMain();
        GoogleSignInFragment sheet = GoogleSignInFragment.Companion.newInstance(SignInReason.USER_INITIATED);
        sheet.show(activity.getSupportFragmentManager(), GoogleSignInFragment.class.getName());
        shadowOf(Looper.getMainLooper()).idle();

        // the Google button passes the click of the button inside it on
        ((ViewGroup) sheet.requireView().findViewById(R.id.signInButton)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click must have started the sign-in activity for a result.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(signIn);
        // A cancelled result with an empty intent stands for a sign-in that does not complete.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        idle();

        assertEquals(activity.getString(R.string.sign_in_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, sheet.requireView().findViewById(R.id.signInButton).getVisibility());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signOutSignsOutAndClosesTheAccountScreen() throws InterruptedException {
        // Signed in before the activity starts, so the account screen finds a current user.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token-account-test", null));
        startMain();
        NavigateData account = ((AppNavigator) activity.navigationActions).settingsAccountDestination();
        Fragment shown = AppObjects.open(activity, account);
        RecyclerView list = ((SettingsListFragment) shown).getSettingsList();
        // The list is measured and laid out by hand at 1080 by 5000 pixels so its rows are bound
        // and findViewHolderForAdapterPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);

        // rows: account, sign out, data export, transfer, delete
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Signing out must also navigate away from the account screen.
        assertNotEquals(R.id.settingsAccountFragment, AppObjects.destination(activity));
    }
}
