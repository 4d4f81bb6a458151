package app.history2;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * Base of the app's bottom sheets: an injected fragment (as {@link BaseFragment}) that is shown
 * with show(manager, tag) and closed with dismiss().
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
