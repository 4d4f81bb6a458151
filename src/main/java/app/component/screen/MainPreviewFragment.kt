/*
 * Shows saved places in a RecyclerView and turns events from four view models into list updates,
 * dialogs, sheets and activity-level actions. The view binding exists only between onCreateView
 * and onDestroyView. onViewCreated calls setUpViews, which attaches the adapter and registers
 * every observer against viewLifecycleOwner. Items flow from mainViewModel.placeItems into the
 * adapter. Choices made in the public-category bottom sheet come back through the listener methods
 * and reach previewViewModel.
 */
package app.component.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.factory3.DynamiteActionViewModel
import app.geo.DynamicActionHandler
import app.history2.BaseFragment2
import app.listing.ListAdapter
import app.listing.ListItem
import app.login2.LoginFragment
import app.module.AppUtils
import app.mapscreen.NavigationViewModel
import app.ui.binding.ButtonListBinding2
import app.ui.util2.autoHideButtonOnScroll
import favorite.publiccategory.PublicCategoryActionBottomSheet
import favorite.publiccategory.PublicCategoryActionBottomSheetListener
import ir.obredex.domain.entity.LoginPoint
import javax.inject.Inject
import ui.favorite.decoration.SavedPlaceDividerDecoration

class MainPreviewFragment : BaseFragment2() , PublicCategoryActionBottomSheetListener  {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var dynamicActionHandler: DynamicActionHandler

    private var _binding: ButtonListBinding2? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so only
     * touch it while the view exists.
     */
    private val binding get() = _binding!!


    /**
     * Lazy, so the first read must come after factory is injected, or the lateinit access throws.
     */
    private val mainViewModel: SavedPlacesViewModel by lazy {
        ViewModelProvider(this, factory).get(
            SavedPlacesViewModel::class.java
        )
    }

    private val previewViewModel: SavedPlaceCategoryViewModel by lazy {
        ViewModelProvider(this, factory).get(
            SavedPlaceCategoryViewModel::class.java
        )
    }

    // Activity-scoped view models shared with the host screen
    private val savedPlaceViewModel: NavigationViewModel by lazy {
        // Scoped to the activity, so other fragments of the same activity get this same instance.
        ViewModelProvider(requireActivity(), factory).get(
            NavigationViewModel::class.java
        )
    }

    private val categoryViewModel: DynamiteActionViewModel by lazy {
        ViewModelProvider(requireActivity(), factory).get(
            DynamiteActionViewModel::class.java
        )
    }

    /**
     * Created once per fragment, so it outlives each view and keeps its items when the view is
     * recreated.
     */
    private val savedPlacesAdapter = ListAdapter()

    companion object {
    }

    override fun onRemovePublicClicked(
        categoryId: String,
        makingPublic: Boolean,
    ) {

    }

    override fun onMakePublicClicked(
        categoryId: String,
        makingPublic: Boolean,
    ) {
        // categoryId is not forwarded; only makingPublic is passed, with a fixed true as the
        // second argument.
        previewViewModel.updatePublicState(makingPublic,true)
    }


    private fun renderMainPreviewState(list: List<ListItem>) {
        savedPlacesAdapter.setItems(list)
    }

    /**
     * Uses the activity's fragment manager with an empty tag, unlike the login sheet in
     * setUpViews, which uses childFragmentManager.
     */
    private fun showLoginRequiredDialog(
        @LoginPoint loginPoint: Int,
    ) = LoginFragment.newInstance(loginPoint)
        .show(requireActivity().supportFragmentManager, "")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding= ButtonListBinding2.inflate(inflater, container, false)

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared, because the binding getter throws once _binding is
        // null.
        binding.rvSavedPlaces.adapter = null
        _binding = null
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }


    private fun setUpViews() {
        val savedPlacesList = binding.rvSavedPlaces
        val context = savedPlacesList.context
        savedPlacesList.layoutManager = LinearLayoutManager(context)
        savedPlacesList.adapter = savedPlacesAdapter
        savedPlacesList.addItemDecoration(SavedPlaceDividerDecoration(savedPlacesList.context))
        savedPlacesList.isNestedScrollingEnabled = false
        // Tells the RecyclerView that adapter changes do not alter its own size, so setItems does
        // not trigger a full relayout.
        savedPlacesList.setHasFixedSize(true)

        binding.icon.setOnClickListener {
            mainViewModel.reloadSavedPlaces()
        }

        val saveNewPlaceButton = binding.btnSaveNewPlace

        // The save button hides while savedPlacesList scrolls.
        saveNewPlaceButton.autoHideButtonOnScroll(savedPlacesList)
        saveNewPlaceButton.setOnClickListener {

            mainViewModel.refreshCategory()
        }

        // Observers tied to viewLifecycleOwner are removed in onDestroyView, so each new view
        // registers a fresh set without duplicates.
        mainViewModel.placeItems.observe(viewLifecycleOwner,
            Observer { renderMainPreviewState(it) })

        mainViewModel.errorCode.observe(viewLifecycleOwner,
            Observer { showLoginRequiredDialog(it) })

        mainViewModel.toggleState.observe(viewLifecycleOwner,
            Observer { previewViewModel.updatePublicState(it) })

        mainViewModel.actionEvent.observe(viewLifecycleOwner,
            Observer {
                // The action is tracked only when handleAction returns true. For a pair (a, b)
                // that the shared view model does not handle, trackAction is never called.
                if (categoryViewModel.handleAction(it.first, it.second)) {
                    mainViewModel.trackAction(it.first, it.second)}
            })



        previewViewModel.getConfirmation().observe(viewLifecycleOwner,
            Observer {

                // The pair from getConfirmation becomes the sheet's two arguments. Shown as a
                // child, the sheet reports back through this fragment's listener methods.
                PublicCategoryActionBottomSheet.newInstance(it.first,it.second)
                    .show(childFragmentManager, "PublicCategoryActionBottomSheet")
            })
        previewViewModel.getWarning().observe(viewLifecycleOwner,
            Observer {
                // Warnings from the preview model go to the activity-scoped view model, so the
                // host screen handles them.
                savedPlaceViewModel.showSearchQuery(it)
            })

        previewViewModel.getErrorCode().observe(viewLifecycleOwner,
            Observer {

                LoginFragment.newInstance(
                    loginPointType = it
                ).show(childFragmentManager, "")
            })

        mainViewModel.messageEvent.observe(viewLifecycleOwner, Observer {
            // Each messageEvent value is passed to dialPhone with the activity as context.
            AppUtils.dialPhone(
                requireActivity(),
                it
            )
        })

        mainViewModel.showPickerEvent.observe(viewLifecycleOwner,
            Observer {

                SavedPlaceOptionsSheet().show(
                    childFragmentManager,
                    "SavedPlaceOptionsSheet"
                )
            })

        mainViewModel.dynamicAction.observe(viewLifecycleOwner, Observer {

            // The activity is passed so the handler can act beyond this fragment.
            dynamicActionHandler.handle(requireActivity() , it)

        })

    }
}
