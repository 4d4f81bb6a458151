// Stand-in for src/main/java/ir/obredex/navigation/ui/picinpic/NavigationPicInPicView.kt, which stays out of the build (written against navigation-module
// classes the tree doesn't hold). Written from NavigationActivity's calls only; delete it when that file joins.
package ir.obredex.navigation.ui.picinpic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import ir.obredex.navigation.ui.NavigationViewModel;

/**
 * The compact view of the navigation shown in picture-in-picture: the distance left on the current route.
 */
public class NavigationPicInPicView extends FrameLayout {
    private final TextView text;

    public NavigationPicInPicView(Context context) { this(context, null); }

    public NavigationPicInPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        addView(text);
    }

    public void observe(LifecycleOwner lifecycleOwner, NavigationViewModel viewModel) {
        viewModel.getRouteUpdateLiveData().observe(lifecycleOwner, update -> {
            if (update != null && update.getRoute() != null && update.getRoute().distance() != null) {
                text.setText(String.valueOf(Math.round(update.getRoute().distance())));
            }
        });
    }
}
