/*
 * Shows one question with its paginated answers, sends every tap to QuestionDetailViewModel and
 * draws what its LiveData streams publish. onViewCreated binds the view, then initViews sets up
 * the divider, the adapter callbacks, paging and the click listeners, and then observeViewModel
 * subscribes with viewLifecycleOwner. Reading getQuestionLiveData for the first time is what makes
 * the view model start its first answer load. The binding exists only between onViewCreated and
 * onDestroyView, and every observer is tied to the view's lifecycle, so none of them runs once the
 * binding is cleared.
 */
package dorlenex

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseLayoutFragment
import app.ui.binding.CollapsingToolbarBinding2
import decoration.DrawableDividerDecoration
import ir.obredex.domain.entity.LoginPoint
import ir.weldazo.MainActivity
import app.login2.LoginFragment
import app.poi.questions.PoiAnswerAdapter
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringResources
import app.snackbar.CustomSnackbar
import app.geo.PaginationHelper
import app.ui.util2.hide as hideView
import app.ui.util2.loadImage
import app.ui.util2.makeVisible
import app.ui.util2.replaceItemDecoration
import app.ui.util2.setVisible

class QuestionDetailFragment : BaseLayoutFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy.
     */
    private var binding: CollapsingToolbarBinding2? = null

    /**
     * Throws if read while binding is null, so it is read only from view setup and from observers
     * bound to viewLifecycleOwner.
     */
    private val binder: CollapsingToolbarBinding2
        get() = binding!!

    /**
     * Built on first use from the inherited viewModelFactory and scoped to this fragment.
     */
    private val viewModel: QuestionDetailViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(QuestionDetailViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragmentDorleNex
    }

    /**
     * Made once per fragment instance, so it outlives each view; initViews attaches it to every
     * newly created list.
     */
    private val answersAdapter = PoiAnswerAdapter(true)

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CollapsingToolbarBinding2.bind(view)
        initViews()
        observeViewModel()
    }


    private fun initViews() {
        with(binder) {
            list.replaceItemDecoration(
                DrawableDividerDecoration(requireContext(),
                    ContextCompat.getDrawable(requireContext(), DrawableRes.answerDivider),
                    16f, 16f)
            )
            answersAdapter.apply {
                onFlagClicked = {
                    viewModel.likeAnswer(it)
                }
                onProfileClicked = {
                    viewModel.openProfile(it)
                }
            }
            list.adapter = answersAdapter

            // The callback asks for the next page; loadNextAnswersPage does nothing when the store
            // has no next page.
            PaginationHelper.attach(list, 4) {
                viewModel.loadNextAnswersPage()
            }

            // Retry reloads from the first page through loadAnswers, which also turns the loading
            // state on.
            loadingError.onRetryClickListener = {
                viewModel.loadAnswers()
            }

            button.setOnClickListener {
                viewModel.voteQuestion()
            }
            toolbar.setOnRightButtonClickListener {
                viewModel.openNavigation()
            }
            icon.setOnClickListener {
                viewModel.reportQuestion()
            }
            footerText.setOnClickListener {
                viewModel.openQuestionAuthorProfile()
            }
            avatar.setOnClickListener {
                viewModel.openQuestionAuthorProfile()
            }
        }
    }

    private fun observeViewModel() {
        // An empty list hides the content and the list; a non-empty one is handed to the adapter
        // inside list.post, so it runs later on the list's UI queue.
        viewModel.getAnswersLiveData().observe(viewLifecycleOwner) { answers ->
            with(binder) {
                if (answers.isEmpty()) {
                    contentGroup.hideView(false)
                    list.hideView(false)
                } else {
                    list.post { answersAdapter.submitAnswers(answers) }
                    contentGroup.makeVisible()
                    list.makeVisible()
                }
            }
        }
        // Title shows the formatted answer count; the author name falls back to the unknown-user
        // string when there is no profile.
        viewModel.getQuestionLiveData().observe(viewLifecycleOwner) {
            with(binder) {
                bodyText.text = it.text
                subtitleText.text = it.dateTime
                titleText.text = getString(StringResources.answersCount, it.totalAnswers)
                footerText.text = it.profile?.fullName ?: getString(StringResources.unknownUser)
                // The default avatar is used both when the profile is missing and when its image
                // URL is null or empty.
                if (it.profile != null) {
                    val imageUrl = it.profile?.imageUrl
                    if (!imageUrl.isNullOrEmpty()) {
                        avatar.loadImage(imageUrl)
                    } else {
                        avatar.setImageResource(DrawableRes.defaultAvatar)
                    }
                } else {
                    avatar.setImageResource(DrawableRes.defaultAvatar)
                }
                errorGroup.hideView(false)
            }
        }
        viewModel.getPreviewLiveData().observe(viewLifecycleOwner) {
            binder.toolbar.setSubTitle(it?.name)
        }

        // Only failures on the first page arrive here; they show a snackbar and set loadingError
        // to state 1.
        viewModel.getFirstPageError().observe(viewLifecycleOwner) { error ->
            with(binder) {
                CustomSnackbar.show(root, error)
                loadingError.setState(1)
            }
        }

        // loadingError is set to 0 while a load runs and to 2 once it stops.
        viewModel.getLoadingState().observe(viewLifecycleOwner) {
            if (it) {
                binder.loadingError.setState(0)
            } else {
                binder.loadingError.setState(2)
            }
        }

        viewModel.getPaginationLoading().observe(viewLifecycleOwner) {
            binder.progress.setVisible(it)
        }

        viewModel.getToastMessage().observe(viewLifecycleOwner) {
            CustomSnackbar.show(binder.root, it)
        }

        // The retry action asks for the next page again instead of reloading from the start.
        viewModel.getPaginationError().observe(viewLifecycleOwner) { error ->
            with(binder) {
                CustomSnackbar.show(
                    root,
                    error,
                    getString(StringResources.retry),
                    action = {
                        viewModel.loadNextAnswersPage()
                    }
                )
            }
        }

        // The value is the login point passed to LoginFragment; checkLoginRequired emits 1019.
        viewModel.getRetryEvent().observe(viewLifecycleOwner) { loginPoint ->
            showLoginDialog(loginPoint)
        }
    }

    /**
     * The dialog goes on the host activity's fragment manager, so the context has to be a
     * MainActivity for the cast to work.
     */
    private fun showLoginDialog(@LoginPoint loginPoint: Int) {
        val fragment = LoginFragment.newInstance(loginPoint)
        fragment.show(
            (context as MainActivity).supportFragmentManager, ""
        )
    }

    companion object {
    }
}
