package report;

import androidx.fragment.app.Fragment;

/**
 * The panel of road reports the driver can send, opened over the navigation map.
 */
public class ReportPanelFragment extends Fragment {
}
