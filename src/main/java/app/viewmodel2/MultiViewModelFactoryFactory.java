/*
 * Dependency-injection factory for MultiViewModelFactory: create stores a provider of the
 * ViewModel-class-to-provider map, and get resolves that map on each call and passes it to
 * newInstance.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;


public final class MultiViewModelFactoryFactory implements Factory<MultiViewModelFactory> {

    private final Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>>
    providerCreators;

    private MultiViewModelFactoryFactory(
        Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>>
        providerCreators
    ) {
        this.providerCreators = providerCreators;
    }

    public static MultiViewModelFactoryFactory create(
        Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providerCreators
    ) {
        return new MultiViewModelFactoryFactory(providerCreators);
    }

    public static MultiViewModelFactory newInstance(
        Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> creators
    ) {
        return new MultiViewModelFactory(creators);
    }

    @Override
    public MultiViewModelFactory get() {
        return newInstance(providerCreators.get());
    }
}
