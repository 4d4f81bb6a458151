/*
 * Lets Dagger build PoiReviewActor from five dependency providers. create() stores the providers,
 * and get() resolves each one and passes the instances to newInstance(), which calls the actor's
 * constructor in the same parameter order. newInstance() can also be called on its own with ready
 * instances, so no providers are needed.
 */
package app.domain;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationRepositories;
import app.data.repository.PoiRepository;
import app.data.repository.UserAccountApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PoiReviewActor on every get(); nothing is cached here.
 */
public final class PoiReviewActorFactory implements Factory<PoiReviewActor> {
  /**
   * Field names don't match the types they provide, so go by the declared type. By position the
   * fields hold ActionDispatcher, PoiRepository, ExceptionMapper, NavigationRepositories and
   * UserAccountApi.
   */
  private final Provider<ActionDispatcher> placeProvider;

  private final Provider<PoiRepository> dateProvider;

  private final Provider<ExceptionMapper> locationProvider;

  private final Provider<NavigationRepositories> userProvider;

  private final Provider<UserAccountApi> sessionProvider;

  private PoiReviewActorFactory(Provider<ActionDispatcher> placeProvider,
      Provider<PoiRepository> dateProvider, Provider<ExceptionMapper> locationProvider,
      Provider<NavigationRepositories> userProvider, Provider<UserAccountApi> sessionProvider) {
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
  public static PoiReviewActorFactory create(Provider<ActionDispatcher> placeProvider,
      Provider<PoiRepository> dateProvider, Provider<ExceptionMapper> locationProvider,
      Provider<NavigationRepositories> userProvider, Provider<UserAccountApi> sessionProvider) {
    return new PoiReviewActorFactory(placeProvider,dateProvider,locationProvider,userProvider,sessionProvider);
  }

  /**
   * Passes the five instances through unchecked, in the positions the PoiReviewActor constructor
   * takes them.
   */
  public static PoiReviewActor newInstance(ActionDispatcher place, PoiRepository date,
      ExceptionMapper location, NavigationRepositories user, UserAccountApi session) {
    return new PoiReviewActor(place,date,location,user,session);
  }

  /**
   * Each call returns a distinct actor. Whether its dependencies are shared between actors depends
   * on each provider's own scope.
   */
  @Override
  public PoiReviewActor get() {
    // Calls get() on all five providers in declaration order before constructing.
    return newInstance(placeProvider.get(),dateProvider.get(),locationProvider.get(),userProvider.get(),sessionProvider.get());
  }
}
