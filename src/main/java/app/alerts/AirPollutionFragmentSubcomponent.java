/*
 * Dagger Android injector for AirPollutionFragment, with a factory that builds one injector per
 * fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import airpollution.AirPollutionFragment;

public interface AirPollutionFragmentSubcomponent extends AndroidInjector<AirPollutionFragment> {
    interface Factory extends AndroidInjector.Factory<AirPollutionFragment> {}
}
