package app.di;

/**
 * Base of the binding holders AppComponent hands to its switching providers: the flavor set
 * ({@link AppDependencies}), the default set ({@link AppServices}) and the pair that picks
 * between them ({@link FlavorBinding}). They only hold lazily created bindings.
 */
public abstract class ProviderBase {
}
