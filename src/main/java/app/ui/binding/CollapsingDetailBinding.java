/*
 * Binds the collapsing-toolbar detail screen: a CoordinatorLayout root and 26 required
 * descendants, from the app bar and header images through the scroll content and list to the stats
 * card, its empty state and two buttons. bind looks up each id in a fixed order, and the first
 * absent view aborts the whole bind with an exception naming it. inflate builds the
 * collapsingDetail layout and passes the result to bind, so instances exist only when every view
 * was found. Callers use the public fields directly instead of repeated findViewById calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import ir.obredex.boom.view.BoomIconicView;

public final class CollapsingDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the CoordinatorLayout type rather
     * than plain View.
     */
    private final CoordinatorLayout root;

    public final AppBarLayout appBar;

    /**
     * Found under the id ResourceIds.card, not an id named after this field; renaming either side
     * alone does not change which view is bound.
     */
    public final MaterialCardView cardViewStats;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final BoomIconicView firstIcon;

    public final BoomIconicView secondIcon;

    public final ImageView headerImage;

    public final ImageView avatar;

    public final ShapeableImageView cover;

    public final NestedScrollView scrollView;

    /**
     * Bound from ResourceIds.progressBar, so the field name and the id name differ.
     */
    public final ProgressBar pbLoadingContribution;

    public final RelativeLayout contentLayout;

    public final RecyclerView recyclerView;

    public final Barrier barrier;

    public final Space spacer;

    public final TextView title;

    public final TextView subtitle;

    public final AppCompatTextView actionText;

    public final AppCompatTextView caption;

    public final TextView label;

    public final TextView value;

    public final LinearLayout llEmpty;

    public final TextView tvStatsTitle;

    public final TextView tvStatsMessage;

    public final ImageView ivStatsMessage;

    public final MaterialButton btnAddPlace;

    public final MaterialButton btnFeedback;

    private CollapsingDetailBinding(CoordinatorLayout root, AppBarLayout appBar, MaterialCardView cardViewStats,
                                    CollapsingToolbarLayout collapsingToolbar, BoomIconicView firstIcon,
                                    BoomIconicView secondIcon, ImageView headerImage, ImageView avatar,
                                    ShapeableImageView cover, NestedScrollView scrollView,
                                    ProgressBar pbLoadingContribution, RelativeLayout contentLayout,
                                    RecyclerView recyclerView, Barrier barrier, Space spacer, TextView title,
                                    TextView subtitle, AppCompatTextView actionText,
                                    AppCompatTextView caption, TextView label, TextView value,
                                    LinearLayout llEmpty, TextView tvStatsTitle, TextView tvStatsMessage,
                                    ImageView ivStatsMessage, MaterialButton btnAddPlace, MaterialButton btnFeedback) {
        // Plain field assignments with no checks; bind guarantees none of the arguments is null.
        this.root = root;
        this.appBar = appBar;
        this.cardViewStats = cardViewStats;
        this.collapsingToolbar = collapsingToolbar;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.headerImage = headerImage;
        this.avatar = avatar;
        this.cover = cover;
        this.scrollView = scrollView;
        this.pbLoadingContribution = pbLoadingContribution;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.barrier = barrier;
        this.spacer = spacer;
        this.title = title;
        this.subtitle = subtitle;
        this.actionText = actionText;
        this.caption = caption;
        this.label = label;
        this.value = value;
        this.llEmpty = llEmpty;
        this.tvStatsTitle = tvStatsTitle;
        this.tvStatsMessage = tvStatsMessage;
        this.ivStatsMessage = ivStatsMessage;
        this.btnAddPlace = btnAddPlace;
        this.btnFeedback = btnFeedback;
    }

    /**
     * Binds given root to a new instance of {@link CollapsingDetailBinding}.
     */
    public static CollapsingDetailBinding bind(View root) {
        int id;
        // A labelled block stands in for 26 nested null checks: each failed lookup breaks straight
        // to the throw after the block, and id still holds the id that failed.
        missingId: {
            id = ResourceIds.appBar;
            // Lookups run in the same order as the fields; if several views are absent, only the
            // first one in this order is reported.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
            if (appBar == null) break missingId;
            id = ResourceIds.card;
            MaterialCardView cardViewStats = (MaterialCardView) ViewBindings.findChildViewById(root, id);
            if (cardViewStats == null) break missingId;
            id = ResourceIds.collapsingToolbar;
            // The cast is unchecked at compile time, so a layout whose view under this id has
            // another class fails here with ClassCastException rather than the missing-view
            // message.
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(root, id);
            if (collapsingToolbar == null) break missingId;
            id = ResourceIds.firstIcon;
            BoomIconicView firstIcon = (BoomIconicView) ViewBindings.findChildViewById(root, id);
            if (firstIcon == null) break missingId;
            id = ResourceIds.secondIcon;
            BoomIconicView secondIcon = (BoomIconicView) ViewBindings.findChildViewById(root, id);
            if (secondIcon == null) break missingId;
            id = ResourceIds.headerImage;
            ImageView headerImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (headerImage == null) break missingId;
            id = ResourceIds.avatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(root, id);
            if (avatar == null) break missingId;
            id = ResourceIds.cover;
            ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
            if (cover == null) break missingId;
            id = ResourceIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, id);
            if (scrollView == null) break missingId;
            id = ResourceIds.progressBar;
            // The local takes the field's name while the id is ResourceIds.progressBar; keep the
            // two aligned when editing this sequence.
            ProgressBar pbLoadingContribution = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (pbLoadingContribution == null) break missingId;
            id = ResourceIds.contentLayout;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (contentLayout == null) break missingId;
            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) break missingId;
            id = ResourceIds.barrier;
            // Barrier and Space are required like every other entry; they are Views in the
            // hierarchy, so a layout without them fails to bind even though they display no
            // content.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(root, id);
            if (barrier == null) break missingId;
            id = ResourceIds.spacer;
            Space spacer = (Space) ViewBindings.findChildViewById(root, id);
            if (spacer == null) break missingId;
            id = ResourceIds.title;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) break missingId;
            id = ResourceIds.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitle == null) break missingId;
            id = ResourceIds.actionText;
            // actionText and caption are typed as AppCompatTextView rather than TextView, so the
            // views under these ids must be that class or a subclass.
            AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (actionText == null) break missingId;
            id = ResourceIds.caption;
            AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (caption == null) break missingId;
            id = ResourceIds.label;
            TextView label = (TextView) ViewBindings.findChildViewById(root, id);
            if (label == null) break missingId;
            id = ResourceIds.value;
            TextView value = (TextView) ViewBindings.findChildViewById(root, id);
            if (value == null) break missingId;
            // From here to the end the ids come from ir.obredex.R.id instead of ResourceIds; the
            // lookup and failure handling are the same.
            id = ir.obredex.R.id.llEmpty;
            LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (llEmpty == null) break missingId;
            id = ir.obredex.R.id.tvStatsTitle;
            TextView tvStatsTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvStatsTitle == null) break missingId;
            id = ir.obredex.R.id.tvStatsMessage;
            TextView tvStatsMessage = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvStatsMessage == null) break missingId;
            id = ir.obredex.R.id.ivStatsMessage;
            ImageView ivStatsMessage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivStatsMessage == null) break missingId;
            id = ir.obredex.R.id.btnAddPlace;
            MaterialButton btnAddPlace = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (btnAddPlace == null) break missingId;
            id = ir.obredex.R.id.btnFeedback;
            MaterialButton btnFeedback = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (btnFeedback == null) break missingId;
            // Reached only after all 26 lookups returned non-null; the root cast happens here,
            // last, so a root that is not a CoordinatorLayout throws ClassCastException only once
            // every child was already found.
            return new CollapsingDetailBinding((CoordinatorLayout) root, appBar, cardViewStats,
                collapsingToolbar, firstIcon, secondIcon, headerImage, avatar, cover, scrollView,
                pbLoadingContribution, contentLayout, recyclerView, barrier, spacer, title, subtitle, actionText,
                caption, label, value, llEmpty, tvStatsTitle, tvStatsMessage, ivStatsMessage,
                btnAddPlace, btnFeedback);
        }
        // The message is built from getResourceName for the failing id, for example the appBar
        // entry if the app bar is absent; getResourceName itself throws if the id is not a known
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of {@link CollapsingDetailBinding}.
     */
    public static CollapsingDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching so that root can still provide layout parameters; root may be
        // null only when attachToRoot is false, since addView runs on it otherwise.
        View view = inflater.inflate(LayoutRes.collapsingDetail, root, false);
        if (attachToRoot) root.addView(view);
        // Binding after the optional addView means a failed bind leaves an attached but unbound
        // view in root.
        return bind(view);
    }

    /**
     * Returns the associated root view.
     */
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the instance that was cast once in bind; there is no lookup per call.
        return root;
    }
}
