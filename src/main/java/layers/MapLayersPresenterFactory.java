package layers;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.MapRepresentationRepository;

import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new presenter from the providers' current values; nothing is cached here.
 */
public final class MapLayersPresenterFactory implements e_2<MapLayersPresenter> {
    private final i_2<ActionDispatcher> basePresenterProvider;

    private final i_2<MapRepresentationRepository> layerRepositoryProvider;

    private final i_2<ExceptionMapper> representationRepositoryProvider;

    /**
     * Private, so create is the only way to obtain a factory.
     */
    private MapLayersPresenterFactory(
            i_2<ActionDispatcher> basePresenterProvider,
            i_2<MapRepresentationRepository> layerRepositoryProvider,
            i_2<ExceptionMapper> representationRepositoryProvider) {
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

    public static MapLayersPresenterFactory create(
            i_2<ActionDispatcher> basePresenterProvider,
            i_2<MapRepresentationRepository> layerRepositoryProvider,
            i_2<ExceptionMapper> representationRepositoryProvider) {
        return new MapLayersPresenterFactory(
                basePresenterProvider, layerRepositoryProvider, representationRepositoryProvider);
    }

    /**
     * Builds a presenter directly from dependencies the caller already holds, without going
     * through providers.
     */
    public static MapLayersPresenter newInstance(
            ActionDispatcher basePresenter,
            MapRepresentationRepository layerRepository,
            ExceptionMapper representationRepository) {
        return new MapLayersPresenter(
                basePresenter, layerRepository, representationRepository);
    }
}
