package shuffle;

import model.RenderContext;

/** The remix the shuffle picked, with the name it is announced under. */
public final class ShuffleItem {
    public final RenderContext remix;
    public final String name;

    public ShuffleItem(RenderContext remix, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remix, "remix");
        this.remix = remix;
        this.name = name;
    }
}
