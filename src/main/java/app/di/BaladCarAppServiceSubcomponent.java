/*
 * Declares the Dagger Android injector for BaladCarAppService; its nested Builder is the factory
 * that creates that injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import ir.obredex.androidauto.core.host.BaladCarAppService;

/**
 *  Subcomponent برای سرویس خودرو (Android Auto).
 */
public interface BaladCarAppServiceSubcomponent extends AndroidInjector<BaladCarAppService> {
    interface Builder extends AndroidInjector.Factory<BaladCarAppService> {
    }
}
