/*
 * Sets two MainPreviewFragment fields, a DynamicActionHandler and a ViewModelProvider.Factory,
 * each through its own method; neither method depends on the other, so they may be called in any
 * order.
 */
package app.component.screen;

import androidx.lifecycle.ViewModelProvider;

import app.geo.DynamicActionHandler;

public final class ListenerInjector {
    public static void setHandlerField(MainPreviewFragment mainPreviewFragment, DynamicActionHandler dynamicActionHandler) {
        mainPreviewFragment.dynamicActionHandler = dynamicActionHandler;
    }

    public static void setCallbackField(MainPreviewFragment mainPreviewFragment, ViewModelProvider.Factory factory) {
        mainPreviewFragment.factory = factory;
    }
}
