package app.di.factories;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.ExploreRepository;

import i3.e_2;
import i3.i_2;

/**
 * Builds ExplorePoiListActionCreator from a dispatcher, a repository and an exception mapper
 * provider. create only stores them.
 */
public final class ExplorePoiListActionCreator_Factory implements e_2<ExplorePoiListActionCreator> {
  private final i_2<ActionDispatcher> firstProvider;

  private final i_2<ExploreRepository> secondProvider;

  private final i_2<ExceptionMapper> thirdProvider;

  private ExplorePoiListActionCreator_Factory(i_2<ActionDispatcher> firstProvider,
      i_2<ExploreRepository> secondProvider, i_2<ExceptionMapper> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ExplorePoiListActionCreator_Factory create(i_2<ActionDispatcher> firstProvider,
      i_2<ExploreRepository> secondProvider, i_2<ExceptionMapper> thirdProvider) {
    return new ExplorePoiListActionCreator_Factory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Constructs the action creator from already resolved dependencies. Argument order matches its
   * constructor.
   */
  public static ExplorePoiListActionCreator newInstance(ActionDispatcher dispatcher,
      ExploreRepository repository, ExceptionMapper exceptionMapper) {
    return new ExplorePoiListActionCreator(dispatcher, repository, exceptionMapper);
  }

  @Override
  public ExplorePoiListActionCreator get() {
    // Every call resolves the three providers again and returns a new ExplorePoiListActionCreator.
    // The creator is never shared between calls.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
