/*
 * Holds one stored colour remix as an immutable record. Every field is final and set once by the
 * constructor, which checks only that the id and the credit type are not null. Any other reference
 * field, including the seven palette colours, may be null.
 */
package storage;

/**
 * One colour remix as stored locally: its ids, name and main colour, price flag and position, an
 * optional image (URL, type and options), alignment and side names, tier name and the seven
 * palette colours.
 */
public final class RemixColorEntity {
    public final String creditId;
    public final String name;
    /**
     * The main colour is a primitive int, so unlike the palette colours below it is always
     * present.
     */
    public final int color;
    public final String creditType;
    public final boolean premium;
    public final int position;
    /**
     * The three image fields are unchecked Strings, so a remix without an image can hold null in
     * each of them.
     */
    public final String imageUrl;
    public final String imageType;
    public final String imageOptions;
    public final String alignment;
    public final String side;
    public final String taldaRex;
    /**
     * Each palette colour is a boxed Integer, so a missing colour is null and stays distinct from
     * a colour value of zero.
     */
    public final Integer colorDominant;
    public final Integer colorVibrant;
    public final Integer colorVibrantDark;
    public final Integer colorVibrantLight;
    public final Integer colorMuted;
    public final Integer colorMutedDark;
    public final Integer colorMutedLight;

    public RemixColorEntity(String creditId, String name, int color, String creditType, boolean premium, int position,
                            String imageUrl, String imageType, String imageOptions, String alignment, String side,
                            String taldaRex, Integer colorDominant, Integer colorVibrant, Integer colorVibrantDark,
                            Integer colorVibrantLight, Integer colorMuted, Integer colorMutedDark, Integer colorMutedLight) {
        // A null creditId or creditType throws here, before any field is set, so every entity has
        // both.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(creditId, "creditId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(creditType, "creditType");
        this.creditId = creditId;
        this.name = name;
        this.color = color;
        this.creditType = creditType;
        this.premium = premium;
        this.position = position;
        this.imageUrl = imageUrl;
        this.imageType = imageType;
        this.imageOptions = imageOptions;
        this.alignment = alignment;
        this.side = side;
        this.taldaRex = taldaRex;
        this.colorDominant = colorDominant;
        this.colorVibrant = colorVibrant;
        this.colorVibrantDark = colorVibrantDark;
        this.colorVibrantLight = colorVibrantLight;
        this.colorMuted = colorMuted;
        this.colorMutedDark = colorMutedDark;
        this.colorMutedLight = colorMutedLight;
    }
}
