/*
 * Returns a new StringBuilder holding the two strings in order, ready for more appends.
 */
package ad;

public final class StringConcat {
    public static StringBuilder concat(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2);
    }
}
