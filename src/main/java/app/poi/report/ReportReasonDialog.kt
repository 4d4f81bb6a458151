/*
 * Shows a bottom sheet where the user picks a reason for reporting a review, optionally types a
 * note and submits it through ReportReasonViewModel. The review id comes from the fragment
 * arguments that newInstance sets. The view model supplies the reason list, loading and submitting
 * flags, errors and a close event, and observeViewModel turns these into radio buttons, a loading
 * frame, toasts and dismissal. The picked reason's slug is kept in selectedSlug and sent with the
 * review id and the typed text when the submit button is tapped.
 */
package app.poi.report

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.Gravity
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
import javax.inject.Inject

class ReportReasonDialog : BaseBottomSheetFragment() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var selectedReviewId: String
    private lateinit var viewModel: ReportReasonViewModel
    private var selectedSlug: String? = null

    private var _binding: PreferencesFormBinding? = null

    /**
     * Pins the sheet container to the bottom and fully expands it rather than stopping at the peek
     * height. It runs when the dialog shows and again after the options are laid out, since added
     * options change the height the sheet needs.
     */
    private fun fitBottomSheet() {
        val d = dialog as BottomSheetDialog
        val sheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        val params = sheet.layoutParams as CoordinatorLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        sheet.layoutParams = params
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Valid only between onCreateView and onDestroyView; the observers are tied to
     * viewLifecycleOwner, so they stop before _binding is cleared.
     */
    private val binding: PreferencesFormBinding
        get() = _binding!!

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.frameLoading.apply {
                if (it) makeVisible() else hideView(false)
            }
        }
        // While a report is being sent, the submit button stays disabled so it cannot be sent
        // twice.
        viewModel.submitting.observe(viewLifecycleOwner) { binding.negativeButton.isEnabled = !it }
        viewModel.error.observe(viewLifecycleOwner) {
            context?.let { context ->
                Toaster.showStyledToast(
                    context,
                    it
                )
            }
        }
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            context?.let { context ->
                Toaster.showStyledToast(
                    context,
                    this.getString(StringResources.report_submitted)
                )
            }
            // Allowing state loss lets the close event dismiss the sheet even if it arrives after
            // the fragment state was saved.
            dismissAllowingStateLoss()
        }
        viewModel.reasons.observe(viewLifecycleOwner) {
            // Clearing first keeps a repeated reasons emission from appending duplicate options.
            binding.optionGroup.removeAllViews()
            it.forEachIndexed { index, reason ->
                RadioButton(context).apply {
                    // The list index serves as the button's id so the group can tell the options
                    // apart; the slug travels in the tag and is copied to selectedSlug when the
                    // button is checked.
                    id = index
                    tag = reason.slug
                    val radioButton = this
                    textSize = 16f
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            selectedSlug = radioButton.tag.toString()
                        }
                    }
                    text = reason.description
                    binding.optionGroup.addView(this)
                    // Layout params exist only after addView, which gives the button its parent's
                    // default params; the cast relies on the parent using LinearLayout params.
                    val layoutParams = layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin =
                        this@ReportReasonDialog.resources.getDimensionPixelSize(DimenRes.report_option_top_margin)
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    this.layoutParams = layoutParams
                }
            }

            binding.llReportContent.post {
                // Show the content and expand the sheet once the options are laid out.
                binding.llReportContent.makeVisible()
                fitBottomSheet()
            }
        }
    }

    private fun setupListeners() {
        binding.run {
            messageView.text = getString(StringResources.report_review)
            // LayoutTransition animates CHANGING only when it is enabled, so these calls make size
            // changes inside leftFrame animate as well.
            leftFrame.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            leftFrame.layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            leftFrame.layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
            positiveButton.setOnClickListener {
                dismiss()
            }
            backButton.setOnClickListener {
                dismiss()
            }
            // This button submits the report; without a chosen reason it only shows a prompt
            // toast.
            negativeButton.setOnClickListener {
                val slug = selectedSlug
                if (slug != null) {
                    viewModel.submitReview(
                        selectedReviewId,
                        slug,
                        inputEdit.text.toString()
                    )
                } else {
                    Toaster.showStyledToast(requireContext(), getString(StringResources.choose_option))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, StyleResources.bottom_sheet_dialog_theme)

        viewModel = ViewModelProvider(this, factory).get(ReportReasonViewModel::class.java)
        // The arguments must carry REVIEW_ID_KEY, as newInstance sets it; otherwise the !! throws.
        arguments!!.run {
            selectedReviewId = this.getString(ReportReasonDialog.REVIEW_ID_KEY)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bottomSheetDialog = dialog!!
        // Expands the sheet as soon as it appears, before any reasons arrive.
        bottomSheetDialog.setOnShowListener {
            fitBottomSheet()
        }
        val layoutInflater = LayoutInflater.from(activity)
        _binding = PreferencesFormBinding.inflate(layoutInflater, container, false)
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
        const val REVIEW_ID_KEY = "reviewIdKey"

        fun newInstance(reviewId: String): ReportReasonDialog = ReportReasonDialog().apply {
            arguments = Bundle().apply {
                putString(REVIEW_ID_KEY, reviewId)
            }
        }
    }
}
