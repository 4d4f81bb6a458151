/*
 * Shows a layout whose back button pops the parent fragment manager's back stack, so the screen
 * stacked beneath this fragment returns.
 */
package app.backnav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.BackNavBinding

class BackNavFragment : Fragment() {

    private fun onBackClicked(view: View) {
        // The pop is scheduled rather than immediate, and it does nothing when the back stack is
        // empty.
        parentFragmentManager.popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = BackNavBinding.inflate(inflater, container, false)
        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }
        return binding.root
    }

    companion object
}
