/*
 * Declares a Dagger AndroidInjector for ContributionsFragment, whose nested Builder serves as its
 * factory.
 */
package app.alerts;

import app.injection2.ContributionsFragment;

import dagger.android.AndroidInjector;

public interface ContributionsFragmentSubcomponent extends AndroidInjector<ContributionsFragment> {

    interface Builder extends AndroidInjector.Factory<ContributionsFragment> {

    }
}
