// Stand-in for src/main/java/app/alternativeroute/ui/AlternativeRouteFragment.kt, which stays out of the build (its actor, adapters and view model are
// written against classes the tree doesn't hold). Written from NavigationActivity's calls only; delete it when
// that file joins.
package app.alternativeroute.ui;

import androidx.fragment.app.Fragment;

/**
 * The alternative routes of the running navigation.
 */
public class AlternativeRouteFragment extends Fragment {
}
