/*
 * Supplies a device identifier string; DeviceIdentity implements it lazily.
 */
package app.util;

// ===== app/util/DeviceIdProvider.java =====
public interface DeviceIdProvider {
    String getDeviceId();
}
