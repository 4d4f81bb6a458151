package app.alternativeroute.ui;

import app.viewmodel.ViewModelFactory;

public final class HandlerInjector {
    /**
     * Writes the field directly. viewModelFactory must stay visible to this class, or this
     * no longer compiles.
     */
    public static void injectHandler(AlternativeRouteFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
