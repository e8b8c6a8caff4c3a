// Stand-in for the DiscreteScrollView library (com.yarolegovich:discrete-scrollview), not on Maven Central.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Changes an item view by its distance from the centre: position 0 is the centred item, -1 and 1
 * its neighbours.
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
