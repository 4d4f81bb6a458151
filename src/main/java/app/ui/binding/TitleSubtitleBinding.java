/*
 * Binds the title_subtitle layout: a LinearLayout root with two required TextViews. inflate builds
 * it, and bind looks up title_text then subtitle_text and throws a NullPointerException naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleSubtitleBinding implements ViewBinding {

    public static TitleSubtitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.title_subtitle, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return TitleSubtitleBinding.bind(view);
    }


    public final TextView title;

    public final TextView subtitle;
    private final LinearLayout root;
    @Override
    public final LinearLayout getRoot() {
        return this.root;
    }


    private TitleSubtitleBinding(LinearLayout root, TextView title, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static TitleSubtitleBinding bind(View rootView) {
        // If title_text is found but subtitle_text is not, id is subtitle_text when the message is
        // built, so the error names that view.
        int id = ResourceIds.title_text;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(title != null) {
            id = ResourceIds.subtitle_text;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(subtitle != null) {
                // The LinearLayout cast is done after both lookups, so any other root type throws
                // ClassCastException here.
                return new TitleSubtitleBinding((LinearLayout) rootView, title, subtitle);
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
