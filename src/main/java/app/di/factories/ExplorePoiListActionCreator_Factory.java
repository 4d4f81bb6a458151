/*
 * Dagger factory for ExplorePoiListActionCreator. create stores three providers, and each get()
 * pulls one value from each of them and passes them to newInstance, which calls the constructor.
 * Every get() therefore builds a new creator. newInstance can also be called directly when the
 * dispatcher, repository and exception mapper are already at hand.
 */
package app.di.factories;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.ExploreRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExplorePoiListActionCreator_Factory implements Factory<ExplorePoiListActionCreator> {
  private final Provider<ActionDispatcher> firstProvider;

  private final Provider<ExploreRepository> secondProvider;

  private final Provider<ExceptionMapper> thirdProvider;

  private ExplorePoiListActionCreator_Factory(Provider<ActionDispatcher> firstProvider,
      Provider<ExploreRepository> secondProvider, Provider<ExceptionMapper> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ExplorePoiListActionCreator_Factory create(Provider<ActionDispatcher> firstProvider,
      Provider<ExploreRepository> secondProvider, Provider<ExceptionMapper> thirdProvider) {
    return new ExplorePoiListActionCreator_Factory(firstProvider, secondProvider, thirdProvider);
  }

  public static ExplorePoiListActionCreator newInstance(ActionDispatcher dispatcher,
      ExploreRepository repository, ExceptionMapper exceptionMapper) {
    return new ExplorePoiListActionCreator(dispatcher, repository, exceptionMapper);
  }

  @Override
  public ExplorePoiListActionCreator get() {
    // Provider order matches constructor order: dispatcher, repository, then exception mapper.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
