/*
 * Adds a reported width and height to the session lifecycle.
 */
package app.graphics;

public abstract interface SizedSurface
  extends Session
{
  public abstract int getHeight();
  
  public abstract int getWidth();
}
