/*
 * Shows an update prompt as a bottom sheet, built from an UpdateAppModel that newInstance packs
 * into the fragment arguments. A mandatory prompt cannot be cancelled and hides the negative
 * button. Its positive button launches the update intent but leaves the sheet open. An optional
 * prompt wires a later button that dismisses the sheet, and a positive button that dismisses and
 * then launches the intent. Each button reports an analytics event through the view model, and
 * onDismiss reports another. Once shown, the sheet is forced expanded, and a callback re-expands
 * it whenever a drag starts.
 */
package app.update

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.alerts.ArcMarkerDrawable
import app.history2.BaseBottomSheetFragment
import app.res.StringResources
import app.res.StyleResources
import app.snackbar.CustomSnackbar
import app.binding.UpdateAppDialogBinding
import app.ui.util2.hide as hideView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class UpdateAppDialogFragment : BaseBottomSheetFragment() {

    // Read back from the arguments, so the fragment the framework recreates (rotation, process
    // restore) shows the same prompt.
    private val updateAppModel: UpdateAppModel by lazy {
        val arguments = requireArguments()
        val intent = arguments.getParcelable<Intent>("intent")!!
        if (arguments.getBoolean("mandatory")) UpdateAppModel.MandatoryUpdate(arguments.getInt("messageResId"), intent)
        else UpdateAppModel.OptionalUpdate(arguments.getInt("messageResId"), intent)
    }

    /**
     * Must be assigned before viewModel is first read, in onDismiss or a button click, or the
     * lateinit access throws.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel: UpdateAppViewModel by lazy {
        ViewModelProvider(this, this.factory).get(UpdateAppViewModel::class.java)
    }

    /**
     * Assigned in onCreateView; onViewCreated and the click listeners depend on it.
     */
    lateinit var binding: UpdateAppDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is STYLE_NORMAL, so only the theme changes.
        setStyle(0, StyleResources.bottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        if (updateAppModel is UpdateAppModel.MandatoryUpdate) {
            // Back presses and outside taps no longer close a mandatory prompt.
            isCancelable = false
        }

        dialog.setOnShowListener { dialogInterface ->
            onDialogShow(dialogInterface)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UpdateAppDialogBinding.inflate(inflater, container, false)

        binding.titleText.text = requireContext().resources.getString(updateAppModel.messageResId)

        if (updateAppModel is UpdateAppModel.MandatoryUpdate)
            // A mandatory prompt gives the user no way to postpone.
            binding.btnNegative.hideView(false)

        binding.root.apply {
            val arcBackgroundColor = ArcMarkerDrawable(requireContext())
            background = arcBackgroundColor
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including those from the later and update buttons, so those
        // paths log two events.
        viewModel.trackDismissAndRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (updateAppModel) {
            is UpdateAppModel.MandatoryUpdate -> {
                binding.btnPositive.setOnClickListener {
                    onUpdateClicked(it)
                }
            }
            is UpdateAppModel.OptionalUpdate -> {
                binding.btnNegative.setOnClickListener {
                    onLaterClicked(it)
                }
                binding.btnPositive.setOnClickListener {
                    onUpdateAndDismissClicked(it)
                }
            }
        }
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        val sheetDialog = dialogInterface as BottomSheetDialog
        // This is the Material sheet container id. The !! assumes the dialog is a
        // BottomSheetDialog whose content has been set.
        val bottomSheet = sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.addBottomSheetCallback(BottomSheetStateCallback(bottomSheetBehavior))
    }

    private fun onUpdateClicked(view: View) {
        startIntent(updateAppModel.intent)
        // The sheet is not dismissed, so the prompt is still present after the user returns.
        viewModel.trackNoAction()
    }

    private fun onLaterClicked(view: View) {
        dismiss()
        viewModel.trackUpdateAndRefresh()

    }

    private fun onUpdateAndDismissClicked(view: View) {
        dismiss()
        startIntent(updateAppModel.intent)
        viewModel.trackUpdateRequest()
    }

    private fun startIntent(intent: Intent) {
        try {
            requireContext().startActivity(intent)
        } catch (e: Exception) {
            CustomSnackbar.create(requireView(), 0)
                    .setMessageResource(StringResources.openIntentFailed)
                    .show()
        }
    }

    fun show(fragmentManager: FragmentManager) {
        // The fixed tag lets callers look up a shown instance.
        show(fragmentManager, "UpdateAppBottomSheetDialogFragment")
    }

    companion object {
        fun newInstance(updateAppModel: UpdateAppModel): UpdateAppDialogFragment {
            return UpdateAppDialogFragment().apply {
                // Only the flag, message id and intent are stored; updateAppModel rebuilds the
                // subclass from them.
                arguments = Bundle().apply {
                    putBoolean("mandatory", updateAppModel is UpdateAppModel.MandatoryUpdate)
                    putInt("messageResId", updateAppModel.messageResId)
                    putParcelable("intent", updateAppModel.intent)
                }
            }
        }
    }

    // Keeps the sheet expanded as soon as the user starts dragging it.
    class BottomSheetStateCallback(private val bottomSheetBehavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // 1 is STATE_DRAGGING, so every drag snaps straight back to expanded and the sheet
            // cannot be swiped away.
            if (newState == 1) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        /**
         * Nothing to do while sliding, because onStateChanged alone keeps the sheet expanded.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }
}
