/*
 * Lets dagger.android inject a SnapshotsActivity, and the nested factory type creates one injector
 * per activity instance.
 */
package app.di3;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.snapshots.SnapshotsActivity;

public interface SnapshotsSubcomponent extends AndroidInjector<SnapshotsActivity> {
  interface SnapshotsSubcomponentBuilder extends AndroidInjector.Factory<SnapshotsActivity> {}
}
