/*
 * Holds a manufacturer and model pair with value equality and turns it into a lookup key. toKey
 * joins the two with an underscore and can drop whitespace. equals, hashCode and toString all
 * treat either field as possibly null.
 */
package app.util;

import app.factory.StringBuilderUtils;
import app.factory.StringBuilders;

import java.util.Objects;

// ===== app/util/DeviceModel.java =====
public final class DeviceModel {

    public final String manufacturer;
    public final String model;

    public final String toKey(boolean replaceWhitespace) {
        String key = manufacturer + "_" + model;

        if (!replaceWhitespace) {
            return key;
        }

        // For example, "Maker Co" and "Model 5" give "Maker Co_Model 5", or "MakerCo_Model5" with
        // replaceWhitespace. A null field appears as the text "null".
        StringBuilder builder = new StringBuilder();
        for (char c : key.toCharArray()) {
            // When replaceWhitespace is true, every whitespace character (CharsKt.isWhitespace) is
            // dropped from the joined key; the "_" separator is kept.
            if (!kotlin.text.CharsKt.isWhitespace(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public DeviceModel(String manufacturer, String model) {
        this.manufacturer = manufacturer;
        this.model = model;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof DeviceModel)) {
            return false;
        }

        DeviceModel that = (DeviceModel) other;
        return Objects.equals(this.manufacturer, that.manufacturer)
                && Objects.equals(this.model, that.model);
    }

    @Override
    public int hashCode() {
        // Follows the same null rule as equals, so equal models share a hash. The fields combine
        // as 31 times the manufacturer hash plus the model hash, with null counting as 0.
        int result = manufacturer != null ? manufacturer.hashCode() : 0;
        result = result * 31 + (model != null ? model.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringBuilderUtils.appendAndClose(
                StringBuilders.create("DeviceModel(manufacturer=")
                        .append(manufacturer)
                        .append(", model="),
                model,
                ")"
        );
    }
}
