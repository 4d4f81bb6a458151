/*
 * Dagger Android injector for GalleryFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.search5.GalleryFragment;

public interface GalleryFragmentSubcomponent extends AndroidInjector<GalleryFragment> {
    interface Factory extends AndroidInjector.Factory<GalleryFragment> {}
}
