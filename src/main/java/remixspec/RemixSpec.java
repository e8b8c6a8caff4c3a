/*
 * Immutable holder for a remix given outside the catalogue. It stores only what it is handed, with
 * no checks, defaults or derived values. Ids, the alignment and the side arrive as plain strings
 * rather than typed values, and the three sources sit beside the main image.
 */
package remixspec;

import image.Image;

import telmeto.wallpapers.model.Colors;

/**
 * A remix described in full outside the catalogue (for instance in a shared or deep-linked
 * configuration): ids as plain strings, its three preview sources, image and display options.
 */
public final class RemixSpec {
    public final String creditId;
    public final String name;
    public final Colors colors;
    public final Image sourceA;
    public final Image sourceB;
    public final Image sourceC;
    public final Image image;
    public final String creditType;
    public final boolean flipped;
    public final int columns;
    public final String alignmentName;
    public final String sideName;
    /**
     * Boxed so that it can be null, unlike flipped, which always has a value.
     */
    public final Boolean isVisible;
    public final String tier;
    /**
     * Also boxed and so may be null, which keeps an unset scale apart from any number.
     */
    public final Double scale;
    public final String text1;
    public final String text2;
    public final String text3;
    public final String text4;
    public final String text5;
    public final String text6;
    public final String text7;

    public RemixSpec(String creditId, String name, Colors colors, Image sourceA, Image sourceB, Image sourceC, Image image,
                     String creditType, boolean flipped, int columns, String alignmentName, String sideName,
                     Boolean isVisible, String tier, Double scale, String text1, String text2, String text3,
                     String text4, String text5, String text6, String text7) {
        // Every argument, null included, is stored unchanged; columns is taken as given with no
        // range check.
        this.creditId = creditId;
        this.name = name;
        this.colors = colors;
        this.sourceA = sourceA;
        this.sourceB = sourceB;
        this.sourceC = sourceC;
        this.image = image;
        this.creditType = creditType;
        this.flipped = flipped;
        this.columns = columns;
        this.alignmentName = alignmentName;
        this.sideName = sideName;
        this.isVisible = isVisible;
        this.tier = tier;
        this.scale = scale;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
    }
}
