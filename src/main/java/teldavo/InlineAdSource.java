package teldavo;

import ad.AdDescriptorProvider;
import ad.InlineAdInitDescriptor;

import java.util.List;

import sf.n_2;

public final class InlineAdSource extends AdDescriptorProvider {
    public final List<InlineAdInitDescriptor> adTypes = n_2.r(
            InlineAdConfig2.config
    );

    /**
     * Every call returns the same list, built once per instance from InlineAdConfig2.config.
     */
    @Override
    public List<InlineAdInitDescriptor> getDescriptors() {
        return adTypes;
    }
}
