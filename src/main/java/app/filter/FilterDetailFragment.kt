/*
 * A bottom sheet that edits the choices of one filter, which it receives as a parcelable under the
 * "filter" argument set by newInstance. onViewCreated fills the selectable group from the filter's
 * choices. The secondary button submits the edited selection, the primary button clears every
 * choice, and both then dismiss the sheet. viewModelFactory must be assigned before onCreateView
 * runs, and the view model is shared with other screens of the same activity.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseBottomSheetFragment
import app.ui.binding.ScrollableSelectBinding
import app.ui.graphics.SelectableItemInfo
import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.filter.FilterType
import ir.obredex.domain.entity.filter.updateChoices

class FilterDetailFragment : BaseBottomSheetFragment() {

    private var binding: ScrollableSelectBinding? = null
    /**
     * This is lateinit, so it must be set before onCreateView or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var filtersViewModel: FiltersViewModel

    companion object {
        fun newInstance(filter: FilterEntity): FilterDetailFragment {
            val args = Bundle().apply {
                putParcelable("filter", filter)

            }
            return FilterDetailFragment()
                .apply {
                    this.arguments = args
                }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to the activity, so edits reach the same FiltersViewModel
        // instance that the tab bar observes.
        filtersViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(FiltersViewModel::class.java)
        val tmpBinding = ScrollableSelectBinding.inflate(inflater, container, false)
        binding = tmpBinding
        return tmpBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is non-null only between onCreateView and onDestroyView, which covers every
        // listener set here.
        val binding = binding!!
        binding.icon.setOnClickListener { dismiss() }
        // This throws if the fragment was created without newInstance, because the argument would
        // then be missing.
        val filter = arguments?.getParcelable<FilterEntity>("filter")!!
        binding.textView.text = filter.title
        binding.selectableGroup.setModeAndItems(
            // 0 for single-choice filters, 1 otherwise
            when (filter.type) {
                FilterType.SINGLE_CHOICE -> 0
                else -> 1
            },
            filter.choices.map { SelectableItemInfo(it.id, it.title, it.isSelected) }
        )

        binding.secondaryButton.setOnClickListener {
            filtersViewModel.run {
                // Each group item is sent as an id-to-selected pair, and updateChoices applies
                // those pairs to the original filter.
                submitFilter(
                    filter.updateChoices(binding.selectableGroup.items.map { it.id to it.isSelect })
                )
            }

            dismiss()
        }

        binding.primaryButton.setOnClickListener {
            filtersViewModel.apply {
                clearChoices(filter)
            }
            dismiss()
        }

    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment from holding the destroyed view while it sits on
        // the back stack.
        binding = null
        super.onDestroyView()
    }


}
