/*
 * Shows a list of public place categories with a toolbar and error view, driven by
 * PublicPlaceCategoriesViewModel. setupViews wires the adapter, layout and buttons to view-model
 * calls. observeViewModel then pushes loading/error state, items and title back into the views.
 * Observers use viewLifecycleOwner, so they stop before onDestroyView clears the binding.
 */
package favorite.publiccategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.history2.BaseLayoutFragment
import app.res.LayoutRes
import app.ui.binding.ToolbarErrorListBinding
import decoration2.EdgeSpacingDecoration
import loadingerror.toErrorState

class PublicPlaceCategoryFragment : BaseLayoutFragment() {
    /**
     * Created on first access with viewModelFactory and scoped to this fragment, so it outlives
     * view recreation.
     */
    private val viewModel: PublicPlaceCategoriesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PublicPlaceCategoriesViewModel::class.java)
    }
    private var binding: ToolbarErrorListBinding? = null
    private lateinit var adapter: PublicPlaceCategoryAdapter

    /**
     * This throws if used while no view exists, that is before onCreateView or after
     * onDestroyView.
     */
    private val b get() = binding!!

    override fun getLayoutId() = LayoutRes.publicPlaceCategories

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ToolbarErrorListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // This must follow setupViews because the items observer uses the lateinit adapter.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.loadingErrorType.observe(viewLifecycleOwner) {
            // A null value throws at the !!, here and in the items observer.
            b.errorView.showState(it!!.toErrorState())
        }
        viewModel.items.observe(viewLifecycleOwner) {
            adapter.apply { setItems(it!!) }
        }
        viewModel.title.observe(viewLifecycleOwner) {
            b.toolbar.setTitle(it)
        }
    }

    private fun setupViews() {
        adapter = PublicPlaceCategoryAdapter { category ->
            viewModel.onCategoryClick(category)
        }
        b.recyclerView.adapter = adapter
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.addItemDecoration(EdgeSpacingDecoration(requireContext()))

        b.toolbar.apply {
            setOnRightButtonClickListener {
                viewModel.onBackClick()
            }
        }
        b.errorView.onRetryClick = {
            viewModel.onRequestCategories()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object
}
