/*
 * Dagger Android injector for ReportImageDialogFragment, with a factory that creates one per
 * fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.binding.ReportImageDialogFragment;

public interface ReportImageDialogFragmentSubcomponent extends AndroidInjector<ReportImageDialogFragment> {
    interface Factory extends AndroidInjector.Factory<ReportImageDialogFragment> {}
}
