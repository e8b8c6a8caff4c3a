/*
 * Value object naming the descriptor, handle and controller classes and the root layout resource
 * of one inline ad kind, with equality, hashing and text built over all four fields.
 */
package ad;

import app.factory.StringBuilders;

public final class InlineAdInitDescriptor {
    /**
     * All four fields are fixed at construction, and any of the classes may be null.
     */
    public final Class<?> adControllerClass;
    public final Class<?> adDescriptorClass;
    public final Class<?> adHandleClass;
    public final int rootLayoutId;

    public InlineAdInitDescriptor(Class<?> adDescriptorClass, Class<?> adHandleClass, Class<?> adControllerClass, int rootLayoutId) {
        this.adDescriptorClass = adDescriptorClass;
        this.adHandleClass = adHandleClass;
        this.adControllerClass = adControllerClass;
        this.rootLayoutId = rootLayoutId;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once; otherwise all four fields must match, and
        // Intrinsics.areEqual treats two null classes as equal.
        if (this != obj) {
            if (obj instanceof InlineAdInitDescriptor) {
                InlineAdInitDescriptor inlineAdInitDescriptor = (InlineAdInitDescriptor) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.adDescriptorClass, inlineAdInitDescriptor.adDescriptorClass) && kotlin.jvm.internal.Intrinsics.areEqual(this.adHandleClass, inlineAdInitDescriptor.adHandleClass) && kotlin.jvm.internal.Intrinsics.areEqual(this.adControllerClass, inlineAdInitDescriptor.adControllerClass) && this.rootLayoutId == inlineAdInitDescriptor.rootLayoutId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Class<?> descriptorClass = this.adDescriptorClass;
        int controllerHash = 0;
        // Null classes hash as 0, so the result is ((d*31 + h)*31 + c)*31 + rootLayoutId, with int
        // overflow wrapping. With all three classes null and rootLayoutId 5, the result is 5.
        int descriptorHash = (descriptorClass != null ? descriptorClass.hashCode() : 0) * 31;
        Class<?> handleClass = this.adHandleClass;
        int handleHash = (descriptorHash + (handleClass != null ? handleClass.hashCode() : 0)) * 31;
        Class<?> controllerClass = this.adControllerClass;
        if (controllerClass != null) {
            controllerHash = controllerClass.hashCode();
        }
        return ((handleHash + controllerHash) * 31) + this.rootLayoutId;
    }

    @Override
    public String toString() {
        // Classes appear as their toString text, or null, and StringBuilderUtil.appendPair appends
        // the tail and returns the whole string. For rootLayoutId 7 the tail is ",
        // rootLayoutId=7)".
        StringBuilder builder = StringBuilders.newBuilder("InlineAdInitDescriptor(adDescriptorClass=");
        builder.append(this.adDescriptorClass);
        builder.append(", adHandleClass=");
        builder.append(this.adHandleClass);
        builder.append(", adControllerClass=");
        builder.append(this.adControllerClass);
        builder.append(", rootLayoutId=");
        return StringBuilderUtil.appendPair(builder, this.rootLayoutId, ")");
    }
}
