/*
 * Implements the home screen's navigation drawer panel. bind() stores the DrawerLayout, the device
 * info and the analytics object. It then wires each menu row to log an event, close the drawer and
 * run a view-model or AppUtils action. It also observes view-model LiveData: profile state redraws
 * the header, app config redraws the footer and toggles two rows, and snapshotsEnabled toggles the
 * snapshots row. bind() must run before any drawer method or messengerText is used, because they
 * read lateinit fields that only bind() sets; otherwise an UninitializedPropertyAccessException is
 * thrown.
 */
package ir.obredex.presentation.home.drawer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.dialog.SheetDialog
import app.geo.MultiClickListener
import app.location3.AppNavigationActions
import app.location4.LocationDebugActivity
import app.mapscreen.NavigationViewModel
import app.module.AppUtils
import app.reports.CrashLogger
import app.res.DrawableRes
import app.res.StringResources
import app.sheet.LiveLocationFragment
import app.snackbar.CustomSnackbar
import app.toast.Toaster
import app.ui.binding.NavDrawerBinding
import app.ui.util2.setVisible as changeVisibility
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.data.repository.NavigationRepositories
import app.data.repository.BuildConfigProvider
import com.squareup.picasso.Picasso
import analytics.DeviceInfo
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.presentation.settings.screen.SettingsActivity
import ir.obredex.presentation.snapshots.SnapshotsActivity
import navigation.drawer.NavigationDrawerHeaderModel

/**
 * Custom view containing the navigation drawer
 */
class NavDrawerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = NavDrawerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Built fresh on each read from a fixed version literal, the SDK level and the device's public
     * id. It is only read by the version row's long-press handler.
     */
    private val messengerText: String
        get() = context.getString(
            StringResources.messengerTextFormat,
            "4.86.1",
            Build.VERSION.SDK_INT,
            deviceInfo.getPublicUniqueId()
        )

    lateinit var analyticsManager: NavigationRepositories

    lateinit var deviceInfo: DeviceInfo

    lateinit var drawerLayout: DrawerLayout

    /**
     * Restricts the intent to a package only when intentPackage is non-empty. With an empty value,
     * the system may choose any app that handles the URL.
     */
    private fun buildIntent(it: AppConfigEntity): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(it.intentUrl)
        if (it.intentPackage != "") {
            intent.setPackage(it.intentPackage)
        }
        return intent
    }

    /**
     * A null config hides the whole footer. Otherwise the footer shows the fixed version text plus
     * either an update message with a download button or an up-to-date message with the button
     * hidden.
     */
    private fun updateFooter(appConfig: AppConfigEntity?) {
        if (appConfig == null) {
            binding.cvFooter.hideView(false)
            return
        }
        binding.cvFooter.makeVisible()
        binding.textDue.text = "4.86.1"
        if (appConfig.isUpdateAvailable) {
            binding.textDiscount.text = context.getString(StringResources.updateAvailable)
            binding.btnDownload.makeVisible()
            binding.btnDownload.setOnClickListener {
                analyticsManager.logErrorRetried()
                // startActivity throws when no app can handle the intent. The exception is caught
                // and shown as a snackbar.
                try {
                    context.startActivity(buildIntent(appConfig))
                } catch (e: Exception) {
                    CustomSnackbar.create(rootView, 0).setMessageResource(StringResources.openLinkFailed).show()
                }
            }
        } else {
            binding.textDiscount.text = context.getString(StringResources.appIsUpToDate)
            binding.btnDownload.hideView(false)
        }
    }

    /**
     * Gravity.RIGHT is an absolute edge, so the drawer must be attached to the right side of the
     * DrawerLayout.
     */
    fun isDrawerOpen() = drawerLayout.isDrawerOpen(Gravity.RIGHT)

    /**
     * Closes without animation, so the drawer is already shut when each click handler's next
     * action runs.
     */
    fun closeDrawer() {
        drawerLayout.closeDrawer(Gravity.RIGHT, false)
    }

    // A drawer the stub inflated this moment has no size to slide by yet: it opens at its first layout.
    fun openDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT, isLaidOut)
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED keeps the drawer closed and ignores swipes until unlockDrawer() is
     * called.
     */
    fun lockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    fun unlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * Calling bind more than once adds further LiveData observers and drawer listeners, so renders
     * and analytics events repeat. Most handlers below follow the same order: log the event, close
     * the drawer, then act.
     */
    fun bind(
        homeViewModel: NavigationViewModel,
        lifecycleOwner: LifecycleOwner,
        appNavigationActor: AppNavigationActions,
        analyticsManager: NavigationRepositories,
        drawerLayout: DrawerLayout,
        deviceInfo: DeviceInfo,
        appBuildConfig: BuildConfigProvider
    ) {
        this.drawerLayout = drawerLayout
        this.deviceInfo = deviceInfo
        this.analyticsManager = analyticsManager

        // The observer is tied to lifecycleOwner and stops receiving updates when that owner is
        // destroyed.
        homeViewModel.profileState.observe(lifecycleOwner) { renderState(it) }

        binding.headerLayout.setOnClickListener {
            analyticsManager.logBannerTapped()
            closeDrawer()
            homeViewModel.onProfileClick()
        }

        binding.navItemFeedback.setOnClickListener {
            analyticsManager.logSwipe()
            closeDrawer()
            context.startActivity(SettingsActivity.createIntentWithDestinations(context))
        }

        binding.navItemVersion.setOnClickListener {
            analyticsManager.logRouteEnded()
            closeDrawer()
            stopLiveLocation(homeViewModel)
        }
        // Returning true consumes the long press, so the row's click handler does not also run.
        binding.navItemVersion.setOnLongClickListener {
            analyticsManager.logMapLoaded()
            AppUtils.copyToClipboard(context, messengerText)
            closeDrawer()
            Toaster.showStyledToast(context, context.getString(StringResources.copiedToClipboard), duration = 0)
            true
        }

        binding.navItemSupport.setOnClickListener {
            analyticsManager.logEventCanceled()
            closeDrawer()
            homeViewModel.showLocationHint()
        }

        binding.navItemHome.setOnClickListener {
            analyticsManager.logFavoriteRemoved()
            closeDrawer()
            homeViewModel.startNavigationCheck()
        }

        binding.navItemBusiness.setOnClickListener {
            analyticsManager.logFavoriteAdded()
            closeDrawer()
            homeViewModel.handlePendingSearch()
        }

        binding.navItemLogout.setOnClickListener {
            analyticsManager.logDrawerOpened()
            closeDrawer()
            AppUtils.shareApp(context)
        }

        // No event is logged here because showLiveLocationSheet logs its own event.
        binding.footerLayout.setOnClickListener {
            closeDrawer()
            showLiveLocationSheet(homeViewModel)
        }

        binding.textCountry.setOnClickListener {
            analyticsManager.logMapDownloaded()
            closeDrawer()
            homeViewModel.onPickLocation(null)
        }

        binding.tvCarServices.setOnClickListener {
            analyticsManager.logRouteAlternate()
            closeDrawer()
            homeViewModel.handleCarServices()
        }

        binding.textCity.setOnClickListener {
            analyticsManager.logShortcutAdded()
            closeDrawer()
            AppUtils.openInstagram(context)
        }

        binding.textNote.setOnClickListener {
            analyticsManager.logTimingReset()
            closeDrawer()
            showConfirmDialog(context, homeViewModel)
        }

        binding.textZip.setOnClickListener {
            analyticsManager.logAudioStopped()
            closeDrawer()
            homeViewModel.onNavigateClick()
        }

        binding.textName.setOnClickListener {
            analyticsManager.logFinish()
            closeDrawer()
            // Requires the view's context to be an Activity itself; otherwise the cast throws
            // ClassCastException. The same applies to the next two rows and the bug-report row.
            AppUtils.openFaq(context as Activity)
        }

        binding.textStreet.setOnClickListener {
            analyticsManager.logSessionEnd()
            closeDrawer()
            AppUtils.openPrivacyPolicy(context as Activity)
        }

        binding.textTax.setOnClickListener {
            analyticsManager.logInputFocused()
            closeDrawer()
            AppUtils.openTerms(context as Activity)
        }

        binding.tvSnapshots.setOnClickListener {
            analyticsManager.logPromoExpired()
            closeDrawer()
            context.startActivity(Intent(context, SnapshotsActivity::class.java))
        }

        // The toast is chosen from the old value: if snapshotsEnabled was true,
        // setMapFollowing(false) is called and the disabled message is shown. A null value counts
        // as false.
        binding.contentLayout.setOnClickListener(MultiClickListener {
            val isFollowing = homeViewModel.snapshotsEnabled.value ?: false
            homeViewModel.setMapFollowing(!isFollowing)
            val text = if (isFollowing) {
                context.getString(StringResources.snapshotsDisabledMessage)
            } else {
                context.getString(StringResources.snapshotsEnabledMessage)
            }
            Toaster.showStyledToast(
                context, text,
                duration = 0
            )
        })

        // Both rows become visible only when isLegacyDevice() is true; otherwise they keep their
        // layout visibility.
        if (AppUtils.isLegacyDevice()) {
            binding.navItemDesignSystem.makeVisible()
            binding.navItemDesignSystem.setOnClickListener {
                analyticsManager.logRouteReset()
                val i = Intent()
                // The activity is named by string, so startActivity throws if that class is not
                // present in the installed package.
                i.setClassName("ir.obredex", "ir.obredex.presentation.DesignSystemActivity")
                context.startActivity(i)
            }
            binding.navItemBugReport.makeVisible()
            binding.navItemBugReport.setOnClickListener {
                analyticsManager.logRetry()
                AppUtils.sendLogs(context as Activity)
            }
        }
        // Shown when the base URL equals the literal "stageTest" or the debug flag is set.
        if (appBuildConfig.getBaseUrl() == "stageTest" || appBuildConfig.debug) {
            binding.navItemNetworkLocationDebug.makeVisible()
            binding.navItemNetworkLocationDebug.setOnClickListener {
                closeDrawer()
                context.startActivity(Intent(context, LocationDebugActivity::class.java))
            }
        }

        // A null config hides the footer and both rows.
        homeViewModel.appConfig.observe(lifecycleOwner) { appConfig ->
            updateFooter(appConfig)
            binding.tvCarServices.changeVisibility(appConfig?.shouldDisplayCarServices() ?: false)
            binding.navItemBusiness.changeVisibility(appConfig?.shouldDisplayBusinessDashboardInNavDrawer ?: false)
        }
        homeViewModel.snapshotsEnabled.observe(lifecycleOwner, VisibilityObserver(binding.tvSnapshots))
        drawerLayout.addDrawerListener(AnalyticsDrawerListener(analyticsManager))
    }

    /**
     * The event is logged before the permission check, so it is recorded even when permission is
     * missing, and then nothing else happens. The sheet needs an AppCompatActivity for its
     * fragment manager; any other context only reports an exception.
     */
    private fun showLiveLocationSheet(homeViewModel: NavigationViewModel) {
        val hasPermissions = homeViewModel.checkLocationPermission()
        analyticsManager.logPinToggled(hasPermissions, homeViewModel.getLastLatLng())

        if (!hasPermissions) {
            return
        }

        val appCompatActivity = context as? AppCompatActivity
        if (appCompatActivity != null) {
            val focusCurrentLocationForNewLocationSheetTime = 500L
            // The delayed suggestCurrentLocation call is never cancelled, so it runs 500 ms later
            // even if the sheet was dismissed.
            Handler(Looper.getMainLooper()).postDelayed({
                homeViewModel.suggestCurrentLocation()
            }, focusCurrentLocationForNewLocationSheetTime)

            val bottomSheetFragment = LiveLocationFragment()
            bottomSheetFragment.show(
                appCompatActivity.supportFragmentManager,
                "LiveLocationBottomSheet"
            )
        } else {
            CrashLogger.getInstance().logException(Throwable("Not an appCompatActivity context!"))
        }
    }

    /**
     * The title is always updated. A remote avatar is loaded through Picasso only when the user is
     * logged in and imageUrl is non-null; otherwise the default avatar is shown.
     */
    private fun renderState(it: NavigationDrawerHeaderModel) {
        binding.textEmail.text = it.title
        if (it.isLoggedIn) {
            if (it.imageUrl != null) {
                val picasso = Picasso.get()
                picasso.load(it.imageUrl).into(binding.secondIcon)
            } else {
                binding.secondIcon.setImageResource(DrawableRes.cup_ic_avatar)
            }
            binding.confirmButton.text = context.getString(StringResources.viewProfile)
        } else {
            binding.secondIcon.setImageResource(DrawableRes.cup_ic_avatar)
            binding.confirmButton.text = context.getString(StringResources.signIn)
        }
    }

    /**
     * Each button lambda dismisses the sheet before logging. The positive button calls
     * showRateApp, the negative button calls stopLiveLocation, and the neutral button only logs.
     */
    private fun showConfirmDialog(context: Context, homeViewModel: NavigationViewModel) {
        SheetDialog.Factory.createWithFlag(
            context
        )
            .setTitleRes(StringResources.confirmDialogTitle)
            .setMessageRes(StringResources.confirmDialogMessage)
            .setPositiveButtonResListener(StringResources.confirmDialogPositive) {
                dismiss()
                analyticsManager.logSessionStart()
                homeViewModel.showRateApp()
            }
            .setNegativeButtonResGuide(StringResources.confirmDialogNegative, {
                dismiss()
                analyticsManager.logStepsShown()
                stopLiveLocation(homeViewModel)
            })
            .setNeutralButton({
                dismiss()
                analyticsManager.logPurchaseCanceled()
            })
            .show()
    }

    /**
     * Shared by the version row click and the dialog's negative button.
     */
    private fun stopLiveLocation(homeViewModel: NavigationViewModel) {
        homeViewModel.openHelp()
    }

    /**
     * Only opening and closing log events. State changes and slide offsets are ignored.
     */
    class AnalyticsDrawerListener(private val analyticsManager: NavigationRepositories) : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) = Unit
        override fun onDrawerOpened(drawerView: View) {
            analyticsManager.logSearchOpened()
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) = Unit
        override fun onDrawerClosed(drawerView: View) {
            analyticsManager.logAttributesCleared()
        }
    }

    /**
     * Mirrors each Boolean emission onto the given view's visibility.
     */
    internal class VisibilityObserver(
        private val view: TextView
    ) : Observer<Boolean> {
        override fun onChanged(visible: Boolean) {
            view.changeVisibility(visible)
        }
    }
}
