/*
 * Turns point selection and travel-mode switches into actions sent through the dispatch method
 * inherited from BaseActionCreator. No state is kept here.
 */
package app.navigation2;

import kotlin.Pair;

import app.action.Action;
import app.action.BaseActionCreator;
import app.data.repository.ActionDispatcher;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.LatLngZoomEntity;

public class NavigationStateActions extends BaseActionCreator {

  public NavigationStateActions(ActionDispatcher dispatcher) {
    super(dispatcher);
  }

  /**
   * Adds zoom to the plain coordinate, then defers to selectPointWithZoom, so both entry points
   * send the same action type and payload shape.
   */
  public void selectPoint(LatLngEntity latLng, Boolean shouldMoveCamera) {
    selectPointWithZoom(latLng.toLatLngZoomEntity(), shouldMoveCamera);
  }

  /**
   * The payload is a kotlin Pair of (point with zoom, camera flag). The boxed flag is passed on as
   * given, null included.
   */
  public void selectPointWithZoom(LatLngZoomEntity latLngZoom, Boolean shouldMoveCamera) {
    dispatch(new Action<>(
        "ACTION_POINT_SELECTED",
        new Pair<>(latLngZoom, shouldMoveCamera)
    ));
  }

  public void navigateAuto() {
    // Each navigate method sends a fresh empty Object as payload, so only the action type tells
    // the modes apart.
    dispatch(new Action<>("ACTION_NAVIGATION_STATE_AUTO", new Object()));
  }

  public void navigateOnlineTaxi() {
    dispatch(new Action<>("ACTION_NAVIGATION_STATE_ONLINE_TAXI", new Object()));
  }

  public void navigatePt() {
    dispatch(new Action<>("ACTION_NAVIGATION_STATE_PT", new Object()));
  }

  public void navigateWalkPreview() {
    dispatch(new Action<>("ACTION_NAVIGATION_STATE_WALK_PREVIEW", new Object()));
  }

  public void navigateWalking() {
    dispatch(new Action<>("ACTION_NAVIGATION_STATE_WALKING", new Object()));
  }

  public void navigateWalkingOverview() {
    dispatch(new Action<>("ACTION_NAVIGATION_STATE_WALKING_OVERVIEW", new Object()));
  }
}
