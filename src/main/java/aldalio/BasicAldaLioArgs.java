/*
 * Immutable argument holder for the gesture a settings screen edits, with equality and hashing
 * based only on that gesture.
 */
package aldalio;

import app.factory.StringBuilders;
import gesture.GestureType;
import kotlin.jvm.internal.Intrinsics;

public final class BasicAldaLioArgs {
  public final GestureType gesture;

  public BasicAldaLioArgs(GestureType gesture) {
    Intrinsics.checkNotNullParameter(gesture, "gesture");
    this.gesture = gesture;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference is equal at once; otherwise only another BasicAldaLioArgs with an equal
    // gesture matches.
    if (this != other) {
      if (other instanceof BasicAldaLioArgs) {
        BasicAldaLioArgs args = (BasicAldaLioArgs)other;
        if (Intrinsics.areEqual(this.gesture, args.gesture)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    GestureType gesture = this.gesture;
    // The constructor rejects null, so objects built through it always hash to the gesture's own
    // hash code.
    return gesture != null ? gesture.hashCode() : 0;
  }

  @Override
  public String toString() {
    // For a gesture X this yields SettingsBasicAldaLioFragmentArgs(gesture=X).
    return StringBuilders.create("SettingsBasicAldaLioFragmentArgs(gesture=")
        .append(this.gesture)
            .append(")").toString();
  }
}
