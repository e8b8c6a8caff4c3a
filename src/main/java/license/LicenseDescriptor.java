package license;

/**
 * The product a licence is bought for, as the feature-meter screens name it: the flavour's
 * companion ("licence key") app, companion.FlavorSettings.
 */
public interface LicenseDescriptor {
    /** The product's display name. */
    String getName();
}
