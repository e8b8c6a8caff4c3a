package app.di;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import telmeto.ProcessStarterHelperService;
import telmeto.application.MainApplication;

/**
 * The application component, in the form Dagger generates it: the root AndroidInjector of
 * MainApplication. It owns the module-body switching providers (ServiceFactory, UiProviders,
 * ProviderSwitch, ...) and the subcomponent-factory providers (*FactoryProvider, ObjectFactory*),
 * and nests the subcomponents they name:
 * <ul>
 * <li>{@link ModuleComponent}: the MainActivity subcomponent. {@link ActivityComponent} is the
 * same subcomponent seen by the providers of its second fragment set, so both provider kinds
 * get one object and every fragment of MainActivity has one injection path;</li>
 * <li>{@link SingleFragmentActivityComponent}: the SingleFragmentActivity subcomponent;</li>
 * <li>{@link ActivityComponentImpl}: the BottomSheetFragmentActivity subcomponent.</li>
 * </ul>
 * Each top-level entry (activity, service, receiver, backup agent) is a class key of the
 * dispatching map built in {@link #mapOfClassOfAndProviderOfAndroidInjectorFactoryOf()}; a class
 * without an entry fails loudly in DispatchingAndroidInjector ("No injector factory bound").
 * Entries are added together with their nested factory and subcomponent as the injected
 * classes join the build.
 */
public final class AppComponent implements MainApplicationInjector {

    public final MainApplication application;

    public final AppComponent self = this;

    private Provider<Object> processStarterServiceFactoryProvider;

    private AppComponent(MainApplication applicationParam) {
        this.application = applicationParam;
        initialize(applicationParam);
    }

    public static MainApplicationInjector.Builder factory() {
        return new Factory();
    }

    /**
     * Creates the component's providers. Each subcomponent factory is a new object per get(), as
     * in the generated code; the switching providers are created here once per component.
     */
    private void initialize(final MainApplication applicationParam) {
        this.processStarterServiceFactoryProvider = new ProcessStarterServiceFactoryProvider(self);
    }

    /**
     * Injector factories by class of the injected object. Only the classes whose subcomponents
     * are joined appear here.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        MapBuilder<Class<?>, Provider<AndroidInjector.Factory<?>>> builder = MapBuilder.newMapBuilder(1);
        builder.put(ProcessStarterHelperService.class, asFactoryProvider(processStarterServiceFactoryProvider));
        return builder.build();
    }

    /** The subcomponent-factory providers are Provider&lt;Object&gt;; the map holds them as factories. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Provider<AndroidInjector.Factory<?>> asFactoryProvider(Provider<Object> provider) {
        return (Provider) provider;
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(
                mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(MainApplication arg0) {
        injectMainApplication(arg0);
    }

    private MainApplication injectMainApplication(MainApplication instance) {
        instance.androidInjector = dispatchingAndroidInjectorOfObject();
        return instance;
    }

    /** The component factory: MainApplication.prepare() builds one component per process. */
    public static final class Factory extends MainApplicationInjector.Builder {
        private Factory() {
        }

        @Override
        public MainApplicationInjector create(MainApplication arg0) {
            Preconditions.checkNotNull(arg0);
            return new AppComponent(arg0);
        }
    }

    /**
     * The MainActivity subcomponent as its second fragment set sees it (providers typed
     * ActivityComponent: home, settings root/gestures, credits, errors, ObjectFactory1..10).
     * The one concrete subcomponent is {@link ModuleComponent}; {@code selfComponent} is that
     * object, so factories built from either name share the activity's bindings.
     */
    public abstract static class ActivityComponent {
        public final AppComponent appComponent;

        public final ModuleComponent selfComponent;

        ActivityComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            this.selfComponent = (ModuleComponent) this;
        }
    }

    /**
     * The MainActivity subcomponent (created by MainActivitySubcomponentFactory for each
     * MainActivity instance). Its fragment injector factories are provided by the
     * ModuleComponent- and ActivityComponent-typed providers.
     */
    public static final class ModuleComponent extends ActivityComponent {
        ModuleComponent(AppComponent appComponent) {
            super(appComponent);
        }
    }

    /**
     * The SingleFragmentActivity subcomponent: the four upgrade screens of
     * nav_graph_single_fragment_activity.
     */
    public static final class SingleFragmentActivityComponent {
        public final AppComponent appComponent;

        public final SingleFragmentActivityComponent selfComponent = this;

        SingleFragmentActivityComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
    }

    /** The BottomSheetFragmentActivity subcomponent: UpdateOverviewFragment (ObjectFactory3). */
    public static final class ActivityComponentImpl {
        public final AppComponent appComponent;

        public final ActivityComponentImpl self = this;

        ActivityComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
    }

    /** Top-level service injector factory (ProcessStarterServiceFactoryProvider). */
    public static final class ProcessStarterServiceFactory implements AndroidInjector.Factory<ProcessStarterHelperService> {
        private final AppComponent appComponent;

        ProcessStarterServiceFactory(AppComponent appComponent, Object unused) {
            this.appComponent = appComponent;
        }

        @Override
        public AndroidInjector<ProcessStarterHelperService> create(ProcessStarterHelperService arg0) {
            Preconditions.checkNotNull(arg0);
            return new ProcessStarterHelperServiceComponent(appComponent, arg0);
        }
    }

    /** ProcessStarterHelperService has no injected members; the subcomponent only completes the injection. */
    public static final class ProcessStarterHelperServiceComponent implements AndroidInjector<ProcessStarterHelperService> {
        public final AppComponent appComponent;

        public final ProcessStarterHelperServiceComponent self = this;

        ProcessStarterHelperServiceComponent(AppComponent appComponent, ProcessStarterHelperService arg0) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(ProcessStarterHelperService arg0) {
        }
    }
}
