package solmenix;

import telmeto.feature.SolmeNixView;
import android.content.Context;
import android.view.LayoutInflater;
import model.Container;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * One lazy factory for three values, chosen by kind: 0 gives meter colours, 1 gives a layout
 * inflater, and any other value gives a container handle. Kinds 0 and 1 cast source to
 * SolmeNixView.
 */
public final class SolmeNixLazy extends Lambda implements Function0 {
    public final Object source;
    public final int kind;

    /**
     * Fixed to kind 2, because this source is a Container and would fail the view casts.
     */
    public SolmeNixLazy(Container source) {
        super(0);
        this.kind = 2;
        this.source = source;
    }

    public SolmeNixLazy(SolmeNixView source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                final Context context = ((SolmeNixView) source).getContext();
                return new SolmeNixColors(context);
            }
            case 1: {
                return LayoutInflater.from(((SolmeNixView) source).getContext());
            }
            default: {
                return new Container.Handle<>((Container) this.source);
            }
        }
    }
}
