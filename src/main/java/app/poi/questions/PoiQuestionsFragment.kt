/*
 * Shows the questions for one point of interest in a RecyclerView under a toolbar, and renders the
 * state held by PoiQuestionsViewModel. onViewCreated binds the view. setupViews routes adapter
 * callbacks, scrolling, toolbar and retry into view model calls. observeViewModel turns each
 * LiveData into loading-error states, snackbars, list contents, the toolbar subtitle, the
 * pagination spinner and a login dialog. The binding exists only until onDestroyView, which also
 * detaches the adapter the fragment keeps for its whole life.
 */
package app.poi.questions

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.LayoutRes
import app.res.StringResources
import app.history2.BaseLayoutFragment
import app.geo.PaginationHelper
import app.ui.binding.RecyclerToolbarBinding
import decoration.LineDividerDecoration
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.weldazo.MainActivity
import app.login2.LoginFragment
import app.snackbar.CustomSnackbar
import app.ui.util2.setVisible

class PoiQuestionsFragment : BaseLayoutFragment() {

    /**
     * Non-null only between onViewCreated and onDestroyView; the binding getter throws if read
     * outside that window.
     */
    private var _binding: RecyclerToolbarBinding? = null
    private val binding: RecyclerToolbarBinding
        get() = _binding!!

    /**
     * Lazy so the base class's viewModelFactory is read on first use in setupViews; scoping to
     * this fragment keeps one view model across view recreations.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PoiQuestionsViewModel::class.java)
    }

    private val adapter = PoiQuestionAdapter()

    /**
     * Observers are tied to viewLifecycleOwner, so they detach with the view and register afresh
     * when it is rebuilt.
     */
    private fun observeViewModel() {
        with(viewModel) {
            isLoading().observe(viewLifecycleOwner, ::applyLoadingState)
            getFirstPageError().observe(viewLifecycleOwner, ::showErrorSnackbar)
            // The first getQuestions call starts the initial load inside the view model; later
            // calls return the cached list.
            getQuestions().observe(viewLifecycleOwner, ::submitQuestions)
            getPoiPreview().observe(viewLifecycleOwner, ::setSubtitle)
            isPaginating().observe(viewLifecycleOwner, ::setPaginationLoading)
            getGeneralError().observe(viewLifecycleOwner, ::showMessage)
            getPaginationError().observe(viewLifecycleOwner, ::showMessageWithRetry)
            getLoginRequest().observe(viewLifecycleOwner, ::openLoginScreen)
        }
    }

    private fun showMessageWithRetry(message: String) {
        CustomSnackbar.show(binding.root, message, getString(StringResources.retry))
    }

    private fun showMessage(message: String) {
        CustomSnackbar.show(binding.root, message)
    }

    private fun setPaginationLoading(status: Boolean) {
        binding.pbPagination.setVisible(status)
    }

    private fun setSubtitle(preview: PoiEntity.Preview?) {
        binding.toolbar.setSubTitle(preview?.name)
    }

    private fun submitQuestions(questions: List<PoiQuestionEntity>) {
        adapter.submitQuestions(questions)
    }

    /**
     * On a first-page failure this runs right after applyLoadingState(false), so state 1 replaces
     * the state 2 that call just set.
     */
    private fun showErrorSnackbar(message: String) {
        CustomSnackbar.show(binding.root, message)
        binding.loadingError.setState(1)
    }

    private fun applyLoadingState(status: Boolean) {
        if (status) {
            binding.loadingError.setState(0)
        } else {
            binding.loadingError.setState(2)
        }
    }

    private fun setupViews() {
        adapter.onAnswerToQuestionClicked = viewModel::onAnswerToQuestionClicked
        adapter.onQuestionCardClicked = viewModel::onQuestionCardClicked
        adapter.onProfileClicked = viewModel::onProfileClicked

        binding.rvQuestions.run {
            layoutManager = LinearLayoutManager(this@PoiQuestionsFragment.context)
            adapter = this@PoiQuestionsFragment.adapter
            addItemDecoration(LineDividerDecoration(requireContext()))
        }

        // loadNextPage ignores triggers while a page is loading or when no next page exists, so
        // repeated scroll callbacks send at most one request.
        PaginationHelper.attach(binding.rvQuestions, 5) {
            viewModel.loadNextPage()
        }
        binding.toolbar.setOnRightButtonClickListener { viewModel.onHeaderClicked() }
        binding.loadingError.onRetryClickListener = { viewModel.loadQuestions() }
    }

    /**
     * Requires the fragment to be hosted in MainActivity, whose fragment manager shows the login
     * dialog.
     */
    private fun openLoginScreen(@LoginPoint loginPoint: Int) {
        val fragment = LoginFragment.newInstance(loginPoint)
        fragment.show((this.context as MainActivity).supportFragmentManager, "")
    }

    override fun getLayoutId() = LayoutRes.poi_questions

    override fun onDestroyView() {
        super.onDestroyView()
        // Done before clearing the binding, which must still be readable here; it releases the
        // adapter that outlives the view.
        binding.rvQuestions.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = RecyclerToolbarBinding.bind(view)
        // setupViews runs first so the adapter and its callbacks are attached before the observers
        // deliver the first list.
        setupViews()
        observeViewModel()
    }

    companion object
}
