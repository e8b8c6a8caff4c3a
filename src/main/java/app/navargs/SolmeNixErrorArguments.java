/*
 * Wraps one ErrorType as a value object: equals and hashCode depend only on that field, and
 * toString prints it inside the class name.
 */
package app.navargs;

import telmeto.error.ErrorType;

import app.factory.StringBuilders;

public final class SolmeNixErrorArguments {
    public final ErrorType errorType;

    public SolmeNixErrorArguments( ErrorType errorType) {
        this.errorType = errorType;
    }

    @Override
    public boolean equals( Object obj) {
        if (this != obj) {
            // The instanceof test also rejects null; two null error types count as equal.
            if ((obj instanceof SolmeNixErrorArguments) && kotlin.jvm.internal.Intrinsics.areEqual(this.errorType, ((SolmeNixErrorArguments) obj).errorType)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ErrorType type = this.errorType;
        // A null type hashes to 0, consistent with equals.
        if (type != null) {
            return type.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder append=StringBuilders.create("SolmeNixErrorArguments(errorType=");
        append.append(this.errorType);
        append.append(")");

        return append.toString();
    }
}
