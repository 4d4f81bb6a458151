/*
 * Shows one air-pollution entry in a bottom sheet. It logs the tab opening through the navigation
 * repository, inflates the row binding, and observes AirPollutionViewModel so the current node
 * fills the image, title, subtitle and text fields. A null node closes the sheet. The binding
 * exists only between onCreateView and onDestroyView.
 */
package airpollution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.airpollution.AirPollutionViewModel
import app.data.repository.NavigationRepositories
import app.history2.BaseBottomSheetFragment
import app.res.StyleResources
import app.ui.binding.InfoRowBinding
import app.ui.util2.loadImage
import javax.inject.Inject

class AirPollutionFragment : BaseBottomSheetFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var analyticsManager: NavigationRepositories
    private var binding: InfoRowBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleResources.dialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        analyticsManager.logTabOpened()
        binding = InfoRowBinding.inflate(inflater, container, false)
        binding!!.leftIcon.setOnClickListener { dismiss() }
        // The ViewModel is scoped to the activity, so the sheet shares one instance with other
        // users of that activity. Observing with viewLifecycleOwner stops updates once the view is
        // destroyed and the binding is null.
        ViewModelProvider(requireActivity(), viewModelFactory)[AirPollutionViewModel::class.java].nodeLiveData.observe(
            viewLifecycleOwner
        ) { node ->
            if (node == null) {
                dismiss()
                return@observe
            }
            val b = binding!!
            b.rightIcon.loadImage(node.imageUrl)
            b.titleText.text = node.psi.toString()
            b.subtitleText.text = node.description
            b.quinaryText.text = node.title
            b.quaternaryText.text = node.createdAt
            b.secondaryText.text = node.source
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
    companion object
}
