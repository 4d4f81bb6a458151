/*
 * Dagger Android injector for UploadImageFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.imageupload.UploadImageFragment;

public interface UploadImageFragmentSubcomponent extends AndroidInjector<UploadImageFragment> {
    interface Factory extends AndroidInjector.Factory<UploadImageFragment> {}
}
