/*
 * Immutable description of one remote-config key: its name, the default value used when a read
 * comes back unusable, and whether an empty string counts as a real value. Equality and hashing
 * cover all three fields, so two entries with the same key but different defaults are distinct map
 * keys.
 */
package telmeto.remoteconfig;

import telmeto.feature.WallpaperTier;

import app.factory.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

import text.BooleanConcat;

public final class ConfigEntry<T> {
    public final String key;
    public final T defaultValue;
    public final boolean allowEmptyValue;

    /**
     * Takes the key from the enum constant's name(), so renaming a WallpaperTier constant changes
     * the key that is looked up.
     */
    public ConfigEntry(WallpaperTier wallpaperTier, Object defaultValue, boolean allowEmptyValue, int mask) {
        String key = wallpaperTier.name();
        Intrinsics.checkNotNullParameter(key, "key");
        // Bit value 4 in mask means the flag was not given: allowEmptyValue is then ignored and
        // false. Example: mask = 4, allowEmptyValue = true gives false; mask = 0,
        // allowEmptyValue = true gives true.
        boolean allowEmpty = (mask & 4) != 0 ? false : allowEmptyValue;
        this.key = key;
        // The cast is unchecked under erasure; the default's runtime type is not verified against
        // T here.
        this.defaultValue = (T) defaultValue;
        this.allowEmptyValue = allowEmpty;
    }

    /**
     * Same mask rule as the enum constructor: bit 4 set forces allowEmptyValue to false. The key
     * is stored as given, with no null check.
     */
    public ConfigEntry(String key, Object defaultValue, boolean allowEmptyValue, int mask) {
        boolean allowEmpty = false;
        if ((mask & 4) != 0) {
        } else {
            allowEmpty = allowEmptyValue;
        }
        this.key = key;
        this.defaultValue = (T) defaultValue;
        this.allowEmptyValue = allowEmpty;
    }

    public final String getKey() {
        return this.key;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ConfigEntry) {
            ConfigEntry configEntry = (ConfigEntry) obj;
            if (Intrinsics.areEqual(this.key, configEntry.key) && Intrinsics.areEqual(this.defaultValue, configEntry.defaultValue) && this.allowEmptyValue == configEntry.allowEmptyValue) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        String str = this.key;
        int i = 0;
        // Example: key "a" (hash 97), a null default and allowEmptyValue true give (97*31 + 0)*31
        // + 1 = 93218.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        T t = this.defaultValue;
        if (t != null) {
            i = t.hashCode();
        }
        int i2 = (hashCode + i) * 31;
        boolean z = this.allowEmptyValue;
        if (z) {
            z = true;
        }
        return i2 + (z ? 1 : 0);
    }

    public String toString() {
        StringBuilder builder = StringBuilders.create("ConfigEntry(key=");
        builder.append(this.key);
        builder.append(", default=");
        builder.append(this.defaultValue);
        builder.append(", allowEmptyValue=");
        return BooleanConcat.concat(builder, this.allowEmptyValue, ")");
    }
}
