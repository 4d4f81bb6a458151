/*
 * Shows one saved-place category as a toolbar, a header section and a list, and lets the user edit
 * and save it. Once the view exists, setupViews wires toolbar clicks and header edits into
 * SavedPlaceCategoryViewModel. It then routes each LiveData the view model exposes to a render
 * step, a bottom sheet, a share or dial call, or a tooltip. Tooltips go through a
 * NavigationViewModel scoped to the activity. A save always sends the item the header is showing
 * right now. When the view model asks for a public-category confirmation, the sheet's make-public
 * callback sends that save again with confirmed = true.
 */
package app.component.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.history2.BaseFragment2
import app.listing.ListAdapter
import app.listing.ListItem
import app.login2.LoginFragment
import app.mapscreen.NavigationViewModel
import app.module.AppUtils
import app.ui.binding.CoordinatorToolbarBinding
import app.ui.util2.hideKeyboard
import favorite.publiccategory.PublicCategoryActionBottomSheet
import favorite.publiccategory.PublicCategoryActionBottomSheetListener
import ir.obredex.domain.entity.LatLngZoomEntity
import ir.obredex.domain.entity.LoginPoint
import app.savedplaces.ui.SavedPlaceCategoryHeaderSectionItem
import javax.inject.Inject
import ui.favorite.decoration.SavedPlaceDividerDecoration

class SavedPlaceCategoryFragment : BaseFragment2(),
    PublicCategoryActionBottomSheetListener {

    /**
     * Lazy, so the injected factory is first read on first access, which happens in setupViews;
     * injection must have run by then.
     */
    private val viewModel: SavedPlaceCategoryViewModel by lazy { createViewModel() }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: CoordinatorToolbarBinding? = null
    private val binding get() = _binding!!

    private val sharedViewModel: NavigationViewModel by lazy { createSharedViewModel() }
    /**
     * Kept as a field, so it outlives each view; onDestroyView detaches it from the RecyclerView.
     */
    private val adapter = ListAdapter()

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = CoordinatorToolbarBinding.inflate(inflater, container, false).apply {
            toolbar.disableLeftButtons()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooks the destroyed RecyclerView from the long-lived adapter so the adapter holds no
        // reference to it. This must run before _binding is cleared, because binding throws once
        // it is null.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun createViewModel(): SavedPlaceCategoryViewModel {
        return ViewModelProvider(this, factory)[SavedPlaceCategoryViewModel::class.java]
    }

    /**
     * Scoped to the activity, so this returns the same instance any other fragment of that
     * activity gets with this factory.
     */
    private fun createSharedViewModel(): NavigationViewModel {
        return ViewModelProvider(
            requireActivity(), factory
        )[NavigationViewModel::class.java]
    }

    private fun setupViews() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SavedPlaceCategoryFragment.adapter
            addItemDecoration(SavedPlaceDividerDecoration(context))
            setHasFixedSize(true)
        }

        binding.toolbar.apply {
            setOnRightButtonClickListener(::onBackButtonClicked)
            setOnLeftButtonClickListener(::onSaveClicked)
        }

        // Each header edit makes the view model recompute whether saving is allowed. The result
        // comes back through getSaveEnabled and turns the left toolbar button on or off.
        binding.headerSection.onSomethingChanged = viewModel::updateSaveEnabled

        // Observers are tied to viewLifecycleOwner, so they are removed with the view and added
        // again on the next onViewCreated without duplicates.
        viewModel.getEditItem().observe(
            viewLifecycleOwner, this::renderHeaderState
        )
        viewModel.getSaveEnabled().observe(
            viewLifecycleOwner, binding.toolbar::setLeftButtonIsActive
        )
        viewModel.getItems().observe(
            viewLifecycleOwner, this::renderMainPreviewState
        )
        viewModel.getTitle().observe(
            viewLifecycleOwner, this::showToast
        )
        viewModel.getStringPair().observe(
            viewLifecycleOwner, this::showShareDialog
        )
        viewModel.getCameraTarget().observe(
            viewLifecycleOwner, this::openMapAt
        )
        viewModel.getErrorCode().observe(viewLifecycleOwner,::onLoginPointSelected)
        viewModel.getWarning().observe(viewLifecycleOwner, ::onMessageReceived)
        viewModel.getSuccess().observe(viewLifecycleOwner, ::onOptionsRequested)
        viewModel.getConfirmation().observe(viewLifecycleOwner,::onPublicCategoryActionRequested)

    }

    private fun onBackButtonClicked(view: View) {
        binding.root.hideKeyboard(true)
        activity?.onBackPressed()
    }

    private fun onSaveClicked(view: View) {
        // Passes the header's current item, including unsaved user edits, not the last item the
        // view model emitted.
        viewModel.saveCategory(binding.headerSection.showingItem)
        binding.root.hideKeyboard(true)
    }

    private fun renderHeaderState(item: SavedPlaceCategoryHeaderSectionItem) {
        // The left primary text is shown only when the item is editable.
        binding.toolbar.setLeftPrimaryTextVisible(item.isEditable)
        binding.headerSection.bind(item)
    }

    private fun showToast(string: String) {
        // Hands the emitted title string to AppUtils.dialPhone together with the activity.
        AppUtils.dialPhone(requireActivity(),string)
    }

    private fun openMapAt(entity:LatLngZoomEntity){
        AppUtils.shareLocation(requireContext(),entity)
    }

    private fun onLoginPointSelected(@LoginPoint integer:Int){
        showLoginSheet(integer)
    }

    private fun showLoginSheet(@LoginPoint loginPoint: Int) {
        // Shown with an empty tag on the child fragment manager.
        LoginFragment.newInstance(loginPoint).show(childFragmentManager, "")
    }

    private fun onMessageReceived(string: String) {
        // Only the text is forwarded; the other tooltip arguments are null and 0.
        sharedViewModel.postTooltip(string, null, 0)
    }

    private fun onOptionsRequested(value: Boolean){
        // The Boolean is not read, so every emission opens a new options sheet.
        SavedPlaceOptionsSheet()
            .show(childFragmentManager, "SavedPlaceOptionsSheet")
    }

    private fun onPublicCategoryActionRequested(pair: Pair<String, Boolean>) {
        val (id,isPublic) = pair
        PublicCategoryActionBottomSheet
            .newInstance(id, isPublic)
            .show(childFragmentManager, "PublicCategoryActionBottomSheet")
    }

    override fun onRemovePublicClicked(categoryId: String, isPublic: Boolean) {

    }

    override fun onMakePublicClicked(categoryId: String, isPublic: Boolean) {
        // The categoryId and isPublic arguments are not used. The header's current item is saved
        // again, this time with confirmed = true.
        viewModel.saveCategory(binding.headerSection.showingItem, confirmed = true)
    }

    private fun showShareDialog(stringPair: Pair<String,String>){
        AppUtils.shareText(context,stringPair.first,stringPair.second)
    }

    private fun renderMainPreviewState(list: List<ListItem>){
        // Replaces the adapter's whole item list with the emitted list.
        adapter.setItems(list)
    }

    companion object

}
