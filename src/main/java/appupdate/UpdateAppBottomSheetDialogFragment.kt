/*
 * Shows an update prompt as a bottom sheet that the user cannot drag closed, and reports what the
 * user did to UpdateAppViewModel. newInstance writes the UpdateAppModel into the arguments under
 * three keys, and the lazy updateAppModel rebuilds it from them. onCreate sets the theme,
 * onCreateDialog makes a mandatory prompt non-cancelable, onCreateView inflates the binding, and
 * onViewCreated connects the buttons to it. A mandatory prompt hides the negative button, and its
 * positive button launches the intent without dismissing, so the sheet stays on screen. Optional
 * clicks dismiss first, then launch or report.
 */
package appupdate

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding.UpdateAppDialogBinding
import app.resource.ResourceIds
import app.resource.StringRes
import app.resource.StyleRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import snackbar.AppSnackbar
import util.ViewUtils
import app.permission.BadgeDrawable
import app.history2.BaseBottomSheetFragment

class UpdateAppBottomSheetDialogFragment :
    BaseBottomSheetFragment() {

    // Read back from the arguments, so the fragment the framework recreates (rotation, process
    // restore) shows the same prompt.
    private val updateAppModel: UpdateAppModel by lazy {
        // Throws if the fragment was built without arguments; newInstance is the only code here
        // that sets them.
        val arguments = requireArguments()
        // The !! throws when "intent" is absent, so each key read here must match the keys
        // newInstance writes.
        val intent = arguments.getParcelable<Intent>("intent")!!
        if (arguments.getBoolean("mandatory")) UpdateAppModel.Mandatory(arguments.getInt("titleRes"), intent)
        else UpdateAppModel.Optional(arguments.getInt("titleRes"), intent)
    }

    /**
     * Lazy so that factory has been injected before the first use, which happens in a click
     * handler or in onDismiss.
     */
    private val viewModel by lazy { createViewModel() }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    lateinit var binding: UpdateAppDialogBinding

    companion object {
        fun newInstance(updateAppModel: UpdateAppModel): UpdateAppBottomSheetDialogFragment {
            return UpdateAppBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("mandatory", updateAppModel is UpdateAppModel.Mandatory)
                    putInt("titleRes", updateAppModel.titleRes)
                    putParcelable("intent", updateAppModel.intent)
                }
            }
        }
    }

    fun showInManager(fragmentManager: FragmentManager) {
        show(fragmentManager, "UpdateAppBottomSheetDialogFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each branch connects only the buttons its variant shows; a mandatory sheet never gets a
        // cancel path.
        when (updateAppModel) {
            is UpdateAppModel.Optional -> {
                binding.btnNegative.setOnClickListener(this::onNegativeClick)
                binding.btnPositive.setOnClickListener(this::onPositiveClick)
            }
            is UpdateAppModel.Mandatory -> {
                binding.btnPositive.setOnClickListener(this::onMandatoryClick)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (updateAppModel is UpdateAppModel.Mandatory) {
            // With this set, back presses and taps outside do not close a mandatory sheet, so the
            // positive button is its only action.
            isCancelable = false
        }
        // The sheet's behavior can only be found once the dialog's views exist, so it is
        // configured on show rather than here.
        dialog.setOnShowListener(this::configureSheet)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateDialog, so the dialog is built with this theme.
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.BottomSheetCustomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sets binding before onViewCreated reads it; touching binding earlier throws because it
        // is lateinit.
        binding = UpdateAppDialogBinding.inflate(inflater, container, false)
        binding.titleText.setText(requireContext().resources.getString(updateAppModel.titleRes))

        if (updateAppModel is UpdateAppModel.Mandatory) {
            ViewUtils.setVisible(binding.btnNegative, false)
        }

        return binding.root.apply {
            background = BadgeDrawable(requireContext())
        }
    }

    /**
     * Assumes the dialog is a BottomSheetDialog; any other dialog type makes the cast throw.
     */
    private fun configureSheet(interfaceDialog: DialogInterface?) {
        val dialog = interfaceDialog as BottomSheetDialog

        val bottomSheet = dialog.findViewById(ResourceIds.design_bottom_sheet) as View
        val behavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from(bottomSheet)

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Keep the sheet expanded instead of letting the user drag it down
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Each drag attempt is answered by setting the state back to expanded, so the
                    // sheet returns instead of collapsing.
                    BottomSheetBehavior.STATE_DRAGGING ->
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    else -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun launchIntent(intent: Intent) {
        // A failure to start the activity, such as having no app for the intent, becomes a
        // snackbar instead of a crash.
        try {
            requireContext().startActivity(intent)
        } catch (e: Exception) {
            AppSnackbar.make(requireView(), 0)
                .setMessage(StringRes.no_application_for_intent)
                .show()
        }
    }

    private fun onNegativeClick(view: View) {
        // dismiss also brings onDismiss, so onDismissed is reported as well as the cancel.
        dismiss()
        viewModel.onCancelClicked()
    }

    private fun onPositiveClick(view: View) {
        dismiss()
        launchIntent(updateAppModel.intent)
        viewModel.onUpdateClicked()
    }

    private fun onMandatoryClick(view: View) {
        // No dismiss here: the mandatory sheet stays up after the intent launches, so the user
        // returns to it.
        launchIntent(updateAppModel.intent)
        viewModel.onMandatoryUpdateClicked()
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        viewModel.onDismissed()
    }

    private fun createViewModel(): UpdateAppViewModel {
        return ViewModelProvider(this, factory).get(UpdateAppViewModel::class.java)
    }
}
