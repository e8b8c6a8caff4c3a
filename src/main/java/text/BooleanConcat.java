/*
 * Appends the flag as true or false, then infix, and returns the builder's full text.
 */
package text;

public final class BooleanConcat {
  public static String concat(StringBuilder sb, boolean prefix, String infix) {
    sb.append(prefix);
    sb.append(infix);
    return sb.toString();
  }
}
