/*
 * Binds a layout made of a single TextView; the root and the textView field are the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private TextViewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException whose message is "rootView", before any
        // cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // There is no child lookup here. A non-TextView root throws ClassCastException at this
        // cast.
        TextView textView = (TextView) rootView;
        return new TextViewBinding((TextView) rootView, textView);
    }
}
