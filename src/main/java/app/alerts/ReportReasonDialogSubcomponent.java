/*
 * Dagger Android injector for ReportReasonDialog, with a factory creating one per dialog.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.poi.report.ReportReasonDialog;

public interface ReportReasonDialogSubcomponent extends AndroidInjector<ReportReasonDialog> {
    interface Factory extends AndroidInjector.Factory<ReportReasonDialog> {}
}
