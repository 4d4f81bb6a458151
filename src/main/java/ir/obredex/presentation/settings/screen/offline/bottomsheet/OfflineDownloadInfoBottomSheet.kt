/*
 * Bottom sheet that explains offline downloads and lets the user start one or close it. The dialog
 * is forced fully open when shown, and the view binding is held only between onCreateView and
 * onDestroyView. The primary button queues the area through the injected action creator, starts
 * the foreground download service and closes the sheet. The secondary button only closes it. Each
 * button logs its own event through the injected repository, and onDismiss logs one more on every
 * dismissal.
 */
package ir.obredex.presentation.settings.screen.offline.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.offline.OfflineDownloadActionCreator
import app.data.repository.NavigationRepositories
import app.binding.OfflineDownloadInfoBottomSheetBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.obredex.infrastructure.service.OfflineMapDownloadService
import javax.inject.Inject
import app.history2.BaseBottomSheetFragment

class OfflineDownloadInfoBottomSheet : BaseBottomSheetFragment() {

    @Inject
    lateinit var mapAndroidAnalyticsManager:NavigationRepositories

    @Inject
    lateinit var offlineDownloadActor: OfflineDownloadActionCreator

    private var binding: OfflineDownloadInfoBottomSheetBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener { di ->
                // Expand the sheet fully as soon as it is shown
                val d = di as BottomSheetDialog
                // R is the Material library's R, whose design_bottom_sheet id names the sheet
                // container inside BottomSheetDialog; the cast throws if that view is absent.
                val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // A peek height of Integer.MAX_VALUE makes the collapsed state as tall as the
                // sheet allows, so it cannot rest half open.
                behavior.peekHeight = Integer.MAX_VALUE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OfflineDownloadInfoBottomSheetBinding.inflate(inflater, container, false)
        // binding stays non-null from here until onDestroyView; the !! uses in setupClickListeners
        // depend on running in that window.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed view hierarchy, since the
        // fragment can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every dismissal, including the dismiss() calls in both buttons, so a primary
        // tap logs logCouponShown and then logRouteCancelled.
        mapAndroidAnalyticsManager.logRouteCancelled()
        super.onDismiss(dialog)
    }

    private fun setupClickListeners() {
        binding!!.primaryButton.setOnClickListener {
            mapAndroidAnalyticsManager.logCouponShown()
            // The chosen area joins the queue, and the foreground download service runs it.
            offlineDownloadActor.onAreaClickForDownload(requireContext())
            // ContextCompat uses startForegroundService on API 26 and above, and there the service
            // must call startForeground shortly after it starts.
            ContextCompat.startForegroundService(requireContext(), Intent(requireContext(), OfflineMapDownloadService::class.java))
            dismiss()
        }
        binding!!.secondaryButton.setOnClickListener {
            mapAndroidAnalyticsManager.logAppBackground()
            dismiss()
        }
    }
}
