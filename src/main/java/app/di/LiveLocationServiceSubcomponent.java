package app.di;

import dagger.android.AndroidInjector;
import ir.obredex.infrastructure.service.LiveLocationService;

/**
 *  Subcomponent برای سرویس پخش موقعیت زنده (Live Location).
 */
public interface LiveLocationServiceSubcomponent extends AndroidInjector<LiveLocationService> {
    /**
     * The Factory takes the live location service instance and returns the injector for it.
     */
    interface Builder extends AndroidInjector.Factory<LiveLocationService> {
    }
}
