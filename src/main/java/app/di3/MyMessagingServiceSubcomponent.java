/*
 * Injector for MyMessagingService; its Factory takes a service instance and returns the injector
 * for it.
 */
package app.di3;

import dagger.android.AndroidInjector;

import ir.obredex.infrastructure.notification.MyMessagingService;

public interface MyMessagingServiceSubcomponent extends AndroidInjector<MyMessagingService> {
  interface Factory extends AndroidInjector.Factory<MyMessagingService> {
  }
}
