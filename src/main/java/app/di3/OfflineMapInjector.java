/*
 * Declares the dagger.android injector for OfflineMapDownloadService, with a Builder that creates
 * it for each service instance.
 */
package app.di3;

import dagger.android.AndroidInjector;

import ir.obredex.infrastructure.service.OfflineMapDownloadService;

public interface OfflineMapInjector extends AndroidInjector<OfflineMapDownloadService> {

  interface Builder extends AndroidInjector.Factory<OfflineMapDownloadService> {
  }
}
