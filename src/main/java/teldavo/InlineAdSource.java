/*
 * Provides the inline ad descriptors as a one-element list holding InlineAdConfig2.config. The
 * list is built per instance and returned unchanged by getDescriptors().
 */
package teldavo;

import ad.AdDescriptorProvider;
import ad.InlineAdInitDescriptor;

import java.util.List;



public final class InlineAdSource extends AdDescriptorProvider {
    public final List<InlineAdInitDescriptor> adTypes = kotlin.collections.CollectionsKt.listOf(
            InlineAdConfig2.config
    );

    @Override
    public List<InlineAdInitDescriptor> getDescriptors() {
        return adTypes;
    }
}
