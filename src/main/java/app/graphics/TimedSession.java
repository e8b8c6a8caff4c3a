/*
 * Adds a readable position and seeking, both as int values, to the session lifecycle.
 */
package app.graphics;

public abstract interface TimedSession
  extends Session
{
  public abstract int getPosition();
  
  public abstract void seekTo(int paramInt);
}
