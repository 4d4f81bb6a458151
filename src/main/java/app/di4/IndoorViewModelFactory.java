/*
 * Builds IndoorViewModel by constructor from an Application, an AppComponent and an
 * IndoorPresenter, each resolved from its provider on every get(). There is no module and no null
 * check, and each call returns a new view model because newInstance always uses new.
 */
package app.di4;

import android.app.Application;

import app.res.AppComponent;

import indoor.IndoorPresenter;
import ir.obredex.presentation.indoor.IndoorViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IndoorViewModelFactory implements Factory<IndoorViewModel> {
  private final Provider<Application> p0;

  private final Provider<AppComponent> p1;

  private final Provider<IndoorPresenter> p2;

  private IndoorViewModelFactory(Provider<Application> p0, Provider<AppComponent> p1,
      Provider<IndoorPresenter> p2) {
    this.p0 = p0;
    this.p1 = p1;
    this.p2 = p2;
  }

  public static IndoorViewModelFactory create(Provider<Application> p0, Provider<AppComponent> p1,
      Provider<IndoorPresenter> p2) {
    return new IndoorViewModelFactory(p0, p1, p2);
  }

  public static IndoorViewModel newInstance(Application p0, AppComponent p1, IndoorPresenter p2) {
    return new IndoorViewModel(p0, p1, p2);
  }

  @Override
  public IndoorViewModel get() {
    // The provider order matches the constructor's parameter order, so the two must stay aligned
    // if either changes.
    return newInstance( p0.get(), p1.get(), p2.get());
  }
}
