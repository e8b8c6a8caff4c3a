/*
 * Value wrapper for a millisecond timestamp, equal and hashed by that number.
 */
package time;

import app.factory.StringBuilders;

public final class OperationTimestamp {
    public final long millis;

    public OperationTimestamp(long millis) {
        this.millis = millis;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OperationTimestamp) {
                OperationTimestamp operationTimestamp = (OperationTimestamp) obj;
                return this.millis == operationTimestamp.millis;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long value = this.millis;
        // Folds the high 32 bits into the low 32: millis 4294967297, that is 2^32 + 1, gives 1 ^ 1
        // = 0.
        return (int) (value ^ (value >>> 32));
    }

    public String toString() {
        return StringBuilders.create("OperationTimestamp(millis=").append(this.millis).append(")").toString();
    }
}
