package app.di.providers;

import adconfig.AdConfigSource;

import gi.e_2;

import java.util.List;

import sf.n_2;

/**
 * Holds the ordered factory list that InlineAdConfigChain walks. equals and hashCode depend only
 * on this list.
 */
public final class InlineAdConfigFactories {
  public final List<AdConfigSource> factories;

  public InlineAdConfigFactories(AdConfigSource factories) {
    this.factories = n_2.r(factories);
  }

  /**
   * The list is stored as given, not copied, so later changes by the caller show through.
   */
  public InlineAdConfigFactories(List<? extends AdConfigSource> factories) {
    this.factories = (List<AdConfigSource>) factories;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof InlineAdConfigFactories)) return false;
    final InlineAdConfigFactories other = (InlineAdConfigFactories) o;
    return e_2.c(factories, other.factories);
  }

  @Override public int hashCode() {
    // A null list hashes to 0.
    return factories != null ? factories.hashCode() : 0;
  }

  @Override public String toString() {
    return "InlineAdConfigFactories(factories=" + factories + ")";
  }
}
