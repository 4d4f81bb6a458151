/*
 * Shows the signed-in user's contribution header and a list of suggested places to contribute to,
 * backed by ContributeViewModel. The view is inflated in onCreateView. 300 ms after onViewCreated,
 * a posted block wires the click listeners and the recycler, then starts observing the view
 * model's LiveData. Adapter callbacks and button clicks are forwarded one-to-one to view model
 * methods. The observers write back into the binding and the adapter. The binding is valid only
 * between onCreateView and onDestroyView, which also cancels the pending delayed setup.
 */
package contribute

import android.animation.LayoutTransition
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.geo.DynamicActionHandler
import app.history2.BaseLayoutFragment
import app.login2.LoginFragment
import app.module.AppUtils
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes
import app.ui.binding.CollapsingDetailBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.showSnackbar
import com.squareup.picasso.Picasso
import androidx.appcompat.content.res.AppCompatResources
import javax.inject.Inject

class ContributeFragment : BaseLayoutFragment() {

    @Inject
    lateinit var dynamicActionHandler: DynamicActionHandler

    /**
     * Non-null only between onCreateView and onDestroyView; reads go through requireBinding, which
     * throws outside that window.
     */
    private var binding: CollapsingDetailBinding? = null

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the recycler.
     */
    private val adapter = PoiListAdapter()

    /**
     * Lazy so that the injected viewModelFactory is only read on first use, after injection has
     * happened; the instance is scoped to this fragment.
     */
    private val viewModel: ContributeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ContributeViewModel::class.java]
    }

    /**
     * Used only to defer view setup; onDestroyView clears its queue so the deferred block never
     * runs against a destroyed view.
     */
    private val handler = Handler()

    override fun getLayoutId(): Int = LayoutRes.CONTRIBUTE

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed with the view; this runs
     * once per view, from the delayed block in onViewCreated.
     */
    private fun observeViewModel() {
        viewModel.contributions.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.empty.observe(viewLifecycleOwner) {
            with(requireBinding.llEmpty) {
                if (it) makeVisible() else hideView(false)
            }
        }

        viewModel.profile.observe(viewLifecycleOwner) {
            with(requireBinding) {
                // A non-null profile fills the header and shows the stats card; null switches the
                // header to the login prompt and hides the card.
                if (it != null) {

                    // Stats views are only ever made visible here, never hidden again; the title
                    // appears only when non-empty, and the message only when non-null.
                    it.contributionStats?.let { contributionStats ->
                        if (!contributionStats.title.isNullOrEmpty()) {
                            tvStatsTitle.text = contributionStats.title
                            tvStatsTitle.makeVisible()
                        }
                        contributionStats.message?.let { message ->
                            tvStatsMessage.text = message
                            tvStatsMessage.makeVisible()
                        }

                        Picasso.get().load(contributionStats.icon).into(ivStatsMessage)
                        ivStatsMessage.makeVisible()
                    }

                    // Falls back to the phone number when there is no full name.
                    value.text = it.fullName ?: it.phone
                    title.text = getString(StringRes.CONTRIBUTE_STATS_TITLE)
                    cardViewStats.visibility = View.VISIBLE

                    // The placeholder shows while loading, on a load error, and when the profile
                    // has no image URL.
                    it.imageUrl?.let { imageUrl ->
                        Picasso.get()
                            .load(imageUrl)
                            .placeholder(DrawableRes.PLACEHOLDER)
                            .error(DrawableRes.PLACEHOLDER)
                            .into(cover)
                    } ?: cover.setImageResource(DrawableRes.PLACEHOLDER)
                } else {
                    value.text = getString(StringRes.LOGIN_PROMPT_NAME)
                    title.text = getString(StringRes.LOGIN_PROMPT_TITLE)
                    cardViewStats.visibility = View.GONE
                    cover.setImageResource(DrawableRes.PLACEHOLDER)
                }
            }
        }

        viewModel.message.observe(viewLifecycleOwner) {
            view?.showSnackbar(it)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            with(requireBinding.pbLoadingContribution) {
                if (it) makeVisible() else hideView(false)
            }
        }

        // Opens the login dialog with the view model's PROFILE_REQUIRED_ code, which is later
        // compared to the account store's retryCount so the action can be repeated.
        viewModel.errorCode.observe(viewLifecycleOwner) { code ->
            LoginFragment.newInstance(code).show(parentFragmentManager, null)
        }

        // Only true closes the screen; any other value is ignored.
        viewModel.registerRequest.observe(viewLifecycleOwner) {
            if (it == true) {
                activity?.onBackPressed()
            }
        }

        viewModel.dialogs.observe(viewLifecycleOwner) {
            // The pair is (item id, selected); the view model sends true as soon as a
            // recommendation is clicked.
            adapter.updateItemSelection(it.first, it.second)
        }

        viewModel.searchQuery.observe(viewLifecycleOwner) {
            // Clears the selection of the item whose id equals the received string.
            adapter.updateItemSelection(it, false)
        }

        viewModel.dynamicAction.observe(viewLifecycleOwner) {
            dynamicActionHandler.handle(requireActivity(), it)
        }
    }

    private fun setupRecycler() {
        adapter.apply {
            // Title clicks are deliberately swallowed.
            onTitleClick = {  }

            // Both rating paths open the review flow with the rating truncated to an Int, but they
            // log different analytics events.
            onDistanceChanged = { item: PoiListItem.DistanceItem, rating: Float ->
                viewModel.ratePoi(item.poi, rating)
            }

            onRatingChanged = { item: PoiListItem.PoiBadgeItem, rating: Float ->
                viewModel.ratePoiFromList(item.poi, rating)
            }

            onItemClick = { contribute ->
                viewModel.onRecommendationClick(contribute)
            }

            onPoiClick = { poi ->
                viewModel.openPoiDetail(poi)
            }

            onContributeClick = { poi ->
                viewModel.sendPhotoUpload(poi)
            }

            onPoiTextChanged = { poi, text ->
                viewModel.editMissingPlace(poi, text)
            }

            onTextQuestionChecked = { questionItem, answer ->
                viewModel.answerYesNo(questionItem, answer)
            }

            onPoiAction = { poi, action ->
                viewModel.onInlineIconClick(poi, action)
            }
        }

        requireBinding.apply {
            // Each of these buttons either opens the login dialog or starts location picking,
            // depending on whether the account is premium.
            btnAddPlace.setOnClickListener { viewModel.onLoginRequired() }
            btnFeedback.setOnClickListener { viewModel.onRegisterRequired() }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
                    .apply {
                        // The !! throws if the divider drawable cannot be resolved.
                        setDrawable(
                            AppCompatResources.getDrawable(
                                requireContext(),
                                DrawableRes.DIVIDER
                            )!!
                        )
                    }
            )
            recyclerView.adapter = adapter
        }
    }

    private fun setupClickListeners() {
        // Animates the stats card when its hidden children become visible; this assumes the layout
        // gives the card a LayoutTransition.
        requireBinding.cardViewStats.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Logs the tap before leaving the app for the blog post.
        requireBinding.subtitle.setOnClickListener {
            viewModel.trackContributeClick()
            AppUtils.openBlogPost(activity)
        }

        requireBinding.value.setOnClickListener { viewModel.onContributeClick() }

        requireBinding.title.setOnClickListener { viewModel.onContributeClick() }

        requireBinding.cover.setOnClickListener { viewModel.onContributeClick() }

        requireBinding.actionText.setOnClickListener { viewModel.openProfile() }

        requireBinding.contentLayout.setOnClickListener { viewModel.openProfile() }

        // Recycler setup runs here, before observeViewModel, so the adapter is attached before the
        // first list is submitted.
        setupRecycler()
    }

    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = CollapsingDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cancels the delayed setup if the view dies within 300 ms; otherwise that block would
        // read a null binding.
        handler.removeCallbacksAndMessages(null)
        // Detaches the long-lived adapter so it stops referencing the destroyed RecyclerView.
        requireBinding.recyclerView.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup is deferred by 300 ms; the click listeners and recycler are wired before observing
        // starts, so the LiveData that replays its current value at observe time finds a ready
        // adapter.
        handler.postDelayed({
            setupClickListeners()
            observeViewModel()
        }, 300L)
    }

    companion object
}
