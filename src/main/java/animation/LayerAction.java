/*
 * Small value types that describe what a layer just did: a drag touch in a direction, a flick from
 * a given source in a direction, or the shared no-op action with Direction.NONE.
 * AnimatedLayerAnimationController submits them to its AnimationHost. DragTouch and FlickAction
 * compare by value, while NoneAction keeps identity equality and is used through its single
 * instance.
 */
package animation;

import action.types.Direction;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import sensor.rotation.FlickSource;

public abstract class LayerAction {
    /**
     * Base copy of the direction; DragTouch and FlickAction each declare their own field of the
     * same name that hides this one, and both fields receive the same value.
     */
    public final Direction direction;

    public Direction getDirection() {
        return this.direction;
    }

    /**
     * The marker argument is ignored; subclasses pass null.
     */
    public LayerAction(Direction direction, DefaultConstructorMarker marker) {
        this.direction = direction;
    }

    public static final class DragTouch extends LayerAction {
        public final Direction direction;

        public DragTouch(Direction direction) {
            super(direction, null);
            // Throws on a null direction through the Kotlin runtime, but only after the base
            // constructor has already stored it.
            Intrinsics.checkNotNullParameter(direction, "direction");
            this.direction = direction;
        }

        @Override
        public Direction getDirection() {
            return this.direction;
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }

            if(!(other instanceof DragTouch)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.direction, ((DragTouch)other).direction)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int directionHash = this.direction == null ? 0 : this.direction.hashCode();

            return directionHash;
        }

        @Override
        public String toString() {
            return "DragTouch(direction=" + this.direction + ')';
        }
    }
    public static final class NoneAction extends LayerAction {
        /**
         * Single shared instance; NoneAction has no equals override, so two NoneAction objects are
         * equal only when they are the same object.
         */
        public static final NoneAction noneInstance = new NoneAction();

        public NoneAction() {
            super(Direction.NONE, null);
        }
    }
    public static final class FlickAction extends LayerAction {
        public final FlickSource flickType;
        public final Direction direction;

        public FlickAction(FlickSource flickType, Direction direction) {
            super(direction, null);
            Intrinsics.checkNotNullParameter(flickType, "flickType");
            Intrinsics.checkNotNullParameter(direction, "direction");
            this.flickType = flickType;
            this.direction = direction;
        }

        @Override
        public Direction getDirection() {
            return this.direction;
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }

            if(!(other instanceof FlickAction)) {
                return false;
            }

            // Sources are compared by reference, then directions by value.
            if(this.flickType != ((FlickAction)other).flickType) {
                return false;
            }

            if(!Intrinsics.areEqual(this.direction, ((FlickAction)other).direction)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int flickTypeHash = this.flickType == null ? 0 : this.flickType.hashCode();
            int directionHash = this.direction == null ? 0 : this.direction.hashCode();

            // Combines the two hashes with the usual 31 multiplier, so actions with the same
            // source and direction hash alike.
            return flickTypeHash * 31 + directionHash;
        }

        @Override
        public String toString() {
            return "Flick(flickType=" + this.flickType + ", direction=" + this.direction + ')';
        }
    }
}
