/*
 * Declares the Dagger Android injector for NavigationService, created through its nested Builder
 * factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import ir.obredex.navigation.core.navigation.NavigationService;

public interface NavigationServiceSubcomponent extends AndroidInjector<NavigationService> {
    interface Builder extends AndroidInjector.Factory<NavigationService> {
    }
}
