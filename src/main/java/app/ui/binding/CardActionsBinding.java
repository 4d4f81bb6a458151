/*
 * Binds the card_actions layout: two MaterialButtons, an ImageView, a Barrier, a divider and three
 * TextViews under a ConstraintLayout root. inflate creates the tree and passes it to bind, which
 * resolves all eight children by id in a fixed order. The binding is built only when each child is
 * present. A missing child stops the chain at once and is reported by its resource name through a
 * NullPointerException. The root cast happens only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardActionsBinding implements ViewBinding {

    public static CardActionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.card_actions, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return CardActionsBinding.bind(view);
    }

    public final MaterialButton primaryButton;

    /**
     * Bound to the secondary_button id, so the field name and the layout id differ; search by that
     * id when editing the layout.
     */
    public final MaterialButton btnPublicPrivate;
    /**
     * Bound to the actions_icon id.
     */
    public final ImageView ivListImage;

    /**
     * The Barrier is checked like any other child, so deleting it from the layout makes bind
     * throw.
     */
    public final Barrier barrier;

    public final View divider;

    /**
     * Bound to the actions_title id.
     */
    public final TextView tvListDescription;

    public final TextView subtitle;

    public final TextView caption;


    private final ConstraintLayout root;
    @Override
    public final ConstraintLayout getRoot() {
        return this.root;
    }


    private CardActionsBinding(ConstraintLayout root, MaterialButton primaryButton, MaterialButton btnPublicPrivate, ImageView ivListImage, Barrier barrier, View divider, TextView tvListDescription, TextView subtitle, TextView caption) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.btnPublicPrivate = btnPublicPrivate;
        this.ivListImage = ivListImage;
        this.barrier = barrier;
        this.divider = divider;
        this.tvListDescription = tvListDescription;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    public static CardActionsBinding bind(View rootView) {
        // Each step overwrites id before its lookup; e.g. if both buttons and the icon are found
        // but actions_barrier is not, id stays actions_barrier and the message names it.
        int id = ResourceIds.primary_button;
        MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if(primaryButton != null) {
            id = ResourceIds.secondary_button;
            MaterialButton btnPublicPrivate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if(btnPublicPrivate != null) {
                id = ResourceIds.actions_icon;
                ImageView ivListImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if(ivListImage != null) {
                    id = ResourceIds.actions_barrier;
                    Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                    if(barrier != null) {
                        id = ResourceIds.actions_divider;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if(divider != null) {
                            id = ResourceIds.actions_title;
                            TextView tvListDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if(tvListDescription != null) {
                                id = ResourceIds.actions_subtitle;
                                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if(subtitle != null) {
                                    id = ResourceIds.actions_caption;
                                    TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if(caption != null) {
                                        return new CardActionsBinding((ConstraintLayout) rootView, primaryButton, btnPublicPrivate, ivListImage, barrier, divider, tvListDescription, subtitle, caption);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName can itself throw if the id is not a known resource, and that exception
        // then replaces the NullPointerException.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
