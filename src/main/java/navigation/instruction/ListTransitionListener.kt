/*
 * Animates size changes of a list container. When an animation ends, it re-enables the root
 * layout, refreshes the adapter and scrolls the list back to the top.
 */
package navigation.instruction

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ListTransitionListener(
    private val rootLayout: ViewGroup,
    private val recyclerView: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>,
    rvRoot: ViewGroup
) :
    LayoutTransition.TransitionListener {
    private val transition = LayoutTransition()

    init {
        transition.enableTransitionType(LayoutTransition.CHANGING)
        rvRoot.layoutTransition = transition
    }

    fun attach() {
        // Removing the listener first keeps it registered only once when attach is called
        // repeatedly.
        transition.removeTransitionListener(this)
        transition.addTransitionListener(this)
    }

    override fun endTransition(
        layoutTransition: LayoutTransition?,
        container: ViewGroup?,
        view: View?,
        transitionType: Int
    ) {
        rootLayout.isEnabled = true
        recyclerView.stopScroll()
        adapter.notifyDataSetChanged()
        recyclerView.smoothScrollToPosition(0)
        // The listener removes itself after the first end callback, so attach must be called
        // before each change that should run these steps.
        transition.removeTransitionListener(this)
    }

    override fun startTransition(
        layoutTransition: LayoutTransition?,
        container: ViewGroup?,
        view: View?,
        transitionType: Int
    ) {
        // Disabled here and re-enabled in endTransition.
        rootLayout.isEnabled = false
    }


}
