package app.di.providers;

import action.ads.inline.InlineAdConfig;

import adconfig.AdConfigSource;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import ad.NavigationHost;

/** Asks each factory in turn and returns the first config that is not null. */
public final class InlineAdConfigChain implements AdConfigSource {
  public final List<AdConfigSource> factories;

  /**
   * The chain keeps the same list object as the factories holder, so both see the same order and
   * contents.
   */
  public InlineAdConfigChain(InlineAdConfigFactories factories) {
    Intrinsics.checkNotNullParameter(factories, "factories");
    this.factories = factories.factories;
  }

  /**
   * List order is priority. The first non-null config wins and later factories are not asked. An
   * empty list, or all nulls, gives null.
   */
  @Override public InlineAdConfig create(NavigationHost action,
      NavigationHost destination) {
    final Iterator<AdConfigSource> iterator = factories.iterator();
    while (iterator.hasNext()) {
      AdConfigSource factory = iterator.next();
      InlineAdConfig config = factory.create(action, destination);
      if (config != null) {
        return config;
      }
    }
    return null;
  }

  /** The same walk, under the name of the source contract. */
  @Override public InlineAdConfig createConfig(NavigationHost descriptor, NavigationHost fallbackDescriptor) {
    return create(descriptor, fallbackDescriptor);
  }
}
