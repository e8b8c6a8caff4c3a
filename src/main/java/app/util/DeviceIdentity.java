/*
 * Supplies a device identifier, preferring the Android ID from secure settings and otherwise using
 * the lowercased manufacturer and model joined together. Both values are lazy, so the settings
 * lookup runs on the first getDeviceId() call and the result is reused after that.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

// ===== app/util/DeviceIdentity.java =====
public final class DeviceIdentity implements DeviceIdProvider {

    public final kotlin.Lazy deviceModel;
    public final kotlin.Lazy androidId;

    public DeviceIdentity(Context context) {
        androidId = kotlin.LazyKt.lazy(() -> {
            String raw = Settings.Secure.getString(context.getContentResolver(), "android_id");
            if (raw == null) {
                return null;
            }

            // An ID is kept only if it is longer than seven characters and is not one of the
            // listed placeholders. For example, "a1b2c3d4e5" passes, while "0" or "unknown" is
            // turned into null.
            boolean isValid =
                    (!(raw.length() == 0)) &&
                            (raw.length() > 7) &&
                            (!raw.equals("-1")) &&
                            (!raw.equals("0")) &&
                            (!raw.equals("null")) &&
                            (!raw.equals("id")) &&
                            (!raw.equals("unknown"));

            return isValid ? raw : null;
        });

        // Falls back to manufacturer + model when no usable Android ID exists.
        deviceModel = kotlin.LazyKt.lazy(() -> {
            String id = (String) this.androidId.getValue();
            if (id != null) {
                return id;
            }

            // No separator is inserted: manufacturer "Maker" and model "Phone 5" give "makerphone
            // 5".
            String manufacturer = Build.MANUFACTURER;
            String manufacturerLower = manufacturer.toLowerCase();

            String model = Build.MODEL;
            String modelLower = model.toLowerCase();

            return manufacturerLower + modelLower;
        });
    }

    @Override
    public String getDeviceId() {
        return (String) deviceModel.getValue();
    }
}
