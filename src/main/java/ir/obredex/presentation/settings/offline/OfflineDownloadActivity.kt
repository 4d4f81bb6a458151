/*
 * Shows the list of offline areas. The injected factory supplies OfflineDownloadViewModel, whose
 * LiveData streams drive the adapter, the loading view and toasts. A full list replaces the
 * adapter content, a single updated area is handed to the adapter separately, and the loading flag
 * swaps the progress bar with the list. Row taps and cancel taps go back to the view model through
 * method references.
 */
package ir.obredex.presentation.settings.offline

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import dagger.android.AndroidInjection

import ir.obredex.R
import app.history2.BaseActivity

import javax.inject.Inject

class OfflineDownloadActivity : BaseActivity() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @BindView(R.id.progress_bar)
    internal lateinit var progressBar: ProgressBar
    @BindView(R.id.rv_offline_areas)
    internal lateinit var rvOfflineAreas: RecyclerView

    private val viewModel: OfflineDownloadViewModel by lazy { ViewModelProviders.of(this, factory).get(OfflineDownloadViewModel::class.java) }
    /**
     * The adapter is first used in onCreate, and creating it there also forces the view model to
     * be created.
     */
    private val adapter: OfflineAreaListAdapter by lazy { OfflineAreaListAdapter(viewModel::onOfflineAreaClicked, viewModel::cancelOfflineDownload) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before any access to the lazy viewModel, because factory is
        // lateinit until then.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline)
        ButterKnife.bind(this)
        rvOfflineAreas.layoutManager = LinearLayoutManager(this)
        rvOfflineAreas.adapter = adapter
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each observer is tied to this activity's lifecycle, so it only receives values while the
        // activity is active.
        viewModel.areas.observe(this@OfflineDownloadActivity, Observer { areas ->
            submitAreas(areas!!)
        })
        viewModel.updatedArea.observe(this@OfflineDownloadActivity, Observer { area ->
            submitArea(area!!)
        })
        viewModel.loading.observe(this@OfflineDownloadActivity, Observer { loading ->
            setProgressVisible(loading)
        })
        viewModel.message.observe(this@OfflineDownloadActivity, Observer { message ->
            showToast(message!!)
        })
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    private fun setProgressVisible(loading: Boolean?) {
        // A null loading value counts as not loading, so the list stays visible.
        progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
        rvOfflineAreas.visibility = if (loading == true) View.GONE else View.VISIBLE
    }

    private fun submitAreas(areas: List<OfflineAreaItem>) {
        adapter.submitAreas(areas)
    }

    private fun submitArea(area: OfflineAreaItem?) {
        adapter.submitArea(area!!)
    }

    @OnClick
    internal fun onBackButtonClicked() {
        onBackPressed()
    }
}
