package ui;

import android.content.Context;

import androidx.fragment.app.k_2;

import h3.a_2;

public class BaseDialogFragment extends k_2 {
    @Override
    public void onAttach(Context context) {
        // Runs before super.onAttach, ahead of the base attach logic.
        a_2.b(this);
        super.onAttach(context);
    }
}
