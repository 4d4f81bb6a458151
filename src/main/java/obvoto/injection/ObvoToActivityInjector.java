/*
 * Static helpers that set three dependencies on an ObvoToActivity by assigning its fields
 * directly: the Android injector, the receiver registrar and the view-model factory.
 */
package obvoto.injection;

import app.session.ReceiverRegistrar;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import ir.obredex.presentation.feedback.ObvoToActivity;

/**
 * Activity Injector for ObvoToActivity.
 */
public final class ObvoToActivityInjector {
    public static void injectAndroidInjector(ObvoToActivity obvoToActivity,
                                             DispatchingAndroidInjector<Object> androidInjector) {
        obvoToActivity.androidInjector = androidInjector;
    }

    /**
     * The argument named server is stored in the receiverRegistrar field; nothing is checked, so a
     * null argument leaves that field null.
     */
    public static void injectSupportDependency(ObvoToActivity obvoToActivity,
                                               ReceiverRegistrar server) {
        obvoToActivity.receiverRegistrar = server;
    }

    public static void injectViewModelFactory(ObvoToActivity obvoToActivity, ViewModelProvider.Factory viewModelFactory) {
        obvoToActivity.viewModelFactory = viewModelFactory;
    }
}
