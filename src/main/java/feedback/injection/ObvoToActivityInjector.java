/*
 * Fills three fields of an ObvoToActivity, one static method per field. Each is a plain
 * assignment, so the methods can run in any order.
 */
package feedback.injection;

import app.receivers.NetworkReceiverRegistrar;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import ir.obredex.presentation.feedback.ObvoToActivity;

public final class ObvoToActivityInjector {
  public static void injectAndroidInjector(ObvoToActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  /**
   * Stores the NetworkReceiverRegistrar in broadcastReceiverManager; a null value is passed
   * through unchecked.
   */
  public static void injectFeedbackHelper(ObvoToActivity instance,
      NetworkReceiverRegistrar broadcastReceiverManager) {
    instance.broadcastReceiverManager = broadcastReceiverManager;
  }

  /**
   * Overwrites any factory already set on the activity.
   */
  public static void injectViewModelFactory(ObvoToActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
