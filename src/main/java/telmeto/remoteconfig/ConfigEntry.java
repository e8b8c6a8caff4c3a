package telmeto.remoteconfig;

import telmeto.feature.WallpaperTier;

import app.factory.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

import text.BooleanConcat;

public final class ConfigEntry<T> {
    public final String key;
    public final T defaultValue;
    public final boolean allowEmptyValue;

    public ConfigEntry(WallpaperTier wallpaperTier, Object t, boolean z, int i) {
        String str = wallpaperTier.name();
        Intrinsics.checkNotNullParameter(str, "key");
        // Bit value 4 in i means the flag was not given: z is then ignored and allowEmptyValue is
        // false. Example: i = 4, z = true gives false; i = 0, z = true gives true.
        boolean z2 = (i & 4) != 0 ? false : z;
        this.key = str;
        this.defaultValue = (T) t;
        this.allowEmptyValue = z2;
    }

    public ConfigEntry(String str, Object t, boolean z, int i) {
        boolean z2 = false;
        if ((i & 4) != 0) {
        } else {
            z2 = z;
        }
        this.key = str;
        this.defaultValue = (T) t;
        this.allowEmptyValue = z2;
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
            // Equality covers all three fields, so entries that share a key but differ in default
            // or flag are not equal.
            if (Intrinsics.areEqual(this.key, configEntry.key) && Intrinsics.areEqual(this.defaultValue, configEntry.defaultValue) && this.allowEmptyValue == configEntry.allowEmptyValue) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        String str = this.key;
        int i = 0;
        // A null key or default hashes as 0, and a true flag adds 1, which keeps the hash
        // consistent with equals.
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
