/*
 * Binds the pagerLayout: a ConstraintLayout root with a ViewPager2, an info image, an
 * IndefinitePagerIndicator and two text views. bind looks up each child by id in order and throws
 * on the first absent one, while inflate builds the layout, optionally attaches it, then calls
 * bind. Because the constructor is private, every instance has all five children present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class PagerBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ViewPager2 chartPager;

    public final ImageView ivInfo;

    public final IndefinitePagerIndicator pagerIndicator;

    public final TextView titleText;

    public final TextView subtitleText;

    private PagerBinding(ConstraintLayout root, ViewPager2 chartPager, ImageView ivInfo,
                         IndefinitePagerIndicator pagerIndicator, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.chartPager = chartPager;
        this.ivInfo = ivInfo;
        this.pagerIndicator = pagerIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Binds given root to a new instance of {@link PagerBinding}.
     */
    public static PagerBinding bind(View root) {
        // Keeps the id of the lookup in progress so the throw can name the missing view.
        int id;
        missingId: {
            id = ResourceIds.pager;
            // Found under ResourceIds.pager; the cast throws ClassCastException if that view is
            // not a ViewPager2.
            ViewPager2 chartPager = (ViewPager2) ViewBindings.findChildViewById(root, id);
            if (chartPager == null) break missingId;
            id = ResourceIds.pagerImage;
            // The field name ivInfo is bound to the id pagerImage; the names differ.
            ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivInfo == null) break missingId;
            id = ResourceIds.pagerIndicator;
            IndefinitePagerIndicator pagerIndicator = (IndefinitePagerIndicator) ViewBindings.findChildViewById(root, id);
            if (pagerIndicator == null) break missingId;
            id = ResourceIds.pagerTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) break missingId;
            id = ResourceIds.headline;
            // subtitleText is bound to ResourceIds.headline, the id IntroduceBinding uses for its
            // title.
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) break missingId;
            // The root cast comes last, so a non-ConstraintLayout root fails only after every
            // child lookup succeeded.
            return new PagerBinding((ConstraintLayout) root, chartPager, ivInfo, pagerIndicator, titleText,
                subtitleText);
        }
        // Reached only by a break, with id holding the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of {@link PagerBinding}.
     */
    public static PagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated with attachToRoot false and attached separately below, so a failing bind still
        // leaves the view added when attachToRoot was true.
        View view = inflater.inflate(LayoutRes.pagerLayout, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    /**
     * Returns the associated root view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
