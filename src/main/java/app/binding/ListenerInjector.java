/*
 * Sets the fragment's pagerAdapter field to the given adapter, replacing any earlier one.
 */
package app.binding;

import app.image.gallery.PagerImageAdapter;

public final class ListenerInjector {
  public static void injectListener(ImageGalleryFragment instance, PagerImageAdapter factory) {
    instance.pagerAdapter = factory;
  }
}
