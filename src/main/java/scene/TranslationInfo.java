package scene;

import action.types.Direction;

import java.util.Objects;

/**
 * How an animated layer scrolls its texture: towards direction, one texture width (or height)
 * every amount seconds. A flick along the same axis changes the direction. pendingRotation, when
 * not 0, is the fixed angle the layer is held at while it scrolls.
 */
public class TranslationInfo {
    public Direction direction;
    /** Seconds per texture width (or height). */
    public final float amount;
    public final float pendingRotation;

    public TranslationInfo(Direction direction, float amount, float pendingRotation) {
        this.direction = direction;
        this.amount = amount;
        this.pendingRotation = pendingRotation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TranslationInfo)) return false;
        TranslationInfo that = (TranslationInfo) o;
        return direction == that.direction && amount == that.amount && pendingRotation == that.pendingRotation;
    }

    @Override
    public int hashCode() {
        return Objects.hash(direction, amount, pendingRotation);
    }

    @Override
    public String toString() {
        return "TranslationInfo(direction=" + direction + ", amount=" + amount + ", pendingRotation=" + pendingRotation + ")";
    }
}
