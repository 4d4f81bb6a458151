package app.alternativeroute.ui;

import app.viewmodel.ViewModelFactory;

public final class HandlerInjector {
    /**
     * Writes the field directly. viewModelFactory3 must stay visible within this package, or this
     * no longer compiles.
     */
    public static void injectHandler(AlternativeRouteFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory3 = viewModelFactory;
    }
}
