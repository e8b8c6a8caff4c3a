package solmenix;

import androidx.lifecycle.MutableLiveData;

public final class ValueSetter extends an.j_2 implements zm.p_2 {
   public final MutableLiveData liveData;

   /**
    * The key argument is ignored. Only the value, cast to Boolean, is written.
    */
   @Override
   public Object invoke(Object key, Object value) {
      this.liveData.l((Boolean) value);
      return om.o_2.a;
   }

   public ValueSetter(MutableLiveData liveData) {
      super(2);
      this.liveData = liveData;
   }
}
