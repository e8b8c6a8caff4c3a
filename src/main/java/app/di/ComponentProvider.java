/*
 * Each get call creates a new RendererFragmentFactory from the held AppComponent's self field,
 * with null as the second argument.
 */
package app.di;

public class ComponentProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public ComponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new AppComponent.RendererFragmentFactory(this.component.self, null);
    }
}
