/*
 * Supplies a PoiReviewView by taking a PoiReviewViewModel from its provider and passing it to
 * RepositoryModule.providePoiReviewView. provideTripRepository makes that call and runs the null
 * check, and get() feeds it a freshly fetched view model each time.
 */
package app.di3;

import app.store.PoiReviewView;
import app.store.PoiReviewViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PoiReviewViewFactory implements Factory<PoiReviewView> {
    private final RepositoryModule module;

    /**
     * Holds the source of the view model rather than a view model, so nothing is fetched until
     * get() runs.
     */
    private final Provider<PoiReviewViewModel> provider;

    private PoiReviewViewFactory(RepositoryModule module,
                                  Provider<PoiReviewViewModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PoiReviewViewFactory create(RepositoryModule module,
                                               Provider<PoiReviewViewModel> provider) {
        return new PoiReviewViewFactory(module, provider);
    }

    public static PoiReviewView provideTripRepository(RepositoryModule module,
                                                      PoiReviewViewModel repo) {
        return Preconditions.checkNotNullFromProvides(module.providePoiReviewView(repo));
    }

    @Override
    public PoiReviewView get() {
        return provideTripRepository(module, provider.get());
    }
}
