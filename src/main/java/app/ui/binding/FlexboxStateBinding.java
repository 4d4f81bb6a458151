/*
 * Binds the flexbox-state layout by inflating it straight into a parent supplied by the caller,
 * with no standalone root view. The parent then serves as root. bind looks inside it for four
 * required children: a FlexboxLayout, a LinearLayout, a LoadingErrorStateView and a TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import ir.obredex.boom.resource.LoadingErrorStateView;
import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlexboxStateBinding implements ViewBinding {
    /**
     * Typed View because it holds whatever view was passed to bind; after inflate it is the parent
     * ViewGroup.
     */
    private final View root;

    public final FlexboxLayout tagsLayout;
    public final LinearLayout llDynamicQuestion;
    public final LoadingErrorStateView stateView;
    public final TextView messageView;

    private FlexboxStateBinding(View root, FlexboxLayout tagsLayout, LinearLayout llDynamicQuestion, LoadingErrorStateView stateView, TextView messageView) {
        this.root = root;
        this.tagsLayout = tagsLayout;
        this.llDynamicQuestion = llDynamicQuestion;
        this.stateView = stateView;
        this.messageView = messageView;
    }

    public static FlexboxStateBinding bind(View v) {
        int i = ResourceIds.flexboxTags;
        FlexboxLayout tagsLayout = (FlexboxLayout) ViewBindings.findChildViewById(v, ResourceIds.flexboxTags);
        if (tagsLayout != null) {
            i = ResourceIds.flexboxContent;
            LinearLayout llDynamicQuestion = (LinearLayout) ViewBindings.findChildViewById(v, ResourceIds.flexboxContent);
            if (llDynamicQuestion != null) {
                i = ResourceIds.flexboxState;
                LoadingErrorStateView stateView = (LoadingErrorStateView) ViewBindings.findChildViewById(v, ResourceIds.flexboxState);
                if (stateView != null) {
                    i = ResourceIds.flexboxMessage;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(v, ResourceIds.flexboxMessage);
                    if (messageView != null) {
                        // v itself becomes the root with no cast, so any View containing the four
                        // IDs can be bound.
                        return new FlexboxStateBinding(v, tagsLayout, llDynamicQuestion, stateView, messageView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the inflated content to viewGroup, so bind
     * runs on the parent and searches all of its children, including any views it held before. A
     * null parent throws NullPointerException with message parent before anything is inflated.
     */
    public static FlexboxStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(LayoutRes.flexboxState, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
