/*
 * Abstract source of the inline ad descriptors; subclasses supply the list.
 */
package ad;

import java.util.List;

public abstract class AdDescriptorProvider {
    public abstract List<InlineAdInitDescriptor> getDescriptors();
}
