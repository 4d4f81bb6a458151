/*
 * Hosts the feedback report flow and its shared progress overlay. onCreate injects dependencies
 * and registers network receivers. It then creates an activity-scoped FeedbackReportViewModel and
 * observes three LiveData streams on it. Any emission on state hides the keyboard and finishes the
 * activity. Error messages appear as a snackbar, and the busy flag toggles the progress bar.
 * Injection runs before super.onCreate so injected fields exist before fragments restored by the
 * superclass attach and request injection.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseActivity
import dagger.android.DispatchingAndroidInjector
import app.ui.binding.FrameProgressBinding
import feedback.injection.FeedbackReportViewModel
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import app.module.AppUtils
import app.receivers.NetworkReceiverRegistrar
import app.res.StringResources
import app.snackbar.CustomSnackbar
import app.ui.util2.setVisible

class ObvoToActivity : BaseActivity(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var broadcastReceiverManager: NetworkReceiverRegistrar

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: FeedbackReportViewModel
    lateinit var binding: FrameProgressBinding

    /**
     * A null message falls back to the generic unknown-error string, so a snackbar is always shown
     * with some text.
     */
    private val titleObserver =
        Observer<String?> { message ->
            CustomSnackbar.create(binding.root, 0)
                .setMessage(message ?: getString(StringResources.errorUnknown))
                .show()
        }

    private val loadingObserver = Observer<Boolean> { isLoading ->
        binding.pbLoading.setVisible(isLoading)
    }

    /**
     * Hides the keyboard before finishing so it does not remain open over the previous screen.
     */
    private fun closeOnSuccess() {
        AppUtils.hideKeyboard(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        broadcastReceiverManager.registerReceivers()
        // Activity-scoped, so ObvoToFragment gets this same instance through
        // requireActivity().
        viewModel = ViewModelProvider(this, factory).get(FeedbackReportViewModel::class.java)
        super.onCreate(savedInstanceState)
        binding = FrameProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The emitted value is ignored, so every emission on state closes the activity regardless
        // of its content.
        viewModel.state.observe(this) { closeOnSuccess() }
        viewModel.errorMessageLive.observe(this, titleObserver)
        viewModel.busyLive.observe(this, loadingObserver)
    }

    /**
     * Child fragments using dagger-android injection obtain their injector from this method.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }
}
