/*
 * Shows the route restriction choices as a bottom-sheet list and hands the user's pick to
 * RestrictionsViewModel. Dependencies are injected on attach, and the list view is inflated in
 * onCreateView. onViewCreated then sets up the adapter and subscribes to three streams: the option
 * rows, a confirmation that closes the sheet, and a message passed on to the activity-scoped
 * NavigationViewModel. The adapter and view models are created lazily, so nothing may read them
 * before injection has run.
 */
package routing.restriction

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.data.repository.NavigationRepositories
import app.mapscreen.NavigationViewModel
import app.res.DimenIds
import app.settings.SettingItemInfo
import app.ui.binding.ListScreenBinding2
import app.ui.util.DensityUtils
import app.ui.util2.getThemeColor
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import decoration2.HorizontalDividerDecoration
import deeplink.ExploreAdapter
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class RestrictionsBottomSheet : BottomSheetDialogFragment() {

    private var binding: ListScreenBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the binding is null
     * and this throws.
     */
    private val requireBinding: ListScreenBinding2 get() = binding!!

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsManager: NavigationRepositories

    private val adapter: ExploreAdapter by lazy { createAdapter() }
    /**
     * Scoped to the activity, so it outlives this sheet, while restrictionsViewModel is scoped to
     * the sheet itself.
     */
    private val routeViewModel: NavigationViewModel by lazy { createRouteViewModel() }
    private val restrictionsViewModel: RestrictionsViewModel by lazy { createRestrictionsViewModel() }

    override fun onAttach(context: Context) {
        // Injection must come first because the analytics call below and every lazy view model use
        // the injected fields.
        AndroidSupportInjection.inject(this)
        analyticsManager.logPinCleared()
        super.onAttach(context)
    }

    companion object {
        @JvmStatic
        fun newInstance(): RestrictionsBottomSheet = RestrictionsBottomSheet()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListScreenBinding2.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Cleared so the sheet does not keep the destroyed view hierarchy alive.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        analyticsManager.logEventEnd()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.recyclerView.adapter = adapter

        val context = requireContext()
        val color = context.getThemeColor(DimenIds.dimenMargin)
        val dividerContainer = HorizontalDividerDecoration(color, DensityUtils.dpToPx(1), DensityUtils.dpToPx(16), 0)

        requireBinding.recyclerView.addItemDecoration(dividerContainer)
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed even
        // if the fragment itself remains.
        restrictionsViewModel.restrictionItems.observe(viewLifecycleOwner) { submitRestrictions(it) }
        restrictionsViewModel.confirmed.observe(viewLifecycleOwner) { dismissSheet() }
        restrictionsViewModel.message.observe(viewLifecycleOwner) { onMessageChanged(it) }
    }

    private fun submitRestrictions(list: List<SettingItemInfo>?) {
        // A null list is ignored, leaving the rows already shown.
        if (list != null) adapter.submitList(list)
    }

    private fun dismissSheet() {
        dismiss()
    }

    private fun onMessageChanged(message: String) {
        routeViewModel.showSearchQuery(message)
    }

    private fun createAdapter(): ExploreAdapter = ExploreAdapter()

    private fun createRouteViewModel(): NavigationViewModel = ViewModelProvider(requireActivity(), factory)
            .get(NavigationViewModel::class.java)

    private fun createRestrictionsViewModel(): RestrictionsViewModel = ViewModelProvider(this, factory)
            .get(RestrictionsViewModel::class.java)
}
