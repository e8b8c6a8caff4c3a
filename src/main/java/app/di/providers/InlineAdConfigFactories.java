/*
 * Holds the ordered list of ad config sources that InlineAdConfigChain walks; a single source
 * becomes a one-element list. Equality, hash and text form all follow only that list, so two
 * holders with equal lists compare equal.
 */
package app.di.providers;

import adconfig.AdConfigSource;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;



public final class InlineAdConfigFactories {
  public final List<AdConfigSource> factories;

  public InlineAdConfigFactories(AdConfigSource factories) {
    this.factories = kotlin.collections.CollectionsKt.listOf(factories);
  }

  public InlineAdConfigFactories(List<? extends AdConfigSource> factories) {
    this.factories = (List<AdConfigSource>) factories;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof InlineAdConfigFactories)) return false;
    final InlineAdConfigFactories other = (InlineAdConfigFactories) o;
    return Intrinsics.areEqual(factories, other.factories);
  }

  @Override public int hashCode() {
    // A null list hashes to 0, which agrees with equals(), where two null lists count as equal.
    return factories != null ? factories.hashCode() : 0;
  }

  @Override public String toString() {
    return "InlineAdConfigFactories(factories=" + factories + ")";
  }
}
