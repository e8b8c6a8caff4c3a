/*
 * Saves the interval slider's position. The Float is turned into an int by MathUtil.toInt, logged,
 * and used as an index into ScheduledChangeType.values(); that constant's value field goes into
 * the scheduledChangeInterval preference.
 */
package app.settings.items;

import telmeto.settings.scheduledchange.ScheduledChangeType;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import math.MathUtil;

public final class ScheduleIntervalObserver<T> implements Observer {
  public final ScheduleIntervalItem owner;

  @Override
  public final void onChanged(Object value) {
    Float it = (Float) value;
    Intrinsics.checkNotNullExpressionValue(it, "it");
    int scheduledChangeSliderValue = MathUtil.toInt(it);
    Logger.log("scheduledChangeSliderValue=%s", scheduledChangeSliderValue);
    // An index outside the enum's range throws ArrayIndexOutOfBoundsException before anything is
    // saved.
    this.owner.owner.owner.userPreferences.scheduledChangeInterval().set(ScheduledChangeType.values()[scheduledChangeSliderValue]
        .value);
  }

  public ScheduleIntervalObserver(ScheduleIntervalItem owner) {
    this.owner = owner;
  }
}
