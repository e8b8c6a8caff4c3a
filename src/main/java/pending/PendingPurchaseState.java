package pending;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * What the pending-purchase layout shows: a title, a message, an optional footer and which of the
 * two buttons are visible, plus the two actions the layout's views trigger.
 */
public abstract class PendingPurchaseState extends ViewModel {
    public final MutableLiveData<Boolean> primaryVisible = new MutableLiveData<>();
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public final MutableLiveData<Boolean> secondaryVisible = new MutableLiveData<>();
    public final MutableLiveData<String> footer = new MutableLiveData<>();

    /** Closes the pending-purchase screen. */
    public abstract void onClosePendingPurchase();

    /** Checks the license again, to see whether the purchase went through. */
    public abstract void onResumeLicenseCheck();
}
