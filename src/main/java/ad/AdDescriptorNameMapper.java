/*
 * One-argument Kotlin function mapping an inline ad descriptor to the simple name of its
 * adDescriptorClass, shared as INSTANCE.
 */
package ad;

public final class AdDescriptorNameMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final AdDescriptorNameMapper INSTANCE = new AdDescriptorNameMapper();

    public AdDescriptorNameMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Arguments that are not descriptors fail this cast, and null fails the next check.
        InlineAdInitDescriptor inlineAdInitDescriptor = (InlineAdInitDescriptor) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inlineAdInitDescriptor, "it");
        return inlineAdInitDescriptor.adDescriptorClass.getSimpleName();
    }
}
