/*
 * Builds MapLayersPresenter instances for dependency injection with Dagger. create only stores the
 * three providers. Each get call pulls a fresh value from every provider and passes them to
 * newInstance, which constructs a new presenter, so no instance is cached here.
 */
package layers;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.MapRepresentationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MapLayersPresenterFactory implements Factory<MapLayersPresenter> {
    /**
     * Provider order matches the presenter constructor: dispatcher, repository, then exception
     * mapper.
     */
    private final Provider<ActionDispatcher> basePresenterProvider;

    private final Provider<MapRepresentationRepository> layerRepositoryProvider;

    private final Provider<ExceptionMapper> representationRepositoryProvider;

    private MapLayersPresenterFactory(
            Provider<ActionDispatcher> basePresenterProvider,
            Provider<MapRepresentationRepository> layerRepositoryProvider,
            Provider<ExceptionMapper> representationRepositoryProvider) {
        this.basePresenterProvider = basePresenterProvider;
        this.layerRepositoryProvider = layerRepositoryProvider;
        this.representationRepositoryProvider = representationRepositoryProvider;
    }

    @Override
    public MapLayersPresenter get() {
        return newInstance(
                basePresenterProvider.get(),
                layerRepositoryProvider.get(),
                representationRepositoryProvider.get());
    }

    /**
     * The providers are not called here, so their dependencies are resolved only when get runs,
     * once per call.
     */
    public static MapLayersPresenterFactory create(
            Provider<ActionDispatcher> basePresenterProvider,
            Provider<MapRepresentationRepository> layerRepositoryProvider,
            Provider<ExceptionMapper> representationRepositoryProvider) {
        return new MapLayersPresenterFactory(
                basePresenterProvider, layerRepositoryProvider, representationRepositoryProvider);
    }

    /**
     * Lets callers build a presenter from dependencies they already hold, without going through
     * the providers.
     */
    public static MapLayersPresenter newInstance(
            ActionDispatcher basePresenter,
            MapRepresentationRepository layerRepository,
            ExceptionMapper representationRepository) {
        return new MapLayersPresenter(
                basePresenter, layerRepository, representationRepository);
    }
}
