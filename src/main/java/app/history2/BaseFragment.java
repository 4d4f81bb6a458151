/*
 * Fragment base whose members Dagger injects each time it attaches to a context.
 */
package app.history2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

public class BaseFragment extends Fragment {
    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        // Injection precedes super.onAttach, so fields are ready first.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    public BaseFragment() {}
}
