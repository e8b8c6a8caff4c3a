/*
 * Abstract ViewModel base with no members of its own; RewardViewModel extends it.
 */
package app.reward;

import androidx.lifecycle.ViewModel;

public abstract class BaseRewardViewModel extends ViewModel {
}
