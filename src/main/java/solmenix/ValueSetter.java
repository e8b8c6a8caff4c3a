/*
 * Two-argument callback that ignores its first argument and writes the second, cast to Boolean,
 * into the held LiveData with setValue.
 */
package solmenix;

import androidx.lifecycle.MutableLiveData;

public final class ValueSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public final MutableLiveData liveData;

   @Override
   public Object invoke(Object key, Object value) {
      this.liveData.setValue((Boolean) value);
      return kotlin.Unit.INSTANCE;
   }

   public ValueSetter(MutableLiveData liveData) {
      super(2);
      this.liveData = liveData;
   }
}
