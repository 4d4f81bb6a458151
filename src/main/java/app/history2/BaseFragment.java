package app.history2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import h3.a_2;

public class BaseFragment extends Fragment {
    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        a_2.b(this);
        super.onAttach(context);
    }

    /**
     * Public no-arg constructor, so the framework can recreate the fragment.
     */
    public BaseFragment() {}
}
