/*
 * Appends prefix, infix and suffix to the builder in that order and returns its entire contents.
 */
package cytatia.installstate;

public final class StringConcat {
  public static String concat(StringBuilder sb, String prefix, String infix, String suffix) {
    sb.append(prefix);
    sb.append(infix);
    sb.append(suffix);
    return sb.toString();
  }
}
