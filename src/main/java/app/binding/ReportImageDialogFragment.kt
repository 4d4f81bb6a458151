/*
 * Bottom sheet that lets the user report an image by choosing a reason and optionally typing a
 * description. newInstance stores the image id and optional type as arguments; onCreate reads them
 * and gets ReportImageViewModel through factory, which must be assigned before onCreate runs.
 * Reasons from the view model become radio buttons whose tag holds the slug, and the checked one
 * is sent by the negative button. Loading, submitting, error and dismiss streams drive the
 * progress frame, the button's enabled state, toasts and closing the sheet.
 */
package app.binding

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseBottomSheetFragment
import app.res.DimenRes
import app.res.StringResources
import app.res.StyleResources
import app.toast.Toaster
import app.ui.binding.PreferencesFormBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.obredex.domain.entity.poi.ReportReasonEntity

class ReportImageDialogFragment : BaseBottomSheetFragment() {

  private lateinit var viewModel: ReportImageViewModel

  /**
   * Must be set before onCreate; the lateinit read there throws otherwise.
   */
  lateinit var factory: ViewModelProvider.Factory

  /**
   * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
   * span.
   */
  private var _binding: PreferencesFormBinding? = null

  /**
   * Read from arguments in onCreate; a missing id throws there.
   */
  private lateinit var selectedImageId: String
  private var imageType: String? = null

  /**
   * Null until a reason is checked; submitting is refused while it is null.
   */
  private var selectedReasonSlug: String? = null

  /**
   * Looks up the sheet container inside the dialog, applies gravity 80 and behaviour state 3, and
   * writes the layout params back so the change takes effect. Runs both on show and after reasons
   * render, because the content height changes.
   */
  private fun expandBottomSheet() {
    val dialog = dialog as BottomSheetDialog
    val bottomSheet =
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
    val layoutParams = bottomSheet!!.layoutParams as CoordinatorLayout.LayoutParams

    layoutParams.apply {
      gravity = 80
    }

    bottomSheet.layoutParams = layoutParams

    BottomSheetBehavior.from(bottomSheet).setState(3)
  }

  private val binding get() = _binding!!

  private fun setupListeners() {
    // These calls need leftFrame to already carry a LayoutTransition.
    binding.leftFrame.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    binding.leftFrame.layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
    binding.leftFrame.layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
    binding.positiveButton.setOnClickListener { dismiss() }
    binding.backButton.setOnClickListener { dismiss() }
    // Submits the chosen slug with the typed text; without a reason it only shows a toast asking
    // for one.
    binding.negativeButton.setOnClickListener {
      if (selectedReasonSlug != null) {
        viewModel.submitReport(
            selectedImageId, selectedReasonSlug!!, binding.inputEdit.text.toString(), imageType)
      } else {
        val context = requireContext()
        Toaster.showStyledToast(context, getString(StringResources.selectReportReason))
      }
    }
  }

  /**
   * Every observer uses viewLifecycleOwner, so none fires after onDestroyView has nulled the
   * binding.
   */
  private fun observeViewModel() {
    viewModel.getLoading().observe(viewLifecycleOwner) {
      if (it) {
        binding.frameLoading.makeVisible()
      } else {
        binding.frameLoading.hideView(false)
      }
    }
    viewModel.getSubmitting().observe(viewLifecycleOwner) { binding.negativeButton.isEnabled = !it }
    viewModel.getErrorMessage().observe(viewLifecycleOwner) {
      // context is checked because the fragment may be detached when the event arrives.
      context?.let { ctx -> Toaster.showStyledToast(ctx, it) }
    }

    viewModel.getDismissEvent().observe(viewLifecycleOwner) {
      context?.let { ctx ->
        Toaster.showStyledToast(ctx, getString(StringResources.reportSubmitted))
      }
      // Allows state loss because the dismiss event can arrive after the fragment state has been
      // saved.
      dismissAllowingStateLoss()
    }
    viewModel.getReasons().observe(viewLifecycleOwner) { reasons ->
      renderReasons(reasons)
    }
  }

  private fun renderReasons(reasons: List<ReportReasonEntity>) {
    // Cleared first so a second emission of reasons does not duplicate buttons.
    binding.optionGroup.removeAllViews()
    reasons.forEachIndexed { index, reason ->
        val button = RadioButton(context).apply {
            // Index gives each button an id that is distinct within the group.
            id = index
            tag = reason.slug
            textSize = 16f
            // Checking a button stores its slug from the tag.
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selectedReasonSlug = tag.toString()
            }
            text = reason.description
        }


        // The LinearLayout params cast works only because the group supplies such params when the
        // button is added.
        binding.optionGroup.addView(button)
        (button.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = resources.getDimensionPixelSize(DimenRes.reportReasonMargin)
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }.also {
            button.layoutParams = it
        }
    }

    // Posted so the content is shown and the sheet re-placed after the new buttons have been laid
    // out.
    binding.llReportContent.post {
        binding.llReportContent.makeVisible()
        expandBottomSheet()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set in onCreate so the theme applies when the dialog is built.
    setStyle(STYLE_NORMAL, StyleResources.reportDialogTheme)
    viewModel = ViewModelProvider(this, factory)[ReportImageViewModel::class.java]
    // Both keys are written by newInstance; a fragment created any other way has no arguments and
    // throws here.
    selectedImageId = arguments!!.getString(IMAGE_ID_KEY)!!
    imageType = arguments!!.getString(IMAGE_TYPE_KEY)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val dialog = dialog
    // The dialog already exists here, so the listener is attached before it is shown.
    dialog!!.setOnShowListener { expandBottomSheet() }
    _binding = PreferencesFormBinding.inflate(LayoutInflater.from(activity), container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupListeners()
    observeViewModel()
  }

  companion object {

    private const val IMAGE_ID_KEY = "imageIdKey"
    private const val IMAGE_TYPE_KEY = "imageTypeKey"

    /**
     * Keeps the values in arguments so they survive fragment recreation.
     */
    fun newInstance(imageId: String, imageType: String?): ReportImageDialogFragment {
      val fragment = ReportImageDialogFragment().apply {
        arguments = Bundle().apply {
          putString(IMAGE_ID_KEY, imageId)
          putString(IMAGE_TYPE_KEY, imageType)
        }
      }

      return fragment
    }
  }
}
