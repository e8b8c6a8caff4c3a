/*
 * Writes the post-drag rotation intensity from a slider into user preferences, scaling the raw
 * value by one twentieth.
 */
package app.settings.items;

import androidx.lifecycle.Observer;

public final class PostDragRotationListener<T> implements Observer {
    public final SliderOwner owner;

    public PostDragRotationListener(SliderOwner $owner) {
        owner = $owner;
    }

    @Override
    public void onChanged(Object obj) {
        // For example, 10 becomes 0.5 and 20 becomes 1.0; the quotient is computed in float and
        // then widened to double.
        double postDragRotationIntensityProgress = (Float) obj / 20;
        timber.log.Timber.d("postDragRotationIntensityProgress=%.3f",
                postDragRotationIntensityProgress);
        owner.item.parent.userPreferences.getPostDragRotationIntensityState().setValue(
                postDragRotationIntensityProgress);
    }
}
