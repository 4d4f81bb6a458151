// Stand-in for src/main/java/app/navigation/core/PreviewStepController.kt, which stays out of the build: it calls the real
// NavigationView's getNavigationMap() (its map controller, NavigationMapboxMapController, exists nowhere), showInstructionRoute,
// setPreviewBottomSheetDisabled and hideInstructionView, the real NavigationPicInPicView's showBanner, and
// NavigationViewModel.isOverviewActive(), which exists nowhere; the stand-ins of those three have none of them.
// Written from NavigationActivity's calls only; delete it when that file joins.
package app.navigation.core;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

import app.data.repository.NavigationRepositories;
import ir.obredex.navigation.ui.NavigationView;
import ir.obredex.navigation.ui.NavigationViewModel;
import ir.obredex.navigation.ui.picinpic.NavigationPicInPicView;
import navigation.preview.PreviewStepViewModel;

/**
 * Steps through the route's maneuvers before driving; back to driving runs the given callback.
 */
public class PreviewStepController {
    private final NavigationView navigationView;
    private final PreviewStepViewModel previewStepViewModel;
    private final NavigationPicInPicView picInPicView;
    private final Runnable onBackToDriving;
    private DirectionsRoute route;
    private boolean previewActive;

    public PreviewStepController(LifecycleOwner owner, View rootView, NavigationView navigationView,
            NavigationViewModel navigationUiViewModel, PreviewStepViewModel previewStepViewModel,
            NavigationRepositories analyticsManager, NavigationPicInPicView picInPicView, Runnable onBackToDriving) {
        this.navigationView = navigationView;
        this.previewStepViewModel = previewStepViewModel;
        this.picInPicView = picInPicView;
        this.onBackToDriving = onBackToDriving;
    }

    public void startPreview(DirectionsRoute route) {
        this.route = route;
        previewActive = true;
        previewStepViewModel.loadRoute(route);
        navigationView.setBottomSheetVisible(false);
    }

    public void stopPreview() {
        previewActive = false;
        previewStepViewModel.reset();
    }

    public void backToDriving() { onBackToDriving.run(); }

    public void updatePicInPic() {
        if (picInPicView != null) picInPicView.setVisibility(previewActive ? View.VISIBLE : View.GONE);
    }
}
