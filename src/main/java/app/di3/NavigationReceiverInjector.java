/*
 * Declares the Dagger Android injector, with its factory type, that supplies a
 * NavigationServiceBroadcastReceiver's dependencies.
 */
package app.di3;

import dagger.android.AndroidInjector;
import ir.obredex.navigation.core.navigation.NavigationServiceBroadcastReceiver;

public interface NavigationReceiverInjector extends AndroidInjector<NavigationServiceBroadcastReceiver> {
	interface Factory extends AndroidInjector.Factory<NavigationServiceBroadcastReceiver> {
	}
}
