/*
 * Holds one string describing a billing result as a value object: equals and hashCode depend only
 * on that string, and a null string is allowed.
 */
package app.navargs;

import app.factory.StringBuilderUtils;

import app.factory.StringBuilders;

public  final class BillingErrorArguments {
    public  final String billingResultAsString;

    public BillingErrorArguments( String billingResultAsString) {
        this.billingResultAsString = billingResultAsString;
    }

    @Override
    public boolean equals( Object obj) {
        if (this != obj) {
            if (obj instanceof BillingErrorArguments) {
                BillingErrorArguments other=(BillingErrorArguments)obj;
                // areEqual compares null-safely, so two instances that both hold a null string
                // count as equal.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.billingResultAsString, other.billingResultAsString)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }



    @Override
    public int hashCode() {
        String str = this.billingResultAsString;
        // A null string hashes to 0, which keeps hashCode consistent with equals treating two
        // nulls as equal.
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder append=StringBuilders.create("BillingErrorArguments(billingResultAsString=");

        return StringBuilderUtils.appendAndBuild(append, this.billingResultAsString, ")");
    }



}
