/*
 * Turns AlertsViewModel state into on-screen alerts and into the dialogs, settings screens and
 * location checks that resolve them. The constructor fills a RecyclerView with an AlertsAdapter
 * and subscribes, under the activity's lifecycle, to one LiveData per alert kind, each routed to
 * its own handler. Dialog buttons lead back into onLocationRequested and
 * onLocationServicesRequested, or change tracking and GPS through the LocationViewModel. Settings
 * screens and Play Services prompts are started with request codes, so their outcomes return
 * through the activity's onActivityResult. onPermissionSettingsResult and checkAppSettings are the
 * public entry points for the host.
 */
package app.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.res.ColorRes;
import app.res.ResourceIds;
import app.res.StringResources;

import app.dialog.SheetDialog;

import app.update.UpdateAppDialogFragment;
import app.update.UpdateAppModel;

import permission.PermissionHandler;

import app.data.repository.NavigationRepositories;

import app.mapscreen.NavigationViewModel;

import app.module.AppUtils;

import decoration2.HorizontalDividerDecoration;

import logging.Logger2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class LocationPermissionController {
    private final AppCompatActivity activity;
    private final LocationViewModel navigator;
    private final AlertsViewModel viewModel;
    private NavigationRepositories analytics;
    private final PermissionHandler appSettingsHelper;
    private NavigationViewModel feedbackController;
    private AlertsAdapter adapter;
    private RecyclerView recyclerView;

    public LocationPermissionController(final AppCompatActivity activity, final AlertsViewModel viewModel, final LocationViewModel navigator, final NavigationViewModel feedbackController, final View root, final NavigationRepositories analytics, final PermissionHandler appSettingsHelper) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.feedbackController = feedbackController;
        this.analytics = analytics;
        this.appSettingsHelper = appSettingsHelper;

        // The root view must contain this RecyclerView; otherwise findViewById returns null and
        // the following calls throw.
        recyclerView = root.findViewById(ResourceIds.RECYCLER_VIEW);
        adapter = new AlertsAdapter(viewModel);
        recyclerView.setAdapter(adapter);
        // With no item animator, rows change in place when submitAlerts delivers a new list,
        // without any animation.
        recyclerView.setItemAnimator(null);
        // Draws a divider 0.5dp thick, converted to pixels for the screen density, in the divider
        // color.
        recyclerView.addItemDecoration(new HorizontalDividerDecoration(
                ContextCompat.getColor(root.getContext(), ColorRes.DIVIDER),
                AppUtils.dpToPx(root.getContext(), 0.5f),
                0,
                0
        ));

        // Each observer is bound to the activity's lifecycle, so it fires only while the activity
        // is started and is removed when the activity is destroyed.
        viewModel.alerts.observe(activity, this::submitList);

        // True shows a location-services feedback dialog; false skips the dialog and goes straight
        // to the settings check in onLocationServicesRequested.
        viewModel.locationDisabledVisible.observe(activity, this::onBackgroundLocationChanged);
        viewModel.internetAlertVisible.observe(activity, this::openSystemSettings);
        // True leads into the permission dialogs of onLocationRequested; false requests the
        // runtime permissions directly.
        viewModel.locationPermissionVisible.observe(activity, this::onLocationSettingsChanged);
        viewModel.vpnAlertVisible.observe(activity, this::openVpnSettings);
        viewModel.gpsPromptVisible.observe(activity, this::requestLocationUpdatesIfEnabled);
        viewModel.lowAccuracyVisible.observe(activity, this::showLocationServicesDialog);
        viewModel.settingsVisible.observe(activity, this::onSettingsRequested);
        viewModel.updateEvent.observe(activity, this::showFeedbackSheet);
    }

    private void onBackgroundLocationChanged(Boolean visible) {
        onLocationServicesRequested(visible, false);
    }

    private void onLocationSettingsChanged(Boolean visible) {
        onLocationRequested(visible, false);
    }

    /**
     * Handles a failed location-settings check. A ResolvableApiException lets Play Services show
     * its own prompt, whose result returns under the given code. Any other error is logged, and
     * the plain location settings screen opens under code 435, whatever code was passed. Nothing
     * starts once the activity is finishing.
     */
    private void handleResolvableException(int REQUEST_LOCATION_ENABLE, Exception e) {
        if (!activity.isFinishing()) {
            if (e instanceof ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    resolvable.startResolutionForResult(activity, REQUEST_LOCATION_ENABLE);
                } catch (IntentSender.SendIntentException sendEx) {
                    sendEx.printStackTrace();
                    Logger2.logError(sendEx);
                    // Ignore the error.
                }
            } else {
                Logger2.logError(e);
                openLocationSettings(435);
            }
        }
    }

    /**
     * This is the positive button of showLocationPermissionPrompt. It opens this app's details
     * page in system settings; returning Unit lets it be passed as a Kotlin Function1 method
     * reference.
     */
    private Unit openAppSettings(SheetDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 41);
        return null;
    }

    /**
     * Reads the permission state at tap time, not when the dialog opened. Only an APPROXIMATE
     * grant turns tracking on; every other state turns it off.
     */
    private Unit useApproximateLocation(SheetDialog dialog) {
        dialog.dismiss();
        if (LocationPermissionHelper.getPermissionState(activity) == LocationPermissionState.APPROXIMATE) {
            navigator.enableLocationTracking();
        } else {
            navigator.disableLocationTracking();
        }
        return null;
    }

    /**
     * Shows a sheet whose only button opens the device's location source settings.
     */
    private void showLocationServicesDialog(Boolean visible) {
        SheetDialog.create(activity)
                .setTitleText(activity.getString(StringResources.LOCATION_SERVICES_TITLE))
                .setMessage(activity.getString(StringResources.LOCATION_SERVICES_MESSAGE))
                .setPositiveButtonResListener(StringResources.LOCATION_SERVICES_POSITIVE, new Function1<SheetDialog, Unit>() {
                    @Override
                    public Unit invoke(SheetDialog dialog) {
                        dialog.dismiss();

                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // startActivity throws when no screen handles the intent. The error is
                        // swallowed here, so the tap simply does nothing.
                        try {
                            activity.startActivity(intent);
                        } catch (Exception ex) {
                            // w/e
                        }
                        return null;
                    }
                })
                .show();
    }

    /**
     * NEW_TASK starts the VPN screen in its own task. On a device without that screen, the
     * ActivityNotFoundException is only logged.
     */
    private void openVpnSettings(Boolean visible) {
        Intent intent = new Intent("android.net.vpn.SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.logError(e);
        }
    }

    /**
     * The failure listener is activity-scoped, so it is removed when the activity stops and later
     * results are not delivered. Any failure goes to handleResolvableException with this code.
     */
    private void requestLocationSettings(int REQUEST_LOCATION) {
        Task<LocationSettingsResponse> task = buildLocationSettingsTask();
        task.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                handleResolvableException(REQUEST_LOCATION, e);
            }
        });


        task.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse response) {

            }
        });
    }

    private void submitList(List<AlertItem> result) {
        adapter.submitAlerts(result);
    }

    /**
     * Shows the update dialog for the model carried by updateEvent, using the activity's fragment
     * manager.
     */
    private void showFeedbackSheet(final UpdateAppModel model) {
        UpdateAppDialogFragment.Companion.newInstance(model).show(activity.getSupportFragmentManager());
    }

    /**
     * The positive button calls onLocationServicesRequested with showFeedbackOnly false. That logs
     * analytics, then checks settings under code 31, or opens them under code 435. The neutral
     * button turns GPS off.
     */
    private void showLocationPermissionDialog() {
        SheetDialog.create(activity)
                .setTitleRes(StringResources.PERMISSION_DIALOG_TITLE)
                .setMessageRes(StringResources.PERMISSION_DIALOG_MESSAGE)
                .setPositiveButtonResListener(StringResources.PERMISSION_DIALOG_POSITIVE, new Function1<SheetDialog, Unit>() {
                    @Override
                    public Unit invoke(SheetDialog dialog) {
                        dialog.dismiss();
                        onLocationServicesRequested(false, false);
                        return null;
                    }
                })
                .setNeutralButton(new Function1<SheetDialog, Unit>() {
                    @Override
                    public Unit invoke(SheetDialog dialog) {
                        dialog.dismiss();
                        navigator.disableGps();
                        return null;
                    }
                })
                .show();

    }

    /**
     * Same texts as showLocationPermissionDialog, but the negative button starts the pending route
     * through the NavigationViewModel before turning GPS off.
     */
    private void showLocationPermissionTwoActionDialog() {
        SheetDialog.create(activity)
                .setTitleRes(StringResources.PERMISSION_DIALOG_TITLE)
                .setMessageRes(StringResources.PERMISSION_DIALOG_MESSAGE)
                .setPositiveButtonResListener(StringResources.PERMISSION_DIALOG_POSITIVE, new Function1<SheetDialog, Unit>() {
                    @Override
                    public Unit invoke(SheetDialog dialog) {
                        dialog.dismiss();
                        onLocationServicesRequested(false, false);
                        return null;
                    }
                }).setNegativeButtonResListener(StringResources.PERMISSION_DIALOG_NEGATIVE, new Function1<SheetDialog, Unit>() {
            @Override
            public Unit invoke(SheetDialog dialog) {
                dialog.dismiss();
                feedbackController.startPendingRoute();
                navigator.disableGps();
                return null;
            }
        })
                .show();
    }

    /**
     * The positive button calls onLocationRequested with showFeedbackOnly false, which requests
     * the runtime permissions. The neutral button sets tracking from the current permission state,
     * as useApproximateLocation does.
     */
    private void showApproximateLocationDialog() {
        SheetDialog.create(activity)
                .setTitleRes(StringResources.APPROXIMATE_DIALOG_TITLE)
                .setMessageRes(StringResources.APPROXIMATE_DIALOG_MESSAGE)
                .setPositiveButtonResListener(StringResources.APPROXIMATE_DIALOG_POSITIVE, new Function1<SheetDialog, Unit>() {
                    @Override
                    public Unit invoke(SheetDialog dialog) {
                        dialog.dismiss();
                        onLocationRequested(false, false);
                        return null;
                    }
                })
                .setNeutralButton(new Function1<SheetDialog, Unit>() {
                    @Override
                    public Unit invoke(SheetDialog dialog) {
                        dialog.dismiss();
                        if (LocationPermissionHelper.getPermissionState(activity) == LocationPermissionState.APPROXIMATE) {
                            navigator.enableLocationTracking();
                        } else {
                            navigator.disableLocationTracking();
                        }
                        return null;
                    }
                })
                .show();
    }

    /**
     * Used when showRationale is true. The negative button first starts the pending route, then
     * enables tracking only for an APPROXIMATE grant.
     */
    private void showApproximateLocationNeutralDialog() {
        SheetDialog.create(activity)
                .setTitleRes(StringResources.APPROXIMATE_DIALOG_TITLE)
                .setMessageRes(StringResources.APPROXIMATE_DIALOG_MESSAGE)
                .setPositiveButtonResListener(StringResources.APPROXIMATE_DIALOG_POSITIVE, new Function1<SheetDialog, Unit>() {
                    @Override
                    public Unit invoke(SheetDialog dialog) {
                        dialog.dismiss();
                        onLocationRequested(false, false);
                        return null;
                    }
                }).setNegativeButtonResListener(StringResources.PERMISSION_DIALOG_NEGATIVE, new Function1<SheetDialog, Unit>() {
            @Override
            public Unit invoke(SheetDialog dialog) {
                dialog.dismiss();
                feedbackController.startPendingRoute();
                if (LocationPermissionHelper.getPermissionState(activity) == LocationPermissionState.APPROXIMATE) {
                    navigator.enableLocationTracking();
                } else {
                    navigator.disableLocationTracking();
                }
                return null;
            }
        })
                .show();
    }

    /**
     * Positive leads to the app details page via openAppSettings (request code 41); neutral goes
     * to useApproximateLocation.
     */
    private void showLocationPermissionPrompt() {
        SheetDialog.create(activity)
                .setTitleRes(StringResources.APPROXIMATE_DIALOG_TITLE)
                .setMessageRes(StringResources.PERMISSION_DIALOG_MESSAGE)
                .setPositiveButtonResListener(StringResources.OPEN_APP_SETTINGS, this::openAppSettings)
                .setNeutralButton(this::useApproximateLocation)
                .show();
    }

    /**
     * With Play Services, a check runs under code 436 and may show a resolution prompt; without
     * it, the plain screen opens under code 437.
     */
    private void onSettingsRequested(Boolean visible) {
        // do we have google play services or open the regular system settings menu
        if (isGooglePlayServicesAvailable()) {
            requestLocationSettings(436);
        } else {
            openLocationSettings(437);
        }
    }

    /**
     * The given code tags the result delivered when the user leaves the location settings screen.
     * A missing settings activity is only logged.
     */
    private void openLocationSettings(int REQUEST_LOCATION_DIALOG) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivityForResult(intent, REQUEST_LOCATION_DIALOG);
        } catch (ActivityNotFoundException e) {
            Logger2.logError(e);
        }
    }

    /**
     * Opens the top-level system settings screen; a missing activity is only logged.
     */
    private void openSystemSettings(Boolean visible) {
        Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
        try {
            activity.startActivity(settingsIntent);
        } catch (ActivityNotFoundException e) {
            Logger2.logError(e);
        }
    }

    /**
     * A false value does nothing. Unlike requestLocationSettings, a failure shows no resolution
     * prompt here; the outcome is only reported to the view model.
     */
    private void requestLocationUpdatesIfEnabled(Boolean enabled) {
        if (!enabled) return;

        Task<LocationSettingsResponse> task = buildLocationSettingsTask();

        task.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                onLocationSettingsFailed(e);
            }
        });
        task.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                onLocationSettingsSuccess(locationSettingsResponse);
            }
        });
    }

    /**
     * Builds a fresh high-accuracy request on every call, so each caller gets its own independent
     * check task.
     */
    private Task<LocationSettingsResponse> buildLocationSettingsTask() {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        SettingsClient mSettingsClient = LocationServices.getSettingsClient(activity);
        return mSettingsClient.checkLocationSettings(builder.build());
    }

    /**
     * Any result other than SUCCESS, such as Play Services missing, disabled or needing an update,
     * counts as unavailable. Callers then fall back to the plain settings screen.
     */
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        return availability.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    /**
     * Every failure, resolvable or not, is reported as location settings off. Nothing is reported
     * once the activity is finishing.
     */
    private void onLocationSettingsFailed(@NonNull Exception e) {
        if (activity.isFinishing()) return;
        viewModel.onLocationSettingChanged(false);
    }

    private void onLocationSettingsSuccess(LocationSettingsResponse locationSettingsResponse) {
        viewModel.onLocationSettingChanged(true);
    }

    /**
     * Runtime permissions start at API 23 (M); below that this call does nothing.
     */
    public void checkAppSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            appSettingsHelper.requestPermissions(activity);
        }
    }

    /**
     * Both Booleans are unboxed, so null throws NullPointerException. (true,true) shows the
     * neutral dialog. (true,false) on API 23+ shows showApproximateLocationDialog if the rationale
     * check passes, else the app-settings prompt. Below API 23, or with showFeedbackOnly false,
     * permissions are requested directly.
     */
    public void onLocationRequested(Boolean showFeedbackOnly, Boolean showRationale) {
        if (showFeedbackOnly) {
            if (showRationale) {
                showApproximateLocationNeutralDialog();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (LocationPermissionHelper.shouldShowRationale(activity)) {
                    showApproximateLocationDialog();
                } else {
                    showLocationPermissionPrompt();
                }
            } else {
                LocationPermissionHelper.requestPermissions(activity);
            }
        } else {
            LocationPermissionHelper.requestPermissions(activity);
        }
    }

    /**
     * (true,true) shows the two-action dialog with a route-starting negative button. (true,false)
     * shows the dialog with a GPS-off neutral button. When showFeedbackOnly is false, analytics is
     * logged, then settings are checked under code 31, or opened under code 435 without Play
     * Services.
     */
    public void onLocationServicesRequested(Boolean showFeedbackOnly, Boolean showRationale) {
        if (showFeedbackOnly) {
            if (showRationale) {
                showLocationPermissionTwoActionDialog();
            } else {
                showLocationPermissionDialog();
            }
        } else {
            analytics.logVoiceStopped();
            // do we have google play services or open the regular system settings menu
            if (isGooglePlayServicesAvailable()) {
                requestLocationSettings(31);
            } else {
                openLocationSettings(435);
            }
        }
    }

    /**
     * If any location permission is still missing, GPS is turned off; otherwise the GPS providers
     * are rechecked.
     */
    public void onPermissionSettingsResult() {
        if (LocationPermissionHelper.isAnyPermissionMissing(activity)) {
            navigator.disableGps();
        } else {
            navigator.checkGpsProviders();
        }
    }
}
