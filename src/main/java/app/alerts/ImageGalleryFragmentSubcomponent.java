/*
 * Dagger Android injector for ImageGalleryFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.binding.ImageGalleryFragment;

public interface ImageGalleryFragmentSubcomponent extends AndroidInjector<ImageGalleryFragment> {
    interface Factory extends AndroidInjector.Factory<ImageGalleryFragment> {}
}
