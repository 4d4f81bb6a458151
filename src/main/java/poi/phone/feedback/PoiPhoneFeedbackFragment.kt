/*
 * Bottom sheet that shows a feedback question with its choices and reports the user's pick.
 * onViewCreated builds the list, observes the feedback entity, then clears the dismiss flag so a
 * later delivery of the old true value does not open another sheet. Picking a choice submits it
 * and dismisses. Both dismiss and onCancel report the dismissal to the view model.
 */
package poi.phone.feedback

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.DrawableRes
import app.history2.BaseBottomSheetFragment
import app.ui.binding.RecentSearchesBinding
import decoration.DrawableDividerDecoration
import presentation.poi.feedback.PhoneFeedbackAdapter
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity
import javax.inject.Inject

class PoiPhoneFeedbackFragment : BaseBottomSheetFragment() {

    companion object {

    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private var _binding: RecentSearchesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, not this fragment, so its state outlives each dismissal of the
     * sheet.
     */
    private val viewModel: PoiPhoneFeedbackViewModel by activityViewModels { factory }

    private val adapter = PhoneFeedbackAdapter()

    private fun observeViewModel() {
        // Bound to the view's lifecycle so updates stop once onDestroyView has nulled the binding.
        viewModel.feedback.observe(viewLifecycleOwner) { entity ->
            applyEntity(entity)
        }
    }

    private fun applyEntity(entity: PoiPhoneFeedbackEntity) {
        binding.emptyText.text = entity.question
        adapter.setChoices(entity.choices)
    }

    private fun setupViews() {
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = adapter
        binding.itemList.addItemDecoration(
            DrawableDividerDecoration(
                requireContext(),
                ContextCompat.getDrawable(requireContext(), DrawableRes.divider),
                0F,
                0F
            )
        )
        adapter.onChoiceClicked = ::onChoiceSelected
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun onChoiceSelected(outcome: String) {
        // The outcome is submitted first, so success, logging and sending run before dismiss
        // clears the feedback through onFeedbackDismissed.
        viewModel.submitOutcome(outcome)
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * A choice or the close button goes through here and reports the dismissal; a swipe or back
     * press goes through onCancel.
     */
    override fun dismiss() {
        super.dismiss()
        viewModel.onFeedbackDismissed()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onFeedbackDismissed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RecentSearchesBinding.inflate(inflater, container, false)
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
        // Runs after the observers are attached, so the false value is in place while this sheet
        // is shown.
        viewModel.clearDismiss()
    }

}
