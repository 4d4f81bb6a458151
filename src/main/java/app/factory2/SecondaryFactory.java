package app.factory2;

import i3.e_2;
import i3.i_2;

import app.data.repository.ActionDispatcher;
import app.data.repository.LiveLocationRepository;
import app.data.repository.NavigationRepositories;

/**
 * The constructor is private, so instances come only from create(). Each get() builds a fresh
 * LiveLocationActionCreator.
 */
public final class SecondaryFactory implements e_2<LiveLocationActionCreator> {
  private final i_2<ActionDispatcher> firstProvider;

  private final i_2<LiveLocationRepository> secondProvider;

  private final i_2<NavigationRepositories> thirdProvider;

  private SecondaryFactory(i_2<ActionDispatcher> firstProvider,
      i_2<LiveLocationRepository> secondProvider,
      i_2<NavigationRepositories> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static SecondaryFactory create(i_2<ActionDispatcher> firstProvider,
      i_2<LiveLocationRepository> secondProvider,
      i_2<NavigationRepositories> thirdProvider) {
    return new SecondaryFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static LiveLocationActionCreator newInstance(ActionDispatcher dispatcher,
      LiveLocationRepository liveLocationRepository, NavigationRepositories repositories) {
    return new LiveLocationActionCreator(dispatcher, liveLocationRepository, repositories);
  }

  @Override
  public LiveLocationActionCreator get() {
    // Every field is read on each call. The argument order must match the
    // LiveLocationActionCreator constructor: dispatcher, live-location repository, then
    // repositories.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
