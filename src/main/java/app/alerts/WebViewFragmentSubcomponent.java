/*
 * Declares a Dagger AndroidInjector for WebViewFragment, created through the nested Builder
 * factory.
 */
package app.alerts;

import webview.WebViewFragment;

import dagger.android.AndroidInjector;

public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
  interface Builder extends AndroidInjector.Factory<WebViewFragment> {}
}
