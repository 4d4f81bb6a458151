/*
 * Supplies LiveLocationActionCreator objects to Dagger through its Factory interface. create
 * stores three providers. Each get() takes a dispatcher, a live location repository and the
 * navigation repositories from them and passes them, in that order, to newInstance, which calls
 * the creator's constructor.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.ActionDispatcher;
import app.data.repository.LiveLocationRepository;
import app.data.repository.NavigationRepositories;

public final class LiveLocationActionCreatorFactory implements Factory<LiveLocationActionCreator> {
  private final Provider<ActionDispatcher> firstProvider;

  private final Provider<LiveLocationRepository> secondProvider;

  private final Provider<NavigationRepositories> thirdProvider;

  private LiveLocationActionCreatorFactory(Provider<ActionDispatcher> firstProvider,
      Provider<LiveLocationRepository> secondProvider,
      Provider<NavigationRepositories> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  /**
   * This is the only way to build the factory, since the constructor is private. The providers are
   * only stored here, so none of them is resolved until get() runs.
   */
  public static LiveLocationActionCreatorFactory create(Provider<ActionDispatcher> firstProvider,
      Provider<LiveLocationRepository> secondProvider,
      Provider<NavigationRepositories> thirdProvider) {
    return new LiveLocationActionCreatorFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static LiveLocationActionCreator newInstance(ActionDispatcher dispatcher,
      LiveLocationRepository liveLocationRepository, NavigationRepositories repositories) {
    return new LiveLocationActionCreator(dispatcher, liveLocationRepository, repositories);
  }

  @Override
  public LiveLocationActionCreator get() {
    // Every call builds a new creator and asks each of the three providers again.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
