package errors;

import kotlin.NoWhenBranchMatchedException;

/**
 * Thrown where an exhaustive switch over a known set of constants (ad types, theme modes, permission
 * reasons, ...) meets a value it does not handle. kind tells which switch: 1 for a switch over an
 * enum's ordinals.
 */
public class UnknownAdTypeException extends NoWhenBranchMatchedException {
    public final int kind;

    public UnknownAdTypeException(int kind) {
        super("No branch for this value (kind " + kind + ")");
        this.kind = kind;
    }

    public UnknownAdTypeException() {
        this(1);
    }
}
