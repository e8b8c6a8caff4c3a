/*
 * Two gesture setting levels, BASIC and GRANULAR.
 */
package gesture;

public enum GestureLevel {
  BASIC, GRANULAR
}
