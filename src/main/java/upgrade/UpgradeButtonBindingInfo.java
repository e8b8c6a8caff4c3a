/*
 * Immutable value holding an upgrade method, its button label and an icon resource id. Equality,
 * hash code and text are all derived from these three fields.
 */
package upgrade;

import telmeto.upgrade.UpgradeType;

import app.factory.StringBuilders;

import ad.StringBuilderUtil;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeButtonBindingInfo {

    /**
     * How the user can upgrade.
     */
    public final UpgradeType method;

    /**
     * The text shown on the button label.
     */
    public final CharSequence label;

    /**
     * Icon resource id, compared by value in equals and added last in hashCode.
     */
    public final int iconRes;

    public UpgradeButtonBindingInfo(UpgradeType method, CharSequence label, int iconRes) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(label, "label");
        this.method = method;
        this.label = label;
        this.iconRes = iconRes;
    }

    @Override
    public boolean equals(Object other) {
        // Returns true for the same reference. Otherwise it is true only for another
        // UpgradeButtonBindingInfo with equal method, label and iconRes; labels are compared with
        // equals, so a String and a styled CharSequence of the same text differ.
        if (this != other) {
            if (other instanceof UpgradeButtonBindingInfo) {
                UpgradeButtonBindingInfo info = (UpgradeButtonBindingInfo) other;
                if (Intrinsics.areEqual(method, info.method) && Intrinsics.areEqual(label, info.label)
                        && iconRes == info.iconRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        UpgradeType upgradeType = method;
        // Computes (hash(method) * 31 + hash(label)) * 31 + iconRes, counting a null field as 0,
        // which is consistent with equals.
        int result = (upgradeType != null ? upgradeType.hashCode() : 0) * 31;
        CharSequence text = this.label;
        return (result + (text != null ? text.hashCode() : 0)) * 31 + iconRes;
    }

    @Override
    public String toString() {
        // The icon id is printed under the key "icon", not "iconRes".
        return StringBuilderUtil.appendAndToString(
                StringBuilders.newBuilder("UpgradeButtonBindingInfo(method=").append(method)
                        .append(", label=").append(label).append(", icon="), iconRes, ")");
    }
}
