/*
 * Joins its five arguments in order; for example, ("Page ", 2, " of ", 5, "") builds "Page 2 of
 * 5".
 */
package action.databinding;

public final class StringConcat {
    public static StringBuilder concat(String prefix, int currentPage, String connector, int total, String page) {
        return new StringBuilder().append(prefix).append(currentPage).append(connector).append(total).append(page);
    }
}
