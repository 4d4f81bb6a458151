package app.component.screen;

import androidx.lifecycle.Z_2;

import app.geo.DynamicActionHandler;

public final class ListenerInjector {
    /**
     * Both setters assign package-visible fields of MainPreviewFragment. Making either field
     * private, or moving this class out of the package, breaks them.
     */
    public static void setHandlerField(MainPreviewFragment mainPreviewFragment, DynamicActionHandler dynamicActionHandler) {
        mainPreviewFragment.dynamicActionHandler = dynamicActionHandler;
    }

    public static void setCallbackField(MainPreviewFragment mainPreviewFragment, Z_2.c_2 factory) {
        mainPreviewFragment.factory = factory;
    }
}
