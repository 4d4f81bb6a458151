/*
 * Connects the discover screen's horizontal bundle list to DiscoverViewModel. Building the handler
 * binds the views, creates the adapter and starts observing. Shortcut lists from the view model go
 * into the adapter, and a flag shows or hides the list. Taps go back to view model methods, and
 * bundle taps also carry the activity's camera bounds.
 */
package ir.obredex.presentation.discover

import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.mapbox.mapboxsdk.maps.MapboxMap
import app.data.repository.NavigationRepositories
import ir.obredex.domain.entity.BundleShortcutEntity
import ir.obredex.presentation.common.SpaceItemDecoration
import ir.obredex.presentation.discover.bundles.adapter.DiscoverBundleAdapter
import ir.weldazo.BundleCameraBoundProvider
import ir.weldazo.R

class DiscoverViewsHandler(
    rootView: View,
    private val activity: AppCompatActivity,
    private val mapboxMap: MapboxMap,
    private val analyticsManager: NavigationRepositories,
    private val discoverViewModel: DiscoverViewModel,

    ) {
    @BindView(R.id.rv_poi_bundles)
    lateinit var rvPoiBundles: RecyclerView

    lateinit var adapter: DiscoverBundleAdapter

    /**
     * Order matters here: binding must come first because setupRecyclerView uses the lateinit
     * rvPoiBundles, and the adapter must exist before an observer can deliver a value into it.
     */
    init {
        ButterKnife.bind(this, rootView)
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {

        adapter = DiscoverBundleAdapter(
            this::onPoiBundleClicked,
            this::onShowMoreBundleClicked
        )
        // reverseLayout is true, so the first bundle sits at the right edge, which matches the
        // right-to-left spacing below.
        rvPoiBundles.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
        rvPoiBundles.addItemDecoration(
            SpaceItemDecoration(
                spaceTopPx = 0,
                spaceRightPx = dpToPx(8.0),
                spaceBottomPx = dpToPx(12.0),
                spaceLeftPx = dpToPx(8.0),
                isRightToLeftDirection = true))


        rvPoiBundles.adapter = adapter

    }

    private fun onShowMoreBundleClicked() {
        discoverViewModel.onShowMoreBundleClicked()
    }

    private fun onPoiBundleClicked(entity: BundleShortcutEntity) {
        // The activity must implement BundleCameraBoundProvider, or this cast throws
        // ClassCastException on the first tap.
        discoverViewModel.onPoiBundleClicked(entity, (activity as BundleCameraBoundProvider).getBounds())
    }

    private fun observeViewModel() {
        discoverViewModel.getBundleShortcuts().observe(activity, object : Observer<List<BundleShortcutEntity>> {
            override fun onChanged(bundleShortcuts: List<BundleShortcutEntity>) {
                adapter.setBundles(bundleShortcuts)
            }
        })
        // GONE rather than INVISIBLE, so a hidden list gives up its layout space.
        discoverViewModel.getBundlesVisibility().observe(activity, object : Observer<Boolean> {
            override fun onChanged(show: Boolean) {
                rvPoiBundles.visibility = if (show) View.VISIBLE else View.GONE
            }
        })
    }


    /**
     * Truncates rather than rounds: at a density of 2.625, 12dp gives 31.5 and the method returns
     * 31.
     */
    private fun dpToPx(dp: Double): Int {
        val displayMetrics = activity.resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            displayMetrics
        ).toInt()
    }
}
