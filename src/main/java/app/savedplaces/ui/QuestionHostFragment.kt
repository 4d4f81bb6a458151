/*
 * Shows a bottom sheet of actions for the selected saved-places category: edit it, toggle whether
 * it is shown on the map, or delete it. Every action goes to the SavedPlacesViewModel owned by the
 * parent fragment, so it acts on the parent's selection. Edit and delete close the sheet after
 * calling the view model, and so does the bottom button. Whenever the view is destroyed, including
 * after those dismissals, the view model is told that the picker was dismissed.
 */
package app.savedplaces.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.history2.BaseBottomSheetFragment
import app.listing.ListAdapter
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringResources
import app.savedplaces.items.ToggleItem
import app.ui.binding.ButtonRecyclerLayoutBinding
import javax.inject.Inject

class QuestionHostFragment : BaseBottomSheetFragment() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    // The view model is shared with the parent fragment
    private val viewModelLazy: SavedPlacesViewModel by lazy {
        // requireParentFragment throws if the sheet is not hosted by a fragment.
        ViewModelProvider(requireParentFragment(), factory).get(SavedPlacesViewModel::class.java)
    }

    private var binding: ButtonRecyclerLayoutBinding? = null
    private val requireBinding get() = requireNotNull(binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container.
        binding = ButtonRecyclerLayoutBinding.inflate(inflater, container, false)

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs before the binding is cleared, on each teardown of the view.
        viewModelLazy.onCategoryPickerDismissed()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ListAdapter()

        requireBinding.button.setOnClickListener {
            dismiss()
        }

        requireBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        // The show-on-map entry reads its current value once, when the view is created; later
        // changes come only through its check callback.
        adapter.setItems(
            listOf(
                ToggleItem(
                    StringResources.edit_category,
                    DrawableRes.ic_edit,
                    onClick = {
                        viewModelLazy.onCategoryEditRequested()
                        dismiss()
                    },
                ),
                ToggleItem(
                    StringResources.show_category_on_map,
                    DrawableRes.ic_map,
                    viewModelLazy.isSelectedCategoryShownOnMap(),
                    onCheckChanged = {
                        viewModelLazy.setCategoryShowOnMap(it)
                    },
                    onClick = {},
                ),
                ToggleItem(
                    StringResources.delete_category,
                    DrawableRes.ic_delete,
                    false,
                    iconTintColorRes = ColorRes.error,
                    textTintColorRes = ColorRes.error,
                    onClick = {
                        viewModelLazy.deleteSelectedCategory()
                        dismiss()
                    },
                ),
            )
        )
    }

    companion object
}
