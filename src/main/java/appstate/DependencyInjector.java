/*
 * Assigns a ViewModelProvider.Factory and a NavigationRepositories directly onto a ScreenState's
 * fields. Each method sets one field, with no order or null check.
 */
package appstate;

import androidx.lifecycle.ViewModelProvider;

import app.data.repository.NavigationRepositories;

/**
 * Injects the fields of {@link ScreenState}.
 */
public final class DependencyInjector {

    public static void injectSession(ScreenState screenState, ViewModelProvider.Factory session) {
        screenState.session = session;
    }

    public static void injectGateway(ScreenState screenState, NavigationRepositories gateway) {
        screenState.gateway = gateway;
    }
}
