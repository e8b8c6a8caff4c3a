/*
 * Supplies the lazily built flag that DimSourceImpl keeps as its dim-source flag, starting as TRUE
 * until a license value replaces it.
 */
package solmenix;

import androidx.lifecycle.MutableLiveData;

public final class DimSourceFlagFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DimSourceFlagFactory INSTANCE = new DimSourceFlagFactory();

    public DimSourceFlagFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new MutableLiveData<>(Boolean.TRUE);
    }
}
