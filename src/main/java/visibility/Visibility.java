/*
 * Exposes an observable flag that says whether something is currently visible.
 */
package visibility;

import androidx.lifecycle.LiveData;

public interface Visibility {
  LiveData<Boolean> isVisible();
}
