/*
 * Writes each slider progress into the rotationSpeed preference after dividing it by 20 and
 * logging it. For example, 126 becomes 6.3 and 6 becomes 0.3; a null value throws on unboxing.
 */
package app.settings.items;

import androidx.lifecycle.Observer;
import logging.Logger;

public final class RotationSpeedObserver<T> implements Observer {
  public final RotationSpeedItem owner;

  @Override
  public final void onChanged(Object it) {
    double progress = (Float) it / 20;
    Logger.log("rotationSpeedIntensityProgress=%.3f", progress);
    this.owner.owner.owner.userPreferences.rotationSpeed().set(progress);
  }

  public RotationSpeedObserver(RotationSpeedItem owner) {
    this.owner = owner;
  }
}
