/*
 * Builds ProductViewModel objects for Dagger from four providers: the app component, the product
 * menu action, the product menu store and the app navigation actions. create keeps the providers.
 * Each get() resolves all four and passes them by position to newInstance, which calls the view
 * model's constructor, so every call yields a new view model.
 */
package app.injection;

import app.res.AppComponent;
import app.domain.PoiProductMenuAction;
import app.store.PoiProductMenuStore;
import app.location3.AppNavigationActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductViewModelFactory implements Factory<ProductViewModel> {

    private final Provider<AppComponent> firstProvider;

    private final Provider<PoiProductMenuAction> secondProvider;

    private final Provider<PoiProductMenuStore> thirdProvider;

    private final Provider<AppNavigationActions> fourthProvider;

    private ProductViewModelFactory(
            Provider<AppComponent> firstProvider,
            Provider<PoiProductMenuAction> secondProvider,
            Provider<PoiProductMenuStore> thirdProvider,
            Provider<AppNavigationActions> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public ProductViewModel get() {
        // The order follows newInstance's parameters: firstProvider through fourthProvider feed
        // app, poiProductMenuAction, defaultStore and appNavigationActions.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }

    public static ProductViewModelFactory create(
            Provider<AppComponent> firstProvider,
            Provider<PoiProductMenuAction> secondProvider,
            Provider<PoiProductMenuStore> thirdProvider,
            Provider<AppNavigationActions> fourthProvider) {
        return new ProductViewModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * This can be used without providers. The store arrives as defaultStore and is passed on
     * unchanged.
     */
    public static ProductViewModel newInstance(
            AppComponent app,
            PoiProductMenuAction poiProductMenuAction,
            PoiProductMenuStore defaultStore,
            AppNavigationActions appNavigationActions) {
        return new ProductViewModel(app, poiProductMenuAction, defaultStore, appNavigationActions);
    }
}
