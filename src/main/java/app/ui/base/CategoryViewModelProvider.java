package app.ui.base;

import nm.a_2;

public final class CategoryViewModelProvider implements a_2 {

    public static final class SingletonHolder {
        public static final CategoryViewModelProvider INSTANCE = new CategoryViewModelProvider();
    }

    @Override
    public Object get() {
        return new CategoryViewModel();
    }
}
