package adconfig;

import action.ads.inline.InlineAdConfig;

import ad.NavigationHost;

/**
 * Makes the inline ad config of an ad descriptor, with a fallback descriptor shown when that ad
 * cannot be; null when this source does not handle the descriptor.
 */
public interface AdConfigSource {

    InlineAdConfig createConfig(NavigationHost descriptor, NavigationHost fallbackDescriptor);

    /** The same as createConfig, under the name the config chain calls. */
    default InlineAdConfig create(NavigationHost descriptor, NavigationHost fallbackDescriptor) {
        return createConfig(descriptor, fallbackDescriptor);
    }
}
