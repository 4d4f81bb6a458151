package contributetutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.login2.LoginFragment
import app.ui.binding.IntroduceBinding
import ir.obredex.R
import ir.obredex.domain.entity.LoginPoint

/**
 * The contribute tab for a user who is not logged in: what contributing means, and a button that
 * opens the login sheet for this entry point.
 */
class ContributeTutorialFragment : Fragment(R.layout.introduce) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        IntroduceBinding.bind(view).actionButton.setOnClickListener {
            LoginFragment.newInstance(LoginPoint.CONTRIBUTE_TUTORIAL)
                .show(requireActivity().supportFragmentManager, "")
        }
    }
}
