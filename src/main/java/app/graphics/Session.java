/*
 * Declares the start, stop and destroy lifecycle shared by rendering sessions.
 */
package app.graphics;

public abstract interface Session
{
  public abstract void destroy();



  public abstract void start();

  public abstract void stop();
}
