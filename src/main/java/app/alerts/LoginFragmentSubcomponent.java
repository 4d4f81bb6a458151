/*
 * Dagger Android injector for LoginFragment, with a factory per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.login2.LoginFragment;

public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    interface Factory extends AndroidInjector.Factory<LoginFragment> {}
}
