package app.poi.report;

import androidx.lifecycle.Z_2;

public final class ViewModelInjector{

    /**
     * Overwrites any factory the dialog already holds with the given one.
     */
    public static void injectFactory(ReportReasonDialog dialog,Z_2.c_2 factory) {
        dialog.factory = factory;
    }
}
