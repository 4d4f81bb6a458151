/*
 * Shows a gallery's images as a horizontal pager that snaps one page at a time, with an overlay
 * for the current image's author, date, like and dislike counts, and report or delete actions.
 * Adapter positions run opposite to store indices, so each crossing between the pager and
 * ImagePagerViewModel goes through the `itemCount - 1 - x` mapping. When a swipe settles, the
 * fragment sends the mapped index to the ViewModel. The ViewModel's LiveData then flows back: the
 * URL list goes to the adapter, the current index to a posted scroll, and the current entity to
 * the overlay. `pagerImageAdapter` must be assigned from outside before the view is created, and
 * `binding` is only usable between onCreateView and onDestroyView.
 */
package gallery2

import adapter.PagerImageAdapter
import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.FragmentModeDelegate
import app.resource.AppDrawable
import app.resource.ResourceIds2
import app.resource.StringRes
import dialog.AppDialog
import dialog.AppDialogBuilder
import app.ui.util2.hide as hideView
import app.ui.util2.loadImage
import app.ui.util2.setVisible
import extensions.showView
import ir.obredex.domain.entity.poi.ImageEntity
import toast.ToastUtils
import app.history2.BaseFragment2
import util.OnSnapPositionChangeListener
import util.SnapOnScrollListener

class ImagePagerFragment : BaseFragment2() {
    private var _binding: FragmentModeDelegate? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because `_binding` is null
     * outside that window.
     */
    private val binding: FragmentModeDelegate get() = _binding!!

    private lateinit var snapHelper: PagerSnapHelper
    /**
     * Never created in this class; it must be set before onViewCreated runs setupViews, otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var pagerImageAdapter: PagerImageAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * The ViewModel is built on first access and scoped to this fragment. Its init registers with
     * the dispatcher and posts the first image list.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory()).get(ImagePagerViewModel::class.java)
    }

    override fun layoutResId() = ResourceIds2.imagePager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentModeDelegate.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Runs after setupViews because the observers scroll the RecyclerView and read the layout
        // manager and adapter that setupViews configures.
        observeViewModel()
    }

    private fun setupViews()
    {
        // Assumes the container has a LayoutTransition. Disappearing animations are off, so views
        // hidden by the loading toggles vanish at once, while views that appear still animate.
        binding.container.layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        binding.container.layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        binding.container.layoutTransition.enableTransitionType(LayoutTransition.APPEARING)

        binding.btnBack.setOnClickListener { viewModel.goBack() }
        // Either asks to confirm a delete or opens the details sheet, depending on whether the
        // current image's owner flag is set.
        binding.ivReport.setOnClickListener { viewModel.onOwnerActionClick() }
        binding.ivUser.setOnClickListener { onProfileClick() }
        binding.tvName.setOnClickListener { onNameClick() }
        binding.tvDate.setOnClickListener { onDateClick() }
        binding.viewLike.setOnClickListener { onLikeClick() }
        binding.viewDislike.setOnClickListener { onDislikeClick() }
        binding.ivCopyright.setOnClickListener { onReportClick() }

        // Not reversed here; the reversed order comes only from the index arithmetic in
        // reversedPosition and scrollToPage.
        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImagesPager.layoutManager = linearLayoutManager
        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvImagesPager)
        // The listener fires only once scrolling settles. The callback ignores its `position`
        // argument and recomputes the index from the first completely visible item.
        val scrollListener = SnapOnScrollListener(
            snapHelper,
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            object : OnSnapPositionChangeListener {
                override fun onSnapPositionChange(position: Int) {
                    viewModel.setCurrentIndex(reversedPosition)
                }
            }
        )
        binding.rvImagesPager.addOnScrollListener(scrollListener)
        binding.pagerIndicator.attachToRecyclerView(binding.rvImagesPager)
        binding.rvImagesPager.adapter = pagerImageAdapter

        // Initial sync; when findFirstCompletelyVisibleItemPosition() is negative, reversedPosition is -1 and setCurrentIndex ignores
        // it.
        viewModel.setCurrentIndex(reversedPosition)
    }

    private fun observeViewModel() {
        // Each new URL list replaces the adapter's items and decides whether the page indicator is
        // shown.
        viewModel.imageUrls.observe(viewLifecycleOwner){images ->
            setImages(images)
        }
        viewModel.imageEntityEvent.observe(viewLifecycleOwner){
            showDetailsSheet(it)
        }
        viewModel.showConfirm.observe(viewLifecycleOwner){
            showConfirmDialog()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner){
            showMessage(it)
        }

        viewModel.currentImage.observe(viewLifecycleOwner)
        {
            bindEntity(it)
        }

        // Delivers a store index, which scrollToPage converts back to an adapter position.
        viewModel.currentIndexLive.observe(viewLifecycleOwner)
        {
            postScrollToPage(it)
        }
        viewModel.loading.observe(viewLifecycleOwner)
        {
            showLoading(it)
        }
        // A true value means the last loaded image has been reached and the next page is not in
        // yet.
        viewModel.reachedEnd.observe(viewLifecycleOwner)
        {
            showPaginationLoading(it)
        }
    }

    /**
     * Updates the overlay for one entity. A missing profile shows the unknown-user label and hides
     * the avatar. A profile without an image URL gets the default avatar. Missing feedback hides
     * both like and dislike views.
     */
    private fun bindEntity(imageEntity: ImageEntity) {
        updateReportIcon(imageEntity.owner)
        binding.tvDate.text = imageEntity.date ?: ""
        if (imageEntity.profile == null) {
            binding.tvName.text = getString(StringRes.unknownUser)
            binding.tvName.setVisible(true)
            binding.ivUser.setVisible(false)
        } else {
            imageEntity.profile!!.run {
                if (imageUrl.isNullOrEmpty())
                    binding.ivUser.setImageResource(AppDrawable.defaultUser)
                else binding.ivUser.loadImage(imageUrl!!)
                binding.tvName.text = fullName ?: getString(StringRes.unknownUser)
                binding.tvName.showView()
                binding.ivUser.showView()
            }
        }
        if (imageEntity.feedbackEntity == null) {
            binding.viewLike.setVisible(false)
            binding.viewDislike.setVisible(false)
        } else {
            val likeCountEntity = imageEntity.feedbackEntity!!.likeEntity
            val dislikeCountEntity = imageEntity.feedbackEntity!!.dislikeEntity
            binding.viewLike.bind(likeCountEntity.userFeedback, likeCountEntity.count)
            binding.viewDislike.bind(dislikeCountEntity.userFeedback, dislikeCountEntity.count)

            binding.viewLike.showView()
            binding.viewDislike.showView()
        }
    }

    private fun postScrollToPage(index:Int?)
    {
        // Posting delays the scroll to a later main-thread message, after work already queued in
        // the same pass, such as a new item list from setImages.
        binding.rvImagesPager.post{scrollToPage(index)}
    }

    private fun scrollToPage(index:Int?)
    {
        // This is the inverse of reversedPosition: with 5 items, store index 3 gives adapter
        // position 1. `index` must be non-null.
        val mappedPosition = pagerImageAdapter.itemCount - 1 - (index!!)
        binding.rvImagesPager.v1(mappedPosition)
    }

    private fun showLoading(state:Boolean?)
    {
        if(state == true)
            binding.loadingFrame.showView()
        else binding.loadingFrame.setVisible(false)
    }

    private fun showPaginationLoading(state: Boolean?)
    {
        // While true, only the pagination loader is visible; the pager and both action icons are
        // hidden. False restores them.
        if(state == true) {
            binding.loadingPaginationFrame.showView()
            binding.ivReport.hideView()
            binding.ivCopyright.hideView()
            binding.rvImagesPager.hideView()
        }
        else {
            binding.loadingPaginationFrame.hideView()
            binding.rvImagesPager.showView()
            binding.ivReport.showView()
            binding.ivCopyright.showView()
        }
    }

    /**
     * Records an image view through the ViewModel before showing a dialog with only a title and an
     * OK button.
     */
    private fun onReportClick() {
        viewModel.trackView()
        AppDialogBuilder(requireContext())
            .title(getString(StringRes.reportTitle))
            .setButton(getString(StringRes.ok)).show()
    }

    private fun updateReportIcon(isOwner: Boolean) {
        if (isOwner) binding.ivReport.setImageResource(AppDrawable.reportedIcon)
        else binding.ivReport.setImageResource(AppDrawable.reportIcon)
    }


    /**
     * The page indicator is hidden for exactly one image. An empty list still shows it, since its
     * size is not 1.
     */
    private fun setImages(images: List<String?>) {
        val items = images.toMutableList()
        if (items.size == 1) binding.flPagerIndicator.setVisible(false)
        else binding.flPagerIndicator.showView()
        pagerImageAdapter.setItems(items)
    }

    // Adapter positions run opposite to image indices in the store.
    private val reversedPosition: Int
        get() {
            // Any negative findFirstCompletelyVisibleItemPosition() maps to -1, which setCurrentIndex treats as no position.
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < 0) return -1
            // With 5 items and a first visible position of 1, this gives store index 3.
            val mappedPosition = pagerImageAdapter.itemCount - 1 - linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            return mappedPosition
        }

    private fun showMessage(message: String) {
        // Skipped silently when the fragment is no longer attached to a context.
        context?.let { ToastUtils.showToast(it, message) }
    }

    private fun showDetailsSheet(imageEntity: ImageEntity) {
        ExploreFeedTextBannerItem.newInstance(
            imageEntity.id,
            imageEntity.type
        )
            .show(requireActivity().supportFragmentManager, "")
    }

    private fun showConfirmDialog() {
        AppDialog.create(requireContext())
            .withTitle(StringRes.deleteTitle)
            .withMessage(StringRes.deleteMessage)
            .withPositiveButton(StringRes.deleteAction) {viewModel.deleteImage(); it.dismiss()}
            .withNegativeButton(StringRes.cancel)
            .show()
    }



    private fun onProfileClick() {
        viewModel.openProfile()
    }

    private fun onNameClick() {
        viewModel.openProfile()
    }

    /**
     * Name, avatar and date all lead to the same profile navigation.
     */
    private fun onDateClick() {
        viewModel.openProfile()
    }

    private fun onLikeClick() {
        viewModel.submitLike()
    }

    private fun onDislikeClick() {
        viewModel.submitDislike()
    }

    companion object

}
