package app.domain;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationRepositories;
import app.data.repository.PoiRepository;
import app.data.repository.UserAccountApi;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new RaldaTiaActor on every get(); nothing is cached here.
 */
public final class FiveDependencyProviderFactory implements e_2<RaldaTiaActor> {
  private final i_2<ActionDispatcher> placeProvider;

  private final i_2<PoiRepository> dateProvider;

  private final i_2<ExceptionMapper> locationProvider;

  private final i_2<NavigationRepositories> userProvider;

  private final i_2<UserAccountApi> sessionProvider;

  private FiveDependencyProviderFactory(i_2<ActionDispatcher> placeProvider,
      i_2<PoiRepository> dateProvider, i_2<ExceptionMapper> locationProvider,
      i_2<NavigationRepositories> userProvider, i_2<UserAccountApi> sessionProvider) {
    this.placeProvider = placeProvider;
    this.dateProvider = dateProvider;
    this.locationProvider = locationProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Argument order must match the constructor and newInstance parameters. Swapping two providers
   * of different types fails to compile.
   */
  public static FiveDependencyProviderFactory create(i_2<ActionDispatcher> placeProvider,
      i_2<PoiRepository> dateProvider, i_2<ExceptionMapper> locationProvider,
      i_2<NavigationRepositories> userProvider, i_2<UserAccountApi> sessionProvider) {
    return new FiveDependencyProviderFactory(placeProvider,dateProvider,locationProvider,userProvider,sessionProvider);
  }

  public static RaldaTiaActor newInstance(ActionDispatcher place, PoiRepository date,
      ExceptionMapper location, NavigationRepositories user, UserAccountApi session) {
    return new RaldaTiaActor(place,date,location,user,session);
  }

  @Override
  public RaldaTiaActor get() {
    // Calls get() on all five providers in declaration order before constructing.
    return newInstance(placeProvider.get(),dateProvider.get(),locationProvider.get(),userProvider.get(),sessionProvider.get());
  }
}
