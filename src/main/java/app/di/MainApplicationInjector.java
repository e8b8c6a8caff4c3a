package app.di;

import telmeto.application.MainApplication;

import zl.a_2;

/**
 * Typed to MainApplication. The nested Builder is abstract and needs a concrete subclass.
 */
public interface MainApplicationInjector extends a_2<MainApplication> {

  abstract class Builder implements a_2.a_3<MainApplication> {}
}
