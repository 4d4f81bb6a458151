/*
 * A FrameLayout bottom sheet that shows route summary, loading or free-tracking content and hosts
 * the options and stops lists. The constructor inflates the layout into itself, and
 * onFinishInflate binds the lateinit child views. Every setter that touches a view therefore
 * requires the sheet to have come from XML inflation. updateViews, and setPeekHeight through it,
 * decide which groups are visible, while setSummary and update fill the tracking texts. Layouts
 * without rvStops get a single combined adapter and layout manager on rvOptions.
 */
package ir.obredex.navigation.ui.summary

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import locale.AppLanguageProvider
import app.data.repository.NavigationRepositories
import app.format.DistanceFormatter
import app.format.FormattedTime
import res.AttrRes
import app.resource.ids.IdRes
import app.resource.ids.LayoutRes
import app.resource.ids.NotificationStrings
import app.ui.util2.expandTouchArea
import app.ui.util2.getThemeColor
import app.ui.util2.setVisible

class SummaryBottomSheet @JvmOverloads constructor(
    context: Context,
    attributesSet: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : FrameLayout(context, attributesSet, defStyleAttr) {

    private lateinit var groupLoading: Group
    private lateinit var groupTracking: Group
    private lateinit var tvTrackingRemainingDistance: TextView
    private lateinit var tvTrackingRemainingTime: TextView
    private lateinit var tvTrackingArrivalTime: TextView
    private lateinit var tvSummaryFreeTracking: View
    private lateinit var btnSummaryTrackingOverview: View
    private lateinit var trackingClickAreaView: View
    private lateinit var btnCancel: MaterialButton

    private lateinit var rvOptions: RecyclerView
    /**
     * Nullable because findViewById returns null when the inflated layout has no stops list.
     */
    private var rvStops: RecyclerView? = null
    private lateinit var btnExitApp: Button
    private lateinit var btnExitNavigation: Button

    private var analyticsManager: NavigationRepositories? = null

    private var timeFormatType = 1

    /**
     * Built during construction from the current app language tag; setDistanceFormatter can
     * replace it later.
     */
    private var distanceFormatter: DistanceFormatter = createDistanceFormatter()

    private var timeFormatAttrRes = -1

    init {
        inflate(context, LayoutRes.summaryBottomSheet, this)

        val typedValue = TypedValue()
        context.theme.resolveAttribute(AttrRes.highlightColor, typedValue, true)
        timeFormatAttrRes = typedValue.resourceId
    }

    private fun initViews() {
        groupTracking = findViewById(IdRes.groupTracking)
        tvTrackingRemainingDistance = findViewById(IdRes.tvTrackingRemainingDistance)
        tvTrackingRemainingTime = findViewById(IdRes.tvTrackingRemainingTime)
        tvTrackingArrivalTime = findViewById(IdRes.tvTrackingArrivalTime)
        btnSummaryTrackingOverview = findViewById(IdRes.btnSummaryTrackingOverview)
        trackingClickAreaView = findViewById(IdRes.trackingClickAreaView)
        btnCancel = findViewById(IdRes.btnCancel)
        groupLoading = findViewById(IdRes.groupLoading)
        tvSummaryFreeTracking = findViewById(IdRes.tvSummaryFreeTracking)
        rvOptions = findViewById(IdRes.rvOptions)
        rvStops = findViewById(IdRes.rvStops)
        btnExitApp = findViewById(IdRes.btnExitApp)
        btnExitNavigation = findViewById(IdRes.btnExitNavigation)
    }

    private fun createDistanceFormatter(): DistanceFormatter {
        val appLanguageProvider: AppLanguageProvider = AppLanguageProvider()
        val languageTag = appLanguageProvider.languageTag(context)
        return DistanceFormatter(context, languageTag, 50)
    }

    fun updateViews(selectedRouteType: Int, isSummaryLoading: Boolean) {
        // For example, type 1 not loading shows tracking only, with cancel hidden. Type 2 shows
        // loading and cancel. Type 4 shows free tracking and cancel. Type 3 not loading shows only
        // cancel.
        val trackingVisible = isSummaryLoading.not() &&
                selectedRouteType != 2 && selectedRouteType != 3 && selectedRouteType != 4
        // isSummaryLoading forces the loading group on for every type, and type 2 shows it even
        // when not loading.
        val loadingVisible = isSummaryLoading || selectedRouteType == 2
        val freeTrackingVisible = selectedRouteType == 4
        // The cancel button is hidden only for type 1, regardless of loading.
        val cancelVisible = selectedRouteType != 1

        groupTracking.setVisible(trackingVisible)
        groupLoading.setVisible(loadingVisible)
        tvSummaryFreeTracking.setVisible(freeTrackingVisible)
        btnCancel.setVisible(cancelVisible)
    }

    fun <VH : RecyclerView.ViewHolder?> setAdapters(
        optionsAdapter: RecyclerView.Adapter<VH>,
        stopsAdapter: RecyclerView.Adapter<VH>,
        optionsAndStopsAdapter: RecyclerView.Adapter<VH>,
    ) {
        // Setting the adapter returns Unit, never null, so the elvis branch runs only when the
        // layout has no rvStops.
        rvStops?.let { rvStops ->
            rvOptions.setAdapter(optionsAdapter)
            rvStops.adapter = stopsAdapter
        } ?: rvOptions.setAdapter(optionsAndStopsAdapter)
    }

    fun setLayoutManagers(
        optionsLayoutManager: RecyclerView.LayoutManager,
        stopsLayoutManager: RecyclerView.LayoutManager,
        optionsAndStopsLayoutManager: RecyclerView.LayoutManager,
    ) {
        // Same split as setAdapters: two managers when rvStops exists, otherwise the combined one
        // on rvOptions.
        rvStops?.let {
            rvOptions.setLayoutManager(optionsLayoutManager)
            rvStops!!.layoutManager = stopsLayoutManager
        } ?: rvOptions.setLayoutManager(optionsAndStopsLayoutManager)
    }

    fun setSummary(summaryModel: SummaryState.SummaryModel) {
        val context: Context = getContext()

        // Arrival time and remaining distance are tinted with the theme highlight color, while
        // remaining time is formatted with its label text instead.
        val primaryColor = context.getThemeColor(AttrRes.highlightColor)
        tvTrackingArrivalTime.setText(summaryModel.arrivalTime.toSpannable(primaryColor))
        tvTrackingRemainingTime.setText(
            FormattedTime.Duration
                .format(
                    summaryModel.remainingTime,
                    context.getString(NotificationStrings.remainingTimeLabel)
                )
        )
        tvTrackingRemainingDistance
            .setText(summaryModel.remainingDistance.toSpannable(primaryColor))
    }

    fun update(data: SummaryState.Data) {
        setSummary(data.summaryModel)
    }

    /**
     * The sheet's mode as the view gives it: 2 while the summary loads, 0 once it has data, 4
     * while the reroute question shows. The mode picks what updateViews shows.
     */
    fun setPeekHeight(peekHeight: Int, trafficJamShown: Boolean) {
        // peekHeight is passed as the route type with loading off. For example, 4 shows free
        // tracking and cancel, and 0 shows tracking and cancel.
        updateViews(peekHeight, false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
        // The pixel count is 8 dp times the density; at density 2.75 that is 22.0, so 22 px.
        btnCancel.expandTouchArea((8 * context.resources.displayMetrics.density).toInt())
        btnSummaryTrackingOverview.expandTouchArea(
            (8 * context.resources.displayMetrics.density).toInt()
        )
    }

    fun setAnalyticsManager(analyticsManager: NavigationRepositories) {
        this.analyticsManager = analyticsManager
    }

    fun setDistanceFormatter(value: DistanceFormatter) {
        // equals() decides, so an equal formatter leaves the existing instance in place.
        if (value != distanceFormatter) {
            distanceFormatter = value
        }
    }

    fun setBottomSheetCancelIcon(drawableRes: Int) {
        btnCancel.icon = ContextCompat.getDrawable(context, drawableRes)
    }

    fun setOnCancelClickListener(onClickListener: View.OnClickListener) {
        btnCancel.setOnClickListener(onClickListener)
    }

    fun setOnExitAppClickListener(listener: View.OnClickListener?) {
        btnExitApp.setOnClickListener(listener)
    }

    fun setOnExitNavigationClickListener(listener: View.OnClickListener?) {
        btnExitNavigation.setOnClickListener(listener)
    }

    fun setOnOverviewClickListener(onClickListener: View.OnClickListener) {
        btnSummaryTrackingOverview.setOnClickListener(onClickListener)
    }

    fun setOnTrackingAreaClickListener(onClickListener: View.OnClickListener) {
        trackingClickAreaView.setOnClickListener(onClickListener)
    }

    fun setTimeFormat(timeFormat: Int) {
        timeFormatType = timeFormat
    }
}
