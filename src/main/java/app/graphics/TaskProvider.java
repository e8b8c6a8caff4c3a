/*
 * Exposes a single Runnable for a caller to obtain and run.
 */
package app.graphics;

public abstract interface TaskProvider
{
  public abstract Runnable getTask();
}
