/*
 * Dagger Android injector for MainApplication, whose abstract Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di;

import telmeto.application.MainApplication;

import dagger.android.AndroidInjector;

public interface MainApplicationInjector extends AndroidInjector<MainApplication> {

  abstract class Builder implements AndroidInjector.Factory<MainApplication> {}
}
