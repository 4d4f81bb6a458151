/*
 * Declares the Dagger Android injector and factory type that inject a NotificationReceiver.
 */
package app.di3;

import dagger.android.AndroidInjector;
import ir.obredex.navigation.ui.story.NotificationReceiver;

public interface NotificationReceiverInjector extends AndroidInjector<NotificationReceiver> {
	interface Factory extends AndroidInjector.Factory<NotificationReceiver> {
	}
}
