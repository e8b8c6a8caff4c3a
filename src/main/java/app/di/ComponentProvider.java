package app.di;

public class ComponentProvider implements nm.a_2<Object> {
    public final AppComponent component;

    public ComponentProvider(AppComponent component) {
        this.component = component;
    }

    @Override // nm.a_2
    public Object get() {
        // Passes the component's self reference, not the component, to each new factory.
        return new AppComponent.RendererFragmentFactory(this.component.self, null);
    }
}
