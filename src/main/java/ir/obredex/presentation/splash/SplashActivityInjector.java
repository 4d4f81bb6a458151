/*
 * Static setters that assign SplashActivity's package-private injected fields, one dependency per
 * method. onCreate reads initializer and sessionManager, and handleIntent reads viewModelFactory,
 * so these fields have to be filled before those reads.
 */
package ir.obredex.presentation.splash;

import app.receivers.NetworkReceiverRegistrar;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import app.data.repository.BuildConfigProvider;

import javax.inject.Provider;

public final class SplashActivityInjector {
    public static void injectAndroidInjector(
            SplashActivity splashActivity,
            DispatchingAndroidInjector<Object> androidInjector
    ) {
        // Returned by androidInjector(), which injects fragments hosted by the activity.
        splashActivity.androidInjector = androidInjector;
    }

    public static void injectSessionManager(
            SplashActivity splashActivity,
            BuildConfigProvider sessionManager
    ) {
        splashActivity.sessionManager = sessionManager;
    }

    public static void injectInitializer(
            SplashActivity splashActivity,
            NetworkReceiverRegistrar initializer
    ) {
        splashActivity.initializer = initializer;
    }

    public static void injectViewModelFactory(
            SplashActivity splashActivity,
            Provider<ViewModelProvider.Factory> viewModelFactory
    ) {
        splashActivity.viewModelFactory = viewModelFactory;
    }
}
