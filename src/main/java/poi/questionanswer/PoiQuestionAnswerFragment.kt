/*
 * Runs a question form with a text field, a submit button, a progress bar and a toolbar.
 * onViewCreated binds the view, attaches listeners and starts observing the view model; the
 * binding is dropped in onDestroyView. The submitting flag swaps the button for the progress bar,
 * each error message appears as a snackbar, and the placeholder goes into the input layout.
 * Submitting hides the keyboard and hands the text to the view model.
 */
package poi.questionanswer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseLayoutFragment
import app.module.AppUtils
import app.res.LayoutRes
import app.snackbar.CustomSnackbar
import app.ui.binding.ToolbarFormBinding5
import app.ui.util2.setVisible

class PoiQuestionAnswerFragment : BaseLayoutFragment() {

    /**
     * This is non-null only between onViewCreated and onDestroyView. getBinding throws outside
     * that window.
     */
    private var binding: ToolbarFormBinding5? = null

    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PoiQuestionAnswerViewModel::class.java]
    }

    /**
     * The mark is appended at most once per fragment instance, even if the text is cleared and
     * typed again.
     */
    private var appendQuestionMark: Boolean = true

    override fun getLayoutId(): Int = LayoutRes.fragment_poi_question_answer

    private fun getBinding() = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStop() {
        super.onStop()
        // onStop runs before onDestroyView, so the binding is still set here.
        AppUtils.hideKeyboardFromView(getBinding().etQuestion)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ToolbarFormBinding5.bind(view)
        setupListeners()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observers are tied to the view lifecycle. Reading placeholder for the first time makes
        // the view model compute it.
        viewModel.submitting.observe(viewLifecycleOwner, Observer { updateLoading(it) })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { showError(it) })
        viewModel.placeholder.observe(viewLifecycleOwner, Observer { updatePlaceholder(it) })
    }

    private fun updateLoading(loading: Boolean) {
        getBinding().pbLoading.setVisible(loading)
        getBinding().btnSubmit.setVisible(!loading)
    }

    private fun showError(errorMessage: String) {
        CustomSnackbar.show(getBinding().root, errorMessage)
    }

    private fun updatePlaceholder(placeholder: String) {
        getBinding().inputLayout.placeholderText = placeholder
    }

    private fun setupListeners() {
        val binding = getBinding()
        AppUtils.toggleKeyboardOnPost(requireContext(), binding.etQuestion)
        binding.toolbar.setOnRightButtonClickListener { onRightButtonClick(it) }
        getBinding().btnSubmit.setOnClickListener { onSubmitClick(binding, it) }
        getBinding().etQuestion.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Once, after the first typed character, append a question mark and keep the cursor before it
                if (s?.length == 1 && appendQuestionMark) {
                    binding.etQuestion.append("؟")
                    // append triggers onTextChanged again with length 2, so this block does not
                    // run twice. Position 1 falls right after the single typed character.
                    binding.etQuestion.setSelection(1)
                    appendQuestionMark = false
                }
                // For example, after typing "a" the text is "a؟"; deleting "a" leaves the mark, so
                // the button stays enabled.
                binding.btnSubmit.isEnabled = !s.isNullOrEmpty()
            }
        })
    }

    private fun onRightButtonClick(view: View) {
        viewModel.onBackClick()
    }

    private fun onSubmitClick(binding: ToolbarFormBinding5, view: View) {
        AppUtils.hideKeyboardFromView(binding.etQuestion)
        // The keyboard is hidden before submitting so the progress bar and any snackbar are
        // visible.
        viewModel.submitQuestion(binding.etQuestion.text.toString())
    }

    companion object

}
