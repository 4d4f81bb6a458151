/*
 * Shows a yes/no contribution question as two select buttons plus a submit button, backed by
 * ContributeYesNoViewModel. onViewCreated binds the view, then sets up listeners and observers,
 * and onDestroyView drops the binding, so binding is usable only between those two calls. The
 * question observer checks the second button for a true answer and the first for false, and the
 * action button maps the checked one back to true or false for submitAnswer.
 */
package app.injection2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseLayoutFragment
import app.res.R
import app.snackbar.CustomSnackbar
import app.ui.binding.ToolbarButtonsBinding
import app.ui.util2.setVisible
import app.ui.util2.hideKeyboard

class ContributeYesNoFragment : BaseLayoutFragment() {

    private var _binding: ToolbarButtonsBinding? = null
    /**
     * Built lazily on first use, which happens in onViewCreated, so viewModelFactory is read only
     * then; the provider scopes the instance to this fragment.
     */
    private val viewModel: ContributeYesNoViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ContributeYesNoViewModel::class.java)
    }
    override fun getLayoutId(): Int = R.layout.fragment_contribute_yes_no

    /**
     * Throws when read before onViewCreated or after onDestroyView, because _binding is null
     * outside that span.
     */
    private val binding: ToolbarButtonsBinding
        get() = _binding!!

    private fun observeViewModel() {
        viewModel.getQuestion().observe(viewLifecycleOwner) {
            if (it.answer) {
                binding.secondSelectButton.check()
                binding.firstSelectButton.uncheck()
            } else {
                binding.secondSelectButton.uncheck()
                binding.firstSelectButton.check()
            }
            binding.label.text = it.question
            binding.toolbar.setTitle(it.poi.name)
        }
        viewModel.getLoading().observe(viewLifecycleOwner) {
            binding.frameLoading.setVisible(it)
        }
        viewModel.getErrorMessage().observe(viewLifecycleOwner) {
            CustomSnackbar.show(binding.root, it!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ToolbarButtonsBinding.bind(view)
        binding.run {
            setupListeners()
            observeViewModel()
        }
    }

    private fun ToolbarButtonsBinding.setupListeners() {
        toolbar.setOnRightButtonClickListener {
            viewModel.navigateBack()
        }
        secondSelectButton.setOnClickListener {
            // A tap on the already checked button does nothing, so once one button is checked,
            // clicks never leave both unchecked.
            if (!secondSelectButton.isChecked) {
                secondSelectButton.check()
                firstSelectButton.uncheck()
            }
        }
        firstSelectButton.setOnClickListener {
            if (!firstSelectButton.isChecked) {
                firstSelectButton.check()
                secondSelectButton.uncheck()
            }
        }
        actionButton.setOnClickListener {
            editText.hideKeyboard()
            // The text typed into editText is sent with the answer and becomes the question's
            // description.
            if (secondSelectButton.isChecked) {
                viewModel.submitAnswer(true, editText.text.toString())
            } else if (firstSelectButton.isChecked) {
                viewModel.submitAnswer(false, editText.text.toString())
            } else {
                throw IllegalAccessException("There is no checked button in \"YesNo question\"")
            }
        }
    }

    companion object
}
