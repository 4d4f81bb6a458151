/*
 * Declares the Dagger Android injector for OfflineMapDownloadService; the nested Builder extends
 * AndroidInjector.Factory to create that injector.
 */
package app.di;

import dagger.android.AndroidInjector;
import ir.obredex.infrastructure.service.OfflineMapDownloadService;

/**
 *  Subcomponent برای سرویس دانلود نقشه آفلاین.
 */
public interface OfflineMapDownloadServiceSubcomponent extends AndroidInjector<OfflineMapDownloadService> {
    interface Builder extends AndroidInjector.Factory<OfflineMapDownloadService> {
    }
}
