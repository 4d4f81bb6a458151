/*
 * Shows a public-transport route in full screen: a toolbar with title and price, a bottom sheet
 * for the route, a start/stop guidance control and a user-report button. Callers pass a route to
 * setRouteItem and show or hide the view with setPtVisible. The view model given to
 * setViewModelForBottomSheet holds the guidance-active flag that the back, start and stop handlers
 * and the report listener use. Pressing back while guidance is active opens a confirmation dialog,
 * which stops guidance before calling onPtBackClickListener. LiveData from that view model resets
 * the start control and shows or hides its start button.
 */
package ir.obredex.publictransport.detail

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import ir.obredex.boom.a.BoomDialog
import ir.obredex.boom.a.BoomInputDialog
import ir.obredex.boom.e.BoomToastUtils
import ir.obredex.domain.entity.pt.PtInstructionEntity
import ir.obredex.publictransport.R
import ir.obredex.publictransport.navigation.GuidanceViewModel

class PtRouteDetailView : CoordinatorLayout {

  /**
   * Lazy, so the listener is built only when the report dialog first submits. It is inner so it
   * can reach guidanceViewModel.
   */
  private val reportSubmitListener by lazy { ReportSubmitListener(context) }

  private lateinit var tvTitle: TextView
  private lateinit var ivBack: ImageView
  private lateinit var ptBottomSheet: PtRouteDetailBottomSheet
  private lateinit var startGuidanceView: PtStartObriNixView
  private lateinit var btnUserReport: Button
  private lateinit var guidanceViewModel: GuidanceViewModel
  private var ptRouteItem: PtRouteItem? = null
  private lateinit var tvPrice: TextView

  var onPtBackClickListener: (() -> Unit)? = null

  /**
   * Passes defStyleAttr 0, so inflating from XML also goes through the three-argument constructor
   * where setupViews runs.
   */
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    setupViews(context)
  }

  private fun setupViews(context: Context) {
    // Inflates into this layout, so the findViewById calls below must come after it. After
    // construction every view field is set, but guidanceViewModel is not.
    inflate(context, R.layout.pt_route_detail_view, this)
    tvTitle = findViewById(R.id.pt_tv_toolbar_title)
    ptBottomSheet = findViewById(R.id.pt_route_detail_sheet)
    ivBack = findViewById(R.id.pt_iv_toolbar_back)
    tvPrice = findViewById(R.id.tv_price)
    ivBack.setOnClickListener {
      // Back, start, stop and report clicks all read guidanceViewModel, so
      // setViewModelForBottomSheet must run before any of them.
      if (guidanceViewModel.isGuidanceActive()) {
        showExitDialog()
      } else {
        onPtBackClickListener?.invoke()
      }
    }
    startGuidanceView = findViewById(R.id.pt_start_turn_by_turn)
    // Start sets the flag before onGuidanceStarted calls startGuidance and notifies the bottom
    // sheet. Stop clears the flag and then calls stopGuidance.
    startGuidanceView.setStartGuidanceListener {
      guidanceViewModel.setGuidanceActive(true)
      this@PtRouteDetailView.onGuidanceStarted()
    }
    startGuidanceView.setStopGuidanceListener {
      guidanceViewModel.setGuidanceActive(false)
      this@PtRouteDetailView.onGuidanceStopped()
    }
    btnUserReport = findViewById(R.id.pt_btn_user_report)
    btnUserReport.setOnClickListener {
      showUserReportDialog()
    }
  }

  private fun showUserReportDialog() {
    // Opens a three-line input dialog whose submit button sends the text to reportSubmitListener.
    BoomInputDialog(context).hint(R.string.pt_user_report_hint).submitButton(R.string.pt_user_report_submit, reportSubmitListener).lines(3).title(R.string.pt_user_report_title).apply {
      // Resize mode lets the dialog shrink above the soft keyboard instead of being covered by it.
      this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
      show()
    }
  }

  private fun showExitDialog() {
    BoomDialog.create(context).title(context.getString(R.string.title_exit_pt_turn_by_turn))
        .message(context.getString(R.string.message_exit_pt_navigation))
        .secondaryButton(context.getString(R.string.pt_do_not_cancel_navigation))
        .primaryButton(context.getString(R.string.btn_exit_pt_turn_by_turn)) { dialogItem ->
          guidanceViewModel.stopGuidance()
          dialogItem.dismiss()
          // onPtBackClickListener must be set by this point, or the !! throws after guidance has
          // already stopped.
          onPtBackClickListener!!.invoke()
        }.show()
  }

  private fun resetStartGuidance() {
    startGuidanceView.reset()
  }

  /**
   * A null item clears the title and price and is still passed to the bottom sheet. The start
   * control's ETA and distance change only when an instruction entity exists; otherwise they keep
   * their previous values.
   */
  fun setRouteItem(it: PtRouteItem?) {
    ptRouteItem = it
    setToolbarData(it?.ptRouteEntity?.instructionEntity)
    ptBottomSheet.setPtRouteItem(it)
    it?.ptRouteEntity?.instructionEntity?.let {
      val eta = it.eta
      val distance = resources.getString(R.string.holder_walk_distance, it.walkingDistance)
      startGuidanceView.setRouteInfo(eta, distance)
    }

  }

  private fun setToolbarData(instructionEntity: PtInstructionEntity?) {
    tvTitle.text = instructionEntity?.title ?: ""
    // Wraps the price in parentheses, so 5000 shows as "(5000)". A null price gives empty text.
    tvPrice.text = instructionEntity?.price?.let {
      "(${it})"
    } ?: ""
  }

  fun setPtVisible(visibility: Boolean) {
    ptBottomSheet.setSheetVisible(visibility)
    // Uses GONE rather than INVISIBLE, so the hidden view takes no layout space.
    this.visibility = if (visibility) View.VISIBLE else View.GONE
  }

  fun setViewModelForBottomSheet(guidanceViewModel: GuidanceViewModel) {
    this.guidanceViewModel = guidanceViewModel
    this.guidanceViewModel.let {
      // The context itself must be a LifecycleOwner, such as the hosting activity. Otherwise this
      // throws, and no observers are registered.
      val owner = context as? LifecycleOwner
          ?: throw IllegalStateException("lifecycle owner not found!")
      it.resetStartGuidanceEvent().observe(owner, Observer {
        this.resetStartGuidance()
      })
      it.showStartGuidance().observe(owner, Observer { it2 -> startGuidanceView.showStartButton(it2) })
    }
    // Passes true only when guidance is inactive, so the control matches the flag held by the view
    // model.
    startGuidanceView.setStartState(!guidanceViewModel.isGuidanceActive())
  }

  private fun onGuidanceStarted() {
    guidanceViewModel.startGuidance()
    ptBottomSheet.onStartGuidance()
  }

  private fun onGuidanceStopped() {
    guidanceViewModel.stopGuidance()
  }

  fun setViewModel(viewModel: PtRouteDetailViewModel) {
    ptBottomSheet.setViewModel(viewModel)
  }

  // Sends the user's report and confirms it with a toast when it is not empty
  private inner class ReportSubmitListener(private val context: Context) :
      BoomInputDialog.BoomInputDialogListener {
    override fun onSubmit(dialogInterface: DialogInterface, enteredMessage: String) {
      // The text is submitted whatever its length, even when empty. The dialog is dismissed before
      // any toast appears.
      guidanceViewModel.submitUserReport(enteredMessage)
      dialogInterface.dismiss()
      if (enteredMessage.isNotEmpty()) {
        BoomToastUtils.showToast(context, context.getString(R.string.pt_user_report_response_message))
      }
    }
  }
}
