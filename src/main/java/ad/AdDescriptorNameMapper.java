package ad;

public final class AdDescriptorNameMapper extends an.j_2 implements zm.l_2 {
    public static final AdDescriptorNameMapper INSTANCE = new AdDescriptorNameMapper();

    public AdDescriptorNameMapper() {
        super(1);
    }

    /**
     * Returns the simple name of the descriptor class. Unlike hashCode, this assumes
     * adDescriptorClass is non-null.
     */
    @Override
    public Object m(Object obj) {
        InlineAdInitDescriptor inlineAdInitDescriptor = (InlineAdInitDescriptor) obj;
        gi.e_2.i(inlineAdInitDescriptor, "it");
        return inlineAdInitDescriptor.adDescriptorClass.getSimpleName();
    }
}
