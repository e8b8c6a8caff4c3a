package image.svg;

import android.content.Context;
import android.util.LruCache;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;

/**
 * Reads SVG files from the app's assets, keeping the most recent ones parsed.
 */
public class SvgFetcher {
    private final Context context;
    private final LruCache<String, SVG> cache = new LruCache<>(16);

    public SvgFetcher(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The parsed asset, or null when it is missing or not a valid SVG. */
    public SVG fetch(String fileName) {
        SVG svg = this.cache.get(fileName);
        if (svg != null) {
            return svg;
        }
        try {
            svg = SVG.getFromAsset(this.context.getAssets(), fileName);
        } catch (IOException | SVGParseException e) {
            timber.log.Timber.w(e, "Cannot read SVG asset %s", fileName);
            return null;
        }
        this.cache.put(fileName, svg);
        return svg;
    }
}
