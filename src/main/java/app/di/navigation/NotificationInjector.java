/*
 * Member injector that stores the given NavigationRepositories in the NotificationReceiver's
 * analyticsManager field, replacing any earlier value.
 */
package app.di.navigation;

import app.data.repository.NavigationRepositories;

import ir.obredex.navigation.ui.story.NotificationReceiver;

public final class NotificationInjector {
  public static void injectStore(NotificationReceiver instance, NavigationRepositories store) {
    instance.analyticsManager = store;
  }
}
