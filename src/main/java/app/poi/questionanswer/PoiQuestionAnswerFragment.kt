/*
 * Shows one POI question, lets the user type an answer and submits it through the view model. The
 * view binding is created in onViewCreated, before listeners and observers are wired, and is
 * dropped in onDestroyView. View model LiveData drives the screen: loading swaps the submit button
 * for a progress bar, the question fills the message text, and each error message appears as a
 * snackbar. The toolbar's right button and the submit button forward to the view model.
 */
package app.poi.questionanswer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseLayoutFragment
import app.module.AppUtils.hideKeyboardFromView
import app.res.LayoutRes
import app.snackbar.CustomSnackbar
import app.ui.binding.ToolbarFormTextBinding
import app.ui.util2.setVisible

class PoiQuestionAnswerFragment : BaseLayoutFragment() {

    private val viewModelLazy: PoiQuestionAnswerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PoiQuestionAnswerViewModel::class.java)
    }

    private var binding: ToolbarFormTextBinding? = null

    private val requireBinding get() = requireNotNull(binding)

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_poi_question_answer
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onStop() {
        super.onStop()
        // onStop precedes onDestroyView, so the binding is still set here.
        hideKeyboardFromView(requireBinding.etAnswer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ToolbarFormTextBinding.bind(view)

        setupListeners()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModelLazy.loading.observe(viewLifecycleOwner) {
            requireBinding.pbLoading.setVisible(it)
            requireBinding.btnSubmit.setVisible(!it)
        }

        viewModelLazy.question.observe(viewLifecycleOwner) {
            requireBinding.messageText.setText(it.text)
        }

        viewModelLazy.errorMessage.observe(viewLifecycleOwner) {
            CustomSnackbar.show(requireBinding.root, it)
        }
    }

    private fun setupListeners() {
        with(requireBinding) {
            toolbar.setOnRightButtonClickListener { viewModelLazy.onCloseClicked() }
            btnSubmit.setOnClickListener {
                hideKeyboardFromView(etAnswer)
                viewModelLazy.submitAnswer(etAnswer.text.toString())
            }
            // The submit button's enabled state then follows the field's text.
            etAnswer.addTextChangedListener(AnswerTextWatcher(this))
        }
    }

    companion object
}
