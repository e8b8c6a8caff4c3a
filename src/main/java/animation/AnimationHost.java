/*
 * Receives layer actions, reports the current direction, and accepts zoom modes.
 */
package animation;

import action.types.Direction;

public interface AnimationHost {
    void submitAction(LayerAction action);

    Direction getDirection();

    void setMode(ZoomState mode);
}
