package profile

import android.os.Bundle
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.SheetDialog
import app.geo.PaginationHelper
import app.history2.BaseLayoutFragment
import app.module.AppUtils
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.MenuRes
import app.res.ResourceIds
import app.res.StringResources
import app.res.StyleResources
import app.snackbar.CustomSnackbar
import app.toast.Toaster
import app.ui.binding.CollapsingToolbarBinding
import app.ui.util2.hide as hideView
import app.ui.util2.loadImage
import app.ui.util2.makeVisible
import com.google.android.material.appbar.AppBarLayout
import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.GeneralProfileItemEntity
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import loadingerror.toErrorState

class ProfileFragment : BaseLayoutFragment() {
    private var bindingOrNull: CollapsingToolbarBinding? = null
    /**
     * Non-null view of bindingOrNull; valid only between onViewCreated and onDestroyView, and
     * reading it outside that window throws a NullPointerException from the !! operator.
     */
    private val binding get() = bindingOrNull!!

    private val adapter = ProfileAdapter()
    /**
     * Created on first access from the base class's viewModelFactory and scoped to this fragment,
     * so it outlives the fragment's view.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java) }

    /**
     * Assigned in setupViews; renderItems reads it, so rendering before setupViews would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: GridLayoutManager

    override fun getLayoutId(): Int = LayoutRes.fragmentProfile

    /**
     * Cached inputs for renderItems: profile rows and contributions state arrive from separate
     * observers, and each arrival rebuilds the whole list from both caches.
     */
    private var items = listOf<GeneralProfileItemEntity>()
    private var state = ProfileContributionsState()

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field, so it is detached from the RecyclerView before the
        // binding is dropped; this must come first because binding throws once bindingOrNull is
        // null.
        binding.rvProfile.adapter = null
        bindingOrNull = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the binding must exist before setupViews, and setupViews creates
        // layoutManager before any observer can call renderItems.
        bindingOrNull = CollapsingToolbarBinding.bind(view)
        setupViews()
        observeViewModel()
    }

    /**
     * Builds rows in a fixed order: general items, then, when contributions are visible, a title,
     * each contribution and an optional footer; for example 3 general items, 2 contributions and a
     * loading state give 3 + 1 + 2 + 1 = 7 rows.
     */
    private fun renderItems() {
        val items = mutableListOf<ProfileAdapterItems>()
        this.items.forEach { item ->
            items.add(ProfileAdapterItems.GeneralItem(item))
        }
        if (state.visible) {
            items.add(ProfileAdapterItems.TitleItem(state.sectionTitle))
            state.contributions.forEach { contribution ->
                items.add(ProfileAdapterItems.ContributionItem(contribution))
            }
            resolveHeaderItem()?.let { footer ->
                items.add(ProfileAdapterItems.FooterItem(footer))
            }
        }
        adapter.updateRows(items)
        // Span sizes come from the adapter per position, so cached span indexes are stale after
        // the rows change and are dropped here.
        layoutManager.spanSizeLookup.invalidateSpanIndexCache()
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop at onDestroyView and never touch
        // the binding after it is cleared.
        viewModel.profile.observe(viewLifecycleOwner,
            Observer(::bindProfile))
        viewModel.contributionsState.observe(viewLifecycleOwner,
            Observer(::bindState))
        viewModel.loadingError.observe(viewLifecycleOwner,
            Observer(::bindLoadingError))
        viewModel.toastMessage.observe(viewLifecycleOwner,
            Observer(::showSnackbar))
        viewModel.openLinkEvent.observe(viewLifecycleOwner,
            Observer(::showError))
        viewModel.openChromeTabEvent.observe(viewLifecycleOwner,
            Observer(::openUrl))
        viewModel.userIdMessage.observe(viewLifecycleOwner,
            Observer<String>(::shareProfile))
    }

    private fun dismissDialog(dialog: SheetDialog) {
        dialog.dismiss()
    }

    private fun bindProfile(entity: GeneralProfileEntity) {
        // Runs on every profile emission; each call builds a new PopupMenu and replaces the ivMenu
        // click listener, and the owner path also shows ivEdit.
        if (entity.isOwner) {
            setupOwnerMenu()
        } else {
            setupGuestMenu()
        }
        // A null imageUrl sets the placeholder resource directly instead of loading anything.
        entity.imageUrl?.let { imageUrl ->
            binding.ivProfile.loadImage(imageUrl, DrawableRes.profilePlaceholder)
        } ?: binding.ivProfile.setImageResource(DrawableRes.profilePlaceholder)
        binding.subtitleText.text = entity.fullName
        // Both null and empty bios hide the view.
        if (entity.bio.isNullOrEmpty()) {
            binding.tvBio.hideView(false)
        } else {
            binding.tvBio.text = entity.bio
            binding.tvBio.makeVisible()
            val tvBio = binding.tvBio
            val collapsingToolbar = binding.collapsingToolbar
            // Posted so lineCount is read after the text is laid out; a bio of more than 3 lines
            // makes the collapsing toolbar scroll away and exit until collapsed.
            tvBio.post {
                if (tvBio.lineCount > 3) {
                    (collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
                    collapsingToolbar.requestLayout()
                }
            }
        }
        // A null item list is treated as empty, so only contributions rows can remain.
        this.items = entity.items?.let { it } ?: emptyList()
        renderItems()
    }

    private fun bindState(newState: ProfileContributionsState) {
        // The new state replaces the old one whole; renderItems derives the title, contributions
        // and footer from it.
        this.state = newState
        renderItems()
    }

    private fun bindLoadingError(entity: LoadingErrorTypeEntity) {
        (binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).setScrollFlags(0)
        binding.loadingErrorView.showState(entity.toErrorState())
    }

    private fun showSnackbar(message: String) {
        Toaster.showStyledToast(requireContext(), message)
    }

    private fun showError(message: String) {
        showToast(message)
    }

    private fun openUrl(url: String) {
        openLink(url)
    }

    private fun shareProfile(text: String) {
        AppUtils.shareText(requireContext(), "", text)
    }

    private fun setupViews() {
        binding.rvProfile.adapter = adapter
        // Two spans per row; a row whose getRowSize is 2 fills the full width, a row of size 1
        // takes half.
        layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return adapter.getRowSize(position)
            }
        })
        binding.rvProfile.layoutManager = layoutManager
        // When the helper fires, onRefresh asks the view model for the next page.
        PaginationHelper.attach(binding.rvProfile, 10, ::onRefresh)
        binding.headerImage.setOnClickListener(::onEditClick)
        // The error view's retry reloads the whole profile, while the adapter's retry reloads only
        // contributions.
        binding.loadingErrorView.onRetryClick = viewModel::loadProfile
        adapter.onActionableItemClicked = viewModel::onProfileActionClicked
        adapter.onPoiItemClicked = viewModel::onPoiSelected
        // Clicking a contribution opens nothing; it only shows a snackbar message anchored to the
        // list.
        adapter.onContributionClicked = { showEmptyMessage() }
        adapter.onRetryClicked = viewModel::loadContributions
    }

    private fun onRefresh() {
        viewModel.loadNextPage()
    }

    private fun onEditClick(view: View) {
        viewModel.openNavigation()
    }

    private fun showEmptyMessage() {
        CustomSnackbar.show(binding.rvProfile, getString(StringResources.contributionClickMessage))
    }

    // Footer row shown below the contributions: loading, error or end of list.
    private fun resolveHeaderItem(): FooterState? {
        // Priority is loading, then error, then empty; a non-empty list that is neither loading
        // nor failed gets no footer, e.g. two contributions with no error yield null.
        if (!state.visible) return null
        val errorMessage = state.errorMessage
        return when {
            state.loading -> FooterState.Loading
            errorMessage != null -> FooterState.Error(errorMessage)
            state.contributions.isEmpty() -> FooterState.EndOfList
            else -> null
        }
    }

    private fun openLink(url: String) {
        AppUtils.openUrl(requireActivity(), url)
    }

    private fun showToast(message: String) {
        AppUtils.openChooserText(context, message)
    }

    private fun setupGuestMenu() {
        // The wrapper applies the popup style to the menu without changing the fragment's own
        // theme.
        val contextWrapper = ContextThemeWrapper(requireContext(), StyleResources.popupMenuTheme)
        val popupMenu = PopupMenu(contextWrapper, binding.ivMenu).apply {
            inflate(MenuRes.profileGuest)
        }
        // Handles only share and copy-id; the listener returns true for every item, including ids
        // it does not match.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                ResourceIds.actionShareProfile -> viewModel.onShareProfileClicked()
                ResourceIds.actionCopyId -> viewModel.onCopyIdClicked()
            }
            true
        }

        // Clicking ivMenu shows the guest popup.
        binding.ivMenu.setOnClickListener { dismissMenu(popupMenu, it) }
        binding.ivMenu.makeVisible()
    }

    private fun dismissMenu(popupMenu: PopupMenu, it: View) {
        popupMenu.show()
    }

    private fun setupOwnerMenu() {
        binding.ivEdit.makeVisible()
        // The edit icon and the menu's edit entry both call onEditProfileClicked.
        binding.ivEdit.setOnClickListener(::onEditClicked)
        val contextWrapper = ContextThemeWrapper(requireContext(), StyleResources.popupMenuTheme)
        val popupMenu = PopupMenu(contextWrapper, binding.ivMenu).apply {
            inflate(MenuRes.profileOwner)
        }
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                ResourceIds.actionEditProfile -> viewModel.onEditProfileClicked()
                ResourceIds.actionCopyId -> viewModel.onCopyIdClicked()
                // Delete goes through a confirmation sheet; its positive-button lambda receives
                // the dialog as this, which onDeleteConfirmed uses to close it.
                ResourceIds.actionDeleteProfile -> SheetDialog.Factory.createWithFlag(requireContext())
                    .setTitleRes(StringResources.deleteProfileTitle)
                    .setMessageRes(StringResources.deleteProfileMessage)
                    .setPositiveButtonResListener(StringResources.deleteProfileConfirm) {
                        onDeleteConfirmed(this)
                    }
                    .setNeutralButton(::dismissDialog)
                    .show()
            }
            // Reports every click as handled, including unmatched ids.
            true
        }
        binding.ivMenu.setOnClickListener { dismissPopupMenu(popupMenu, it) }
        binding.ivMenu.makeVisible()
    }

    private fun dismissPopupMenu(popupMenu: PopupMenu, it: View) {
        popupMenu.show()
    }

    private fun onEditClicked(view: View) {
        viewModel.onEditProfileClicked()
    }

    /**
     * Confirming calls onLogoutClicked on the view model and then closes the sheet.
     */
    private fun onDeleteConfirmed(dialog: SheetDialog) {
        viewModel.onLogoutClicked()
        dialog.dismiss()
    }

    companion object
}
