package ui;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import h3.a_2;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    @Override
    public void onAttach(Context context) {
        // Runs before super.onAttach, ahead of the base attach logic.
        a_2.b(this);
        super.onAttach(context);
    }
}
