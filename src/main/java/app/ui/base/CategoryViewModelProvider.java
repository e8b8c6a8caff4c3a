/*
 * Serves as a Provider whose get builds a new CategoryViewModel each time; SingletonHolder keeps
 * one shared provider.
 */
package app.ui.base;

import javax.inject.Provider;

public final class CategoryViewModelProvider implements Provider {

    public static final class SingletonHolder {
        public static final CategoryViewModelProvider INSTANCE = new CategoryViewModelProvider();
    }

    @Override
    public Object get() {
        return new CategoryViewModel();
    }
}
