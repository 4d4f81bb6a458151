/*
 * Shows a list of contribution items under a collapsing app bar and passes list and button actions
 * to ContributeMoreViewModel. onViewCreated binds the view, then after 300 ms initializeScreen
 * wires the views, observes the ViewModel's LiveData and, on API 33 and above, schedules a
 * permission request 500 ms later. The observers render the profile image, the title and
 * description, the item list, and errors as an error view or a snackbar. Both delayed posts go
 * through one handler, which onDestroyView clears before dropping the binding, so no queued
 * callback can reach a null binding.
 */
package cyvano

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.DrawableRes
import app.res.LayoutRes
import app.history2.BaseLayoutFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
import com.squareup.picasso.Picasso
import contribute.PoiListAdapter
import contribute.PoiListItem
import app.ui.binding.CoordinatorBinding
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.useraccount.ProfileEntity
import javax.inject.Inject
import permission.PermissionHandler
import app.snackbar.CustomSnackbar

class ContributeMoreFragment : BaseLayoutFragment() {

    /**
     * Non-null only between onViewCreated and onDestroyView; the binding getter throws outside
     * that window.
     */
    private var _binding: CoordinatorBinding? = null

    @Inject
    lateinit var permissionManager: PermissionHandler

    /**
     * Lazy, so the ViewModel, whose init registers with flux and starts the first load, is first
     * created in observeViewModel or on a click, both after the 300 ms startup delay.
     * ViewModelProvider scopes it to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(
            ContributeMoreViewModel::class.java
        )
    }

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the RecyclerView.
     */
    private val adapter = PoiListAdapter()

    private val binding: CoordinatorBinding
        get() = _binding!!

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment. Both
     * delayed posts use it, so one removeCallbacksAndMessages(null) cancels both.
     */
    private val handler = Handler()

    /**
     * The first element goes to secondText and the second to firstText; the ViewModel sends
     * (title, description), so the title lands in secondText.
     */
    private fun bindTitles(titleAndDesc: Pair<String, String>) {
        binding.secondText.text = titleAndDesc.first
        binding.firstText.text = titleAndDesc.second
    }

    private fun setupViews() {
        binding.run {
            toolbar.setOnLeftButtonClickListener(::onBackClicked)
            list.layoutManager = LinearLayoutManager(context)
            val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // The divider lookup is asserted non-null, so a missing drawable throws here.
            decoration.setDrawable(AppCompatResources.getDrawable(requireContext(), DrawableRes.divider)!!)
            list.addItemDecoration(decoration)

            button.setOnClickListener(::onMoreClicked)

            // onDistanceChanged is routed to the comment-rating handler; the other callbacks map
            // to the handlers of the same purpose below.
            adapter.onDistanceChanged = this@ContributeMoreFragment::onCommentRated
            adapter.onRatingChanged = this@ContributeMoreFragment::onRateChanged
            adapter.onQuestionAnswer = this@ContributeMoreFragment::onQuestionAnswered
            adapter.onPoiClick = this@ContributeMoreFragment::onPoiDetailsRequested
            adapter.onContributeClick = this@ContributeMoreFragment::onPoiReviewRequested
            adapter.onPoiTextChanged = this@ContributeMoreFragment::onPoiReported
            // Attached only after every callback is set, so no row can fire a null callback.
            this.list.adapter = adapter
        }
    }

    private fun onBackClicked(v: View) {
        viewModel.onBackClicked()
    }

    private fun onMoreClicked(v: View) {
        viewModel.onMoreRequested()
    }

    private fun onCommentRated(item: PoiListItem.DistanceItem, rating: Float) {
        viewModel.onCommentRated(item.poi, rating)
    }

    private fun onRateChanged(item: PoiListItem.PoiBadgeItem, rating: Float) {
        viewModel.onPoiRated(item.poi, rating)
    }

    private fun onQuestionAnswered(item: PoiListItem.QuestionItem, answerId: String) {
        viewModel.onQuestionAnswered(item.id, answerId)
    }

    private fun onPoiDetailsRequested(item: PoiEntity.Preview) {
        viewModel.onPoiDetailsRequested(item)
    }

    private fun onPoiReviewRequested(item: PoiEntity.Preview) {
        // Tapping contribute on a preview opens the add-image flow for that POI.
        viewModel.onPreviewImageUploaded(item)
    }

    private fun onPoiReported(item: PoiEntity.Preview, text: String?) {
        viewModel.onMissingPlaceReported(item, text)
    }

    private fun initializeScreen() {
        setupViews()
        observeViewModel()
        // Views and observers are ready before the permission request can run.
        scheduleStartupCheck()
    }

    private fun scheduleStartupCheck() {
        // On older API levels no permission request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            handler.postDelayed({
                requestLocationPermission()
            }, 500)
    }

    private fun requestLocationPermission() {
        // The result callback is empty; the outcome is not used here.
        permissionManager.requestWithRationale(requireActivity()) { }
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so observers stop when the view is destroyed.
        viewModel.profileLiveData.observe(viewLifecycleOwner, Observer(::loadProfileImage))
        // titleLiveData carries the contributions store error message, so it drives the full error
        // state.
        viewModel.titleLiveData.observe(viewLifecycleOwner, Observer(::showLoadingError))
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer(::showMessage))
        viewModel.contributeItemsLiveData.observe(viewLifecycleOwner, Observer(::showContributeItems))
        viewModel.titleAndDescriptionLiveData.observe(viewLifecycleOwner, Observer(::bindTitles))
    }

    private fun loadProfileImage(profile: ProfileEntity?) {
        // With no profile or no image URL, the placeholder is loaded as the image itself.
        if (profile == null || profile.imageUrl == null) {
            Picasso.get().load(DrawableRes.avatar_placeholder).placeholder(DrawableRes.avatar_placeholder).into(binding.image)
        } else {
            Picasso.get().load(profile.imageUrl).placeholder(DrawableRes.avatar_placeholder).into(binding.image)
        }
    }

    private fun showLoadingError(error: String) {
        // Expanding the app bar and clearing its scroll flags keeps the header fully visible above
        // the error view.
        binding.appBar.setExpanded(true)
        val appBarParams = binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        // no scroll flags: the app bar stays fixed
        appBarParams.scrollFlags = 0
        binding.collapsingToolbar.layoutParams = appBarParams
        CustomSnackbar.show(binding.clRoot, error)
        // 1: error state with a retry button
        binding.errorView.setState(1)
        // The listener is set again on each error; the retry receives the binding that is current
        // now.
        binding.errorView.onRetryClickListener = {
            onRetryClicked(binding)
        }
    }

    private fun onRetryClicked(binding: CoordinatorBinding) {
        // Resets the error view to state 0 and asks for the data again; the answer arrives through
        // the items or title LiveData.
        binding.errorView.setState(0)
        viewModel.loadContributeType()
    }

    private fun showMessage(error: String) {
        CustomSnackbar.show(binding.clRoot, error)
    }

    private fun showContributeItems(items: List<PoiListItem>) {
        // Any item delivery sets the error view to state 2, whether or not the list is empty.
        binding.errorView.setState(2)
        adapter.submitList(items)
        // An empty list gets the same fixed app bar as the error case; a non-empty list lets the
        // header scroll, collapse and snap with the list.
        if (items.isEmpty()){
            binding.appBar.setExpanded(true)
            val appBarParams = binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
            // no scroll flags: the app bar stays fixed
            appBarParams.scrollFlags = 0
            binding.collapsingToolbar.layoutParams = appBarParams
        }
        else {
            val appBarParams = binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
            appBarParams.scrollFlags = SCROLL_FLAG_SCROLL or SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or SCROLL_FLAG_SNAP
            binding.collapsingToolbar.layoutParams = appBarParams
        }
    }

    override fun getLayoutId() = LayoutRes.fragment_contribute_more

    override fun onDestroyView() {
        // Pending posts are cancelled first, then the adapter is detached and the binding dropped,
        // all before super.
        handler.removeCallbacksAndMessages(null)
        binding.list.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = CoordinatorBinding.bind(view)
        // If the view is destroyed within the 300 ms, onDestroyView cancels this post.
        handler.postDelayed({ initializeScreen() }, 300)
    }

    companion object
}
