/*
 * Abstract set of a native ad's assets (texts, images, rating, media) plus hooks to register and
 * unregister a view, with helpers that render the assets for logging. toString collects every
 * asset, passing texts through sanitize and images through formatImage, which itself ends in
 * sanitize. sanitize wraps the value in indented lines and then strips the shared indent and the
 * blank first and last lines, so each logged value ends with a line break and the next label
 * starts on a new line.
 */
package ad;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import images.AdImageSource;
import app.factory.StringBuilders;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdAssets {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract AdImageSource getIcon();

    public abstract AdImageSource getLogo();

    public abstract List<AdImageSource> getImages();

    public abstract CharSequence getStore();

    public abstract CharSequence getPrice();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    /**
     * Defaults to Boolean.FALSE for subclasses that do not override it.
     */
    public Object getOverrideClickHandling() {
        return Boolean.FALSE;
    }

    public boolean hasVideoContent() {
        return false;
    }

    /** The ad network's media (image or video) content, for a media view; null by default. */
    public Object getMediaContent() {
        return null;
    }

    public abstract void registerView(NativeAdView2 view);

    public abstract void unregisterView();

    /**
     * Formats a value for logging: empty text becomes "<none>", the value is wrapped in
     * indented lines, and the common indent and the blank first and last lines are removed
     * the way Kotlin's trimIndent does it.
     */
    public final CharSequence sanitize(CharSequence text) {
        // TextUtils.isEmpty is true only for null or zero length, so whitespace-only text passes
        // through unchanged.
        String logValue = TextUtils.isEmpty(text)
                ? "<none>"
                : text.toString();
        // Gives four lines: an empty one, fifteen spaces plus the value, and two lines of fifteen
        // spaces each.
        String adjusted = StringBuilders.startingWith("\n")
                .append("               ").append(logValue).append("\n")
                .append("               ").append("\n")
                .append("               ")
                .toString();

        // For "Buy" this yields "", fifteen spaces plus "Buy", and two lines of fifteen spaces.
        List<String> lines = kotlin.text.StringsKt.lines(adjusted);
        List<String> nonEmptyLines = new ArrayList<>();
        for (String line : lines) {
            if (!kotlin.text.StringsKt.isBlank(line)) {
                nonEmptyLines.add(line);
            }
        }

        // Holds, for each non-blank line, the position of its first non-whitespace character; for
        // "Buy" that is the single entry 15.
        List<Integer> minCommonIndent = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(nonEmptyLines, 10));
        for (String currentLine : nonEmptyLines) {
            int index = -1;
            for (int i = 0, len = currentLine.length(); i < len; i++) {
                if (!kotlin.text.CharsKt.isWhitespace(currentLine.charAt(i))) {
                    index = i;
                    break;
                }
            }
            minCommonIndent.add(index == -1
                    ? Integer.valueOf(currentLine.length())
                    : Integer.valueOf(index));
        }

        // Stays null when no line is non-blank, as with a whitespace-only value, and then nothing
        // is cut.
        Integer smallestIndent = null;
        for (Integer indent : minCommonIndent) {
            if (smallestIndent == null || smallestIndent.compareTo(indent) > 0) {
                smallestIndent = indent;
            }
        }
        int minIndentToCut = smallestIndent != null ? smallestIndent : 0;

        // Identity, so the line is kept exactly as it is after the indent is cut.
        kotlin.jvm.functions.Function1<String, String> indentFunction = line -> line;
        int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(lines);
        List<String> trimmedLines = new ArrayList<>();
        int lineIndex = 0;
        for (String line : lines) {
            // The index can only turn negative through int overflow.
            if (lineIndex < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String result;
            // Blank lines are dropped only at the first and last positions. The blank middle line
            // survives as an empty string, so "Buy" is joined as "Buy" followed by a line break.
            if ((lineIndex == 0 || lineIndex == lastIndex) && kotlin.text.StringsKt.isBlank(line)) {
                result = null;
            } else {
                if (minIndentToCut < 0) {
                    throw new IllegalArgumentException(
                            "Requested character count " + minIndentToCut + " is less than zero.");
                }
                // Cuts at most the line's own length, so a line shorter than the common indent
                // becomes empty and does not make substring throw.
                int cut = line.length();
                if (minIndentToCut <= cut) {
                    cut = minIndentToCut;
                }
                String dropped = line.substring(cut);
                String indented = indentFunction.invoke(dropped);
                result = indented != null ? indented : line;
            }
            if (result != null) {
                trimmedLines.add(result);
            }
            lineIndex++;
        }
        return TextUtils.join("\n", trimmedLines);
    }

    @Override
    public String toString() {
        String imagesLog = "<none>";
        List<AdImageSource> images = getImages();
        if (images != null && images.size() != 0) {
            imagesLog = "";
            for (int ii = 0, size = images.size(); ii < size; ii++) {
                AdImageSource image = images.get(ii);
                // Each entry ends with a line break, because formatImage passes through sanitize.
                imagesLog += "image_" + ii + ": " + formatImage(image);
            }
        }

        // Every sanitized value ends with a line break. The star rating is appended raw and prints
        // as "null" when absent.
        String logValue = StringBuilders.startingWith("callToAction:")
                .append(sanitize(getCallToAction()))
                .append("headline: ").append(sanitize(getHeadline()))
                .append("body: ").append(sanitize(getBody()))
                .append("icon: ").append(formatImage(getIcon()))
                .append("images: ").append(imagesLog)
                .append("price: ").append(sanitize(getPrice()))
                .append("store: ").append(sanitize(getStore()))
                .append("advertiser: ").append(sanitize(getAdvertiser()))
                .append("starRating: ").append(getStarRating())
                .toString();
        return logValue;
    }

    public final CharSequence formatImage(AdImageSource image) {
        if (image == null) {
            return "<none>";
        }
        String value = "";
        Uri uri = image.getUri();
        if (uri != null) {
            String uriString = uri.toString();
            if (uriString != null) {
                value = uriString;
            }
        }
        Drawable drawable = image.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            value = StringConcat.concat(value, ", ")
                    .append(((BitmapDrawable) drawable).getBitmap().getWidth())
                    .append("x").append(((BitmapDrawable) drawable).getBitmap().getHeight())
                    .toString();
        }
        return sanitize(value);
    }
}
