// Stand-in for the navigation module's road-report view model (its version in the tree, report/LanraToViewModel, is
// out): whether the report panel shows.
package ir.obredex.navigation.ui.report;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ReportViewModel extends ViewModel {
    public final MutableLiveData<Boolean> panelVisible = new MutableLiveData<>(false);
}
