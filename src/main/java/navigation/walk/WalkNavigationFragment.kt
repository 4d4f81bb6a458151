/*
 * Shows the walking leg of a route, with title, arrival estimate, walking distance and a start
 * button, driven by LiveData from an activity-scoped view model. Loading hides all content. A
 * route value then switches to content mode, and a title value switches to title-only mode. The
 * start button hands control back to the view model. The binding exists only between onCreateView
 * and onDestroyView, and every view update goes through it.
 */
package navigation.walk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.history2.BaseLayoutFragment
import app.ui.util2.setVisible
import ir.obredex.domain.entity.pt.PtRouteEntity
import navigation.R
import navigation.databinding.WalkNavigationBinding
import navigation.util.formatDistance
import navigation.util.formatDuration

internal class WalkNavigationFragment : BaseLayoutFragment() {

    private var _binding: WalkNavigationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: WalkNavigationBinding
        get() = _binding!!

    private val viewModel: ConnectivityMonitor by lazy {
        // Scoped to the host activity, so other users of that activity share this instance; this
        // throws if the fragment is detached.
        ViewModelProvider(activity!!, viewModelFactory)
            .get(ConnectivityMonitor::class.java)
    }

    /**
     * Hides everything while loading, keeping layout space for all but the start button.
     */
    private fun resetViews() {
        binding.apply {
            title.visibility = View.INVISIBLE
            eta.visibility = View.INVISIBLE
            startButton.visibility = View.GONE
            walkingDistance.visibility = View.INVISIBLE
        }
    }

    private fun showRouteInfo(route: PtRouteEntity) {
        binding.eta.text = formatDuration(requireContext(),route.instructionEntity.etaMinute)
        binding.walkingDistance.text = formatDistance(requireContext(),route.instructionEntity.walkingDistance)
    }

    private fun observeViewModel() {
        viewModel.apply {
            loading.observe(viewLifecycleOwner) { isLoading ->
                binding.walkingLoading.setVisible(isLoading!!)
                // Nothing is reshown when loading ends; the route or title observer that fires
                // next decides what appears.
                if (isLoading) resetViews()
            }

            // A null route here would throw.
            route.observe(viewLifecycleOwner) { routeEntity ->
                showRouteInfo(routeEntity!!)
                setContentVisible(true)
            }

            title.observe(viewLifecycleOwner) { title ->
                binding.title.text = title
                setContentVisible(false)
            }
        }
    }

    private fun setupListeners() {
        binding.startButton.setOnClickListener {
            viewModel.start()
        }
    }

    private fun setContentVisible(visible: Boolean) {
        binding.apply {
            if (visible) {
                title.visibility = View.GONE
                eta.visibility = View.VISIBLE
                walkingDistance.visibility = View.VISIBLE
                startButton.visibility = View.VISIBLE
            } else {
                title.visibility = View.VISIBLE
                eta.visibility = View.INVISIBLE
                walkingDistance.visibility = View.INVISIBLE
                startButton.visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_walk_navigation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WalkNavigationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Observers tied to viewLifecycleOwner are removed with the view, so none should write to the
     * cleared binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered only after the binding exists, because each of them writes to
        // it.
        observeViewModel()
        setupListeners()
    }

    companion object
}
