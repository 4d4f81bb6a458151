/*
 * Wraps a view that is itself a TextView and uses it as both root and label. bind rejects null
 * with a NullPointerException and casts, so any other view type throws a ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {
    private final TextView root;

    public final TextView label;

    private TextBinding(TextView root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static TextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView label = (TextView) rootView;
        return new TextBinding(label, label);
    }
}
