/*
 * Presents restriction settings as a bottom sheet whose list comes from a fragment-scoped view
 * model and feeds a RecyclerView adapter. Dagger injection in onAttach supplies the view model
 * factory and the logger used for open and close events. Views are bound in onViewCreated. After
 * that, three LiveData streams are observed for the view's lifetime: items fill the adapter, a
 * close event dismisses the sheet, and restriction changes are passed to a routing view model
 * shared through the host activity.
 */
package ir.obredex.presentation.settings.screen.restriction_dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.observe
import androidx.recyclerview.widget.RecyclerView

import app.data.repository.NavigationRepositories

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.android.support.AndroidSupportInjection

import decoration.ListDividerDecoration

import dimens.DimensionUtils

import extensions.StringUtils

import ir.obredex.R
import ir.obredex.presentation.routing.RoutingViewModel

import javax.inject.Inject

import restrictionlist.RestrictionSettingsAdapter

import restrictionsettings.RestrictionSettingsViewModel

class RestrictionSettingsDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsManager: NavigationRepositories

    @BindView(R.id.rvRestrictions)
    lateinit var rvRestrictions: RecyclerView

    /**
     * Lazy, so factory is read only on first use, after onAttach has injected it; using it earlier
     * fails on the uninitialized lateinit.
     */
    private val viewModel: RestrictionSettingsViewModel by lazy {
        ViewModelProviders.of(this, factory).get(RestrictionSettingsViewModel::class.java)
    }

    /**
     * Taken from the activity's store, so it outlives this dialog and is the same instance other
     * users of that store get.
     */
    private val routingViewModel: RoutingViewModel by lazy {
        ViewModelProviders.of(requireActivity(), factory).get(RoutingViewModel::class.java)
    }

    private val adapter: RestrictionSettingsAdapter by lazy {
        RestrictionSettingsAdapter()
    }

    override fun onAttach(context: Context) {
        // Injection comes first because the next line uses analyticsManager, which stays
        // uninitialized until injected.
        AndroidSupportInjection.inject(this)
        analyticsManager.logRestrictionSettingsOpened()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_restriction_settings, container, false)
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        analyticsManager.logRestrictionSettingsClosed()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        /* set list adapter for restriction list */
        rvRestrictions.adapter = adapter

        /* add list decoration for the adapter */
        val context = requireContext()
        val dividerColor = StringUtils.getColorFromAttr(context, R.attr.divider)
        val thickness = DimensionUtils.dpToPx(1)
        val marginStart = DimensionUtils.dpToPx(16)
        // Rows get a 1dp divider in the theme's divider colour, inset by 16dp through marginStart.
        val retractionListDecoration = ListDividerDecoration(dividerColor, thickness, marginStart, 0)
        rvRestrictions.addItemDecoration(retractionListDecoration)

        /* observe liveData changes */
        viewModel.restrictionItems().observe(viewLifecycleOwner) {
            // Null emissions are ignored, which leaves the current items in the adapter.
            if (it != null) {
                adapter.setItems(it)
            }
        }
        viewModel.closeEvent().observe(viewLifecycleOwner) {
            dismiss()
        }
        // Each change is passed on to the activity-scoped routing model.
        viewModel.restrictionChanged().observe(viewLifecycleOwner) {
            routingViewModel.onRestrictionChanged(it)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RestrictionSettingsDialogFragment = RestrictionSettingsDialogFragment()
    }
}
