/*
 * Dagger Android injector for NotificationsFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.notifications.NotificationsFragment;

public interface NotificationsFragmentSubcomponent extends AndroidInjector<NotificationsFragment> {
    interface Factory extends AndroidInjector.Factory<NotificationsFragment> {}
}
