/*
 * Shows a page-snapping horizontal pager of images and the details of the image on screen, with
 * the ViewModel supplying all data and taking all actions. The pager holds the image URLs in
 * reverse order, so pager position p shows image index itemCount - p - 1. currentPosition and
 * scrollToReversedIndex convert between the two, so the ViewModel only ever sees image-list
 * indexes. onViewCreated runs setupViews before observeViewModel because setupViews creates the
 * layout manager that currentPosition reads. pagerAdapter is never assigned here and must be set
 * before the view is created.
 */
package app.binding

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.dialog.MessageDialog
import app.dialog.SheetDialog
import app.history2.BaseLayoutFragment
import app.image.gallery.PagerImageAdapter
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringResources
import app.toast.Toaster
import app.ui.binding.PostCardBinding
import app.ui.util2.hide as hideView
import app.ui.util2.loadImage
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.poi.ImageEntity
import util.OnSnapPositionChangeListener
import util.SnapOnScrollListener

class ImageGalleryFragment : BaseLayoutFragment() {
    override fun getLayoutId(): Int = LayoutRes.IMAGE_GALLERY
    /**
     * Holds the binding only between onCreateView and onDestroyView; binding throws if it is read
     * outside that window, such as from a callback that fires after the view is destroyed.
     */
    private var _binding: PostCardBinding? = null
    private val binding get() = _binding!!

    /**
     * Created on first access from viewModelFactory and scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ImageGalleryViewModel::class.java]
    }

    private lateinit var snapHelper: PagerSnapHelper
    lateinit var pagerAdapter: PagerImageAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = PostCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    /**
     * Fills the detail views for one image. The owner flag picks the report icon, a missing
     * profile hides the name and avatar, and a missing feedbackEntity hides both vote views, so
     * the vote buttons are not shown for that image.
     */
    private fun bindImage(imageEntity: ImageEntity) {
        updateReportIcon(imageEntity.owner)
        binding.title.text = imageEntity.date ?: ""

        if (imageEntity.profile == null) {
            binding.tvName.hideView(invisible = true)
            binding.ivUser.hideView(invisible = false)
        } else {
            val profile = imageEntity.profile!!
            // A missing or empty URL falls back to the default avatar, and a null fullName falls
            // back to the anonymous-user string.
            if (!profile.imageUrl.isNullOrEmpty()) {
                binding.ivUser.loadImage(profile.imageUrl!!)
            } else {
                binding.ivUser.setImageResource(
                    DrawableRes.DEFAULT_AVATAR
                )
            }
            binding.tvName.text = profile.fullName
                ?: getString(StringResources.ANONYMOUS_USER_NAME)
            binding.tvName.makeVisible()
            binding.ivUser.makeVisible()
        }
        if (imageEntity.feedbackEntity == null) {
            binding.viewLike.hideView(invisible = false)
            binding.viewDislike.hideView(invisible = false)
        } else {
            val like = imageEntity.feedbackEntity!!.likeEntity
            val dislike = imageEntity.feedbackEntity!!.dislikeEntity
            binding.viewLike.setState(like.userFeedback, like.count)

            binding.viewDislike.setState(dislike.userFeedback, dislike.count)
            binding.viewLike.makeVisible()
            binding.viewDislike.makeVisible()
        }
    }

    private fun scheduleScrollTo(position: Int?) {
        // Posted so the scroll runs after the work already queued on the main thread, including an
        // image list submitted in the same pass.
        binding.rvImagesPager.post { scrollToReversedIndex(position) }
    }

    /**
     * Converts an image index to a pager position: with 6 items, index 0 becomes position 5 and
     * index 5 becomes 0. A null position throws.
     */
    private fun scrollToReversedIndex(position: Int?) {
        binding.rvImagesPager.scrollToPosition(pagerAdapter.itemCount - position!! - 1)
    }

    private fun updateLoadingFrame(loading: Boolean) {
        if (loading) {
            binding.loadingFrame.makeVisible()
        } else {
            binding.loadingFrame.hideView(invisible = false)
        }
    }

    /**
     * Driven by lastPageLiveData: true swaps the pager and its icons for the pagination loading
     * frame, and false restores them.
     */
    private fun updatePaginationLoading(loading: Boolean) {
        if (loading) {
            binding.loadingPaginationFrame.makeVisible()
            binding.ivReport.hideView()
            binding.ivCopyright.hideView()
            binding.rvImagesPager.hideView()
        } else {
            binding.loadingPaginationFrame.hideView()
            binding.rvImagesPager.makeVisible()
            binding.ivReport.makeVisible()
            binding.ivCopyright.makeVisible()
        }
    }

    /**
     * Creates linearLayoutManager, attaches the snap helper, scroll listener and indicator, and
     * only then sets pagerAdapter on the pager.
     */
    private fun setupViews() {
        // Assumes the container layout already has a LayoutTransition. Views that hide vanish at
        // once, while views that appear still animate.
        binding.container.layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        binding.container.layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        binding.container.layoutTransition.enableTransitionType(LayoutTransition.APPEARING)

        binding.coverImage.setOnClickListener(::onBackClicked)
        binding.ivReport.setOnClickListener(::onEditClicked)
        binding.ivUser.setOnClickListener(::onUserClicked)
        binding.tvName.setOnClickListener(::onUserNameClicked)
        binding.title.setOnClickListener(::onUserAvatarClicked)
        binding.viewLike.setOnClickListener(::onLikeClicked)
        binding.viewDislike.setOnClickListener(::onDislikeClicked)
        binding.ivCopyright.setOnClickListener(::onCopyrightClicked)

        linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvImagesPager.layoutManager = linearLayoutManager
        // Create a snap helper to enable page swiping behavior
        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvImagesPager)
        // Create a scroll listener to handle page selection
        val snapScrollListener = SnapOnScrollListener(
            snapHelper,
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            object : OnSnapPositionChangeListener {
                override fun onSnapPositionChange(position: Int) {
                    // Ignores the snap position and reports currentPosition instead, which is
                    // already converted to an image index.
                    viewModel.onPageChanged(currentPosition)
                }
            }
        )
        binding.rvImagesPager.addOnScrollListener(snapScrollListener)
        // Attach page indicator to recyclerView
        binding.pagerIndicator.attachToRecyclerView(binding.rvImagesPager)

        binding.rvImagesPager.adapter = pagerAdapter

        // Reports the starting page. If nothing is laid out yet, currentPosition is -1 and
        // onPageChanged returns without change.
        viewModel.onPageChanged(currentPosition)
    }

    private fun onBackClicked(view: View) {
        viewModel.navigateBack()
    }

    private fun onEditClicked(view: View) {
        viewModel.onEditClicked()
    }

    private fun onUserClicked(view: View) {
        viewModel.openProfile()
    }

    private fun onUserNameClicked(view: View) {
        viewModel.openProfile()
    }

    private fun onUserAvatarClicked(view: View) {
        viewModel.openProfile()
    }

    private fun onLikeClicked(view: View) {
        viewModel.likeImage()
    }

    private fun onDislikeClicked(view: View) {
        viewModel.dislikeImage()
    }

    private fun onCopyrightClicked(view: View) {
        // Logs through the ViewModel, then shows the report message with only a confirm button.
        viewModel.onCopyrightClicked()
        MessageDialog(requireContext()).setMessage(getString(StringResources.REPORT_MESSAGE))
            .setPositiveButton(getString(StringResources.REPORT_CONFIRM))
            .show()
    }

    private fun updateReportIcon(isOwner: Boolean) {
        if (isOwner) {
            binding.ivReport.setImageResource(
                DrawableRes.ICON_OWNER
            )
        } else {
            binding.ivReport.setImageResource(
                DrawableRes.ICON_DEFAULT
            )
        }
    }

    private fun setImages(images: List<String>) {
        // Pager positions run in reverse order of the image list
        val imagesArray = images.reversed()
        // The indicator is hidden only when there is exactly one image; an empty list still shows
        // it.
        if (imagesArray.size == 1) {
            binding.flPagerIndicator.hideView(invisible = false)
        } else {
            binding.flPagerIndicator.makeVisible()
        }
        pagerAdapter.submitImages(imagesArray)
    }

    /**
     * Maps the first visible pager position back to an image index: 5 items with position 1
     * visible gives 3. Returns -1 when nothing is visible, which onPageChanged ignores.
     */
    private val currentPosition: Int
        get() {
            if (linearLayoutManager.findFirstVisibleItemPosition() < 0) return -1
            return (pagerAdapter.itemCount - linearLayoutManager.findFirstVisibleItemPosition() - 1)
        }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops with the view and is added again
     * for each new view. The MutableLiveData image list and current image are delivered again to
     * that new view.
     */
    private fun observeViewModel() {
        // A null list throws here.
        viewModel.imageUrlsLiveData.observe(viewLifecycleOwner) { onImagesChanged(it!!) }
        viewModel.editImageLiveData.observe(viewLifecycleOwner) { showReportDialog(it) }
        viewModel.deleteRequestLiveData.observe(viewLifecycleOwner) { showDeleteConfirm() }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { showToast(it) }
        viewModel.currentImageLiveData.observe(viewLifecycleOwner) { bindImage(it) }
        viewModel.scrollPositionLiveData.observe(viewLifecycleOwner) { scheduleScrollTo(it) }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { updateLoadingFrame(it) }
        viewModel.lastPageLiveData.observe(viewLifecycleOwner) { updatePaginationLoading(it) }
    }

    private fun onImagesChanged(imageUrls: List<String>) {
        setImages(imageUrls)
    }

    /**
     * Opens the report dialog on the activity's fragment manager for the image the ViewModel
     * picked for editing.
     */
    private fun showReportDialog(image: ImageEntity) {
        ReportImageDialogFragment.newInstance(
            imageId = image.id,
            imageType = image.type
        ).show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Inside the positive listener, this refers to the dialog; onDeleteConfirmed asks the
     * ViewModel to delete and then dismisses it.
     */
    private fun showDeleteConfirm() {
        SheetDialog.Factory.create(requireContext())
            .setTitleRes(StringResources.DELETE_IMAGE_TITLE)
            .setMessageRes(StringResources.DELETE_IMAGE_MESSAGE)
            .setPositiveButtonResListener(StringResources.DELETE_ACTION) { onDeleteConfirmed(this) }
            .setNegativeButtonResGuide(StringResources.CANCEL)
            .show()
    }

    private fun onDeleteConfirmed(bottomAlertDialog: SheetDialog) {
        viewModel.confirmDelete()
        bottomAlertDialog.dismiss()
    }

    private fun showToast(message: String?) {
        // Skipped when the fragment has no context; a null message throws.
        context?.let { Toaster.showStyledToast(it, message!!) }
    }

    companion object

}
