/*
 * Dialog fragment base that has Dagger inject its members on attach, ahead of the superclass
 * attach.
 */
package ui;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import dagger.android.support.AndroidSupportInjection;

public class BaseDialogFragment extends DialogFragment {
    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
