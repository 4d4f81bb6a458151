/*
 * A bottom sheet that lists restriction options from a view model and forwards the user's actions
 * to it. Injection in onAttach must come before anything reads the lazy view model. onViewCreated
 * binds the views, attaches the adapter and observes the list, title, message, help visibility and
 * toast LiveData. Option picks and help taps go to the view model. Close and save only dismiss,
 * and onDismiss notifies the view model.
 */
package ir.obredex.presentation.settings.restriction

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import ir.obredex.R
import ir.obredex.presentation.util.UiUtils
import javax.inject.Inject

class RestrictionSettingsDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Built lazily because the factory only exists after injection in onAttach.
     */
    private val restrictionViewModel by lazy {
        ViewModelProviders.of(this, factory).get(RestrictionSettingsViewModel::class.java)
    }

    @BindView(R.id.btnHelp)
    lateinit var btnHelp: View

    @BindView(R.id.tvRestrictionTitle)
    lateinit var tvRestrictionTitle: TextView

    @BindView(R.id.tvRestrictionMessage)
    lateinit var tvRestrictionMessage: TextView

    @BindView(R.id.rvRestrictions)
    lateinit var rvRestrictions: RecyclerView

    @BindView(R.id.ivHelp)
    lateinit var ivHelp: View

    /**
     * The method reference sends each option selection straight to the view model.
     */
    private val restrictionSettingsAdapter by lazy {
        RestrictionSettingsAdapter(restrictionViewModel::onRestrictionOptionItemSelected)
    }

    companion object {
        @JvmStatic
        fun newInstance(): RestrictionSettingsDialogFragment {
            return RestrictionSettingsDialogFragment()
        }
    }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so the factory is set before any lifecycle code can reach
        // the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dialog_restriction_settings, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the observers below, because they write to these lateinit views.
        ButterKnife.bind(this, view)

        rvRestrictions.adapter = restrictionSettingsAdapter

        // A null list is skipped, so the adapter keeps showing its previous rows.
        restrictionViewModel.restrictions().observe(this, Observer<List<RestrictionOptionItem>> { restrictionItem ->
            if (restrictionItem != null) {
                restrictionSettingsAdapter.setRestrictions(restrictionItem)
            }
        })

        restrictionViewModel.title().observe(this, Observer<String> { title ->
            tvRestrictionTitle.text = title
        })

        restrictionViewModel.message().observe(this, Observer<String> { message ->
            UiUtils.setText(tvRestrictionMessage, message)
        })

        // One flag drives both help views together.
        restrictionViewModel.helpVisibility().observe(this, Observer<Boolean> { active ->
            setHelpVisibility(active)
        })

        restrictionViewModel.toastMessage().observe(this, Observer<String> { message ->
            showToast(message)
        })
    }


    private fun setHelpVisibility(visibility: Boolean){
        UiUtils.setVisible(btnHelp, visibility)
        UiUtils.setVisible(ivHelp, visibility)
    }

    private fun showToast(message: String?) {
        // A null message shows no toast.
        message?.let { UiUtils.showToast(requireActivity(), it) }
    }

    @OnClick(R.id.iv_close)
    fun onCloseClicked() {
        dismiss()
    }

    /**
     * Saving does nothing beyond closing the sheet; onDismiss then notifies the view model.
     */
    @OnClick(R.id.btn_save)
    fun onSaveClicked() {
        dismiss()
    }

    /**
     * Both help ids lead to the same view model call.
     */
    @OnClick(R.id.btn_restriction_help, R.id.iv_restriction_help)
    fun onBtnHelpClicked() {
        restrictionViewModel.onHelpClicked()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The view model hears of the dismissal before the base class handles it.
        restrictionViewModel.onDismissed()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
