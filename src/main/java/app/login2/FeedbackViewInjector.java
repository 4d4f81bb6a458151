/*
 * Sets a LoginFragment's factory field to the given ViewModelProvider.Factory, with no checks.
 */
package app.login2;

import androidx.lifecycle.ViewModelProvider;

public final class FeedbackViewInjector {
  public static void injectViewModelFactory(LoginFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
