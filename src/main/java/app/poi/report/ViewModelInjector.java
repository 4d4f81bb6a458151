/*
 * Writes the given ViewModelProvider.Factory straight into a ReportReasonDialog's factory field.
 */
package app.poi.report;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelInjector{

    public static void injectFactory(ReportReasonDialog dialog,ViewModelProvider.Factory factory) {
        dialog.factory = factory;
    }
}
