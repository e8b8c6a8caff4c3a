package solmenix;

import androidx.lifecycle.MutableLiveData;

/**
 * Starts TRUE so the dim source flag has a value before the license state emits.
 */
public final class DimSourceFlagFactory extends an.j_2 implements zm.a_2 {
    public static final DimSourceFlagFactory INSTANCE = new DimSourceFlagFactory();

    public DimSourceFlagFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new MutableLiveData<>(Boolean.TRUE);
    }
}
