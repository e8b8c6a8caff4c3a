/*
 * An unchecked exception that carries no message or data of its own.
 */
package solmenix;

public final class SolmeNixException extends RuntimeException {
}
