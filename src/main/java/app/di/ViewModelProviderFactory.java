/*
 * Resolves a requested view model class to one of the injected providers and returns a fresh
 * instance from it. An exact key match wins, then the first key assignable to the request, and
 * otherwise creation fails.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * The injected ViewModelProvider.Factory: each view model class a component binds is created by
 * its provider, so the view model gets the component's objects.
 */
public final class ViewModelProviderFactory implements ViewModelProvider.Factory {

    private final Map<Class<?>, Provider<? extends ViewModel>> creators;

    public ViewModelProviderFactory(Map<Class<?>, Provider<? extends ViewModel>> creators) {
        this.creators = creators;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<? extends ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            // With no exact key, a bound subclass can serve a request for its supertype; when
            // several match, the map's iteration order picks one.
            for (Map.Entry<Class<?>, Provider<? extends ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        return (T) creator.get();
    }
}
