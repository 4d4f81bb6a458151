/*
 * Binds the recycler-state layout, whose root is a ConstraintLayout, to nine required children:
 * two LinearLayouts, an ImageView, three TextViews, a RecyclerView, a ProgressBar and a Button.
 * inflate builds the tree from LayoutRes.recyclerState and passes its root to bind. bind finds
 * each child by ID and throws on the first one that is absent. Only then does it call the private
 * constructor, so a returned instance never holds a null view. Instances keep no state beyond
 * these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerStateBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final LinearLayout headerLayout;
    public final ImageView imageView;
    /**
     * Found under recyclerStateContent and cast to LinearLayout.
     */
    public final LinearLayout tasterError;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final Button button;
    public final TextView subtitleView;
    public final TextView footerTextView;

    private RecyclerStateBinding(ConstraintLayout root, LinearLayout headerLayout, ImageView imageView, LinearLayout tasterError, TextView titleView, RecyclerView recyclerView, ProgressBar progressBar, Button button, TextView subtitleView, TextView footerTextView) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.imageView = imageView;
        this.tasterError = tasterError;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.button = button;
        this.subtitleView = subtitleView;
        this.footerTextView = footerTextView;
    }

    /**
     * Checks recyclerStateHeader, recyclerStateImage, recyclerStateContent, recyclerStateTitle,
     * recyclerStateList, recyclerStateProgress, recyclerStateButton, recyclerStateSubtitle and
     * recyclerStateFooter in that order. Before each lookup i is set to that ID, so the exception
     * names the first ID not found. For example, with recyclerStateButton missing, the subtitle
     * and footer lookups never run and the message names recyclerStateButton.
     */
    public static RecyclerStateBinding bind(View v) {
        int i = ResourceIds.recyclerStateHeader;
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(v, ResourceIds.recyclerStateHeader);
        if (headerLayout != null) {
            i = ResourceIds.recyclerStateImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(v, ResourceIds.recyclerStateImage);
            if (imageView != null) {
                i = ResourceIds.recyclerStateContent;
                LinearLayout tasterError = (LinearLayout) ViewBindings.findChildViewById(v, ResourceIds.recyclerStateContent);
                if (tasterError != null) {
                    i = ResourceIds.recyclerStateTitle;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(v, ResourceIds.recyclerStateTitle);
                    if (titleView != null) {
                        i = ResourceIds.recyclerStateList;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(v, ResourceIds.recyclerStateList);
                        if (recyclerView != null) {
                            i = ResourceIds.recyclerStateProgress;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(v, ResourceIds.recyclerStateProgress);
                            if (progressBar != null) {
                                i = ResourceIds.recyclerStateButton;
                                // The cast accepts any Button subclass found under
                                // recyclerStateButton, such as a MaterialButton; any other view
                                // type fails with ClassCastException.
                                Button button = (Button) ViewBindings.findChildViewById(v, ResourceIds.recyclerStateButton);
                                if (button != null) {
                                    i = ResourceIds.recyclerStateSubtitle;
                                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(v, ResourceIds.recyclerStateSubtitle);
                                    if (subtitleView != null) {
                                        i = ResourceIds.recyclerStateFooter;
                                        TextView footerTextView = (TextView) ViewBindings.findChildViewById(v, ResourceIds.recyclerStateFooter);
                                        if (footerTextView != null) {
                                            // The root cast to ConstraintLayout comes last, after
                                            // all nine children are found.
                                            return new RecyclerStateBinding((ConstraintLayout) v, headerLayout, imageView, tasterError, titleView, recyclerView, progressBar, button, subtitleView, footerTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * With attachToRoot false a non-null parent only supplies LayoutParams. The view joins
     * viewGroup only when z is true, which needs a non-null viewGroup, and a missing child then
     * throws after the view has already been added.
     */
    public static RecyclerStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.recyclerState, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
