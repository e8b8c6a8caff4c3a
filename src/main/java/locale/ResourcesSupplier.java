package locale;

import an.j_2;

import android.content.Context;

import zm.a_2;

/**
 * Returns the resources of the context passed at construction.
 */
public final class ResourcesSupplier extends j_2 implements a_2 {

    public final Context context;

    public ResourcesSupplier(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object invoke() {
        // Reads them from the context on every invoke; nothing is cached here.
        return context.getResources();
    }
}
