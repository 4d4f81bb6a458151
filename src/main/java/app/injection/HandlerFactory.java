package app.injection;

import app.res.AppComponent;
import app.domain.PoiProductMenuAction;
import app.store.PoiProductMenuStore;
import app.location3.AppNavigationActions;

import i3.e_2;
import i3.i_2;

public final class HandlerFactory implements e_2<ProductViewModel> {

    private final i_2<AppComponent> firstProvider;

    private final i_2<PoiProductMenuAction> secondProvider;

    private final i_2<PoiProductMenuStore> thirdProvider;

    private final i_2<AppNavigationActions> fourthProvider;

    private HandlerFactory(
            i_2<AppComponent> firstProvider,
            i_2<PoiProductMenuAction> secondProvider,
            i_2<PoiProductMenuStore> thirdProvider,
            i_2<AppNavigationActions> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public ProductViewModel get() {
        // Each call resolves all four providers and builds a new ProductViewModel; nothing is
        // cached.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }

    /**
     * Keeps the providers unresolved until get().
     */
    public static HandlerFactory create(
            i_2<AppComponent> firstProvider,
            i_2<PoiProductMenuAction> secondProvider,
            i_2<PoiProductMenuStore> thirdProvider,
            i_2<AppNavigationActions> fourthProvider) {
        return new HandlerFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * Parameter order follows the ProductViewModel constructor, with the store passed as
     * defaultStore; the types are distinct, so a swap fails to compile.
     */
    public static ProductViewModel newInstance(
            AppComponent app,
            PoiProductMenuAction poiProductMenuAction,
            PoiProductMenuStore defaultStore,
            AppNavigationActions appNavigationActions) {
        return new ProductViewModel(app, poiProductMenuAction, defaultStore, appNavigationActions);
    }
}
