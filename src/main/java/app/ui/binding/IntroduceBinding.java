/*
 * Binds an introduction screen with a FrameLayout root: three BoomIntroduceComponent views, an
 * action button and a title. There is no inflate here, so callers pass an already inflated root to
 * bind. bind checks each id in order and throws on the first one that is absent; otherwise it
 * returns an instance whose fields are all non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.obredex.boom.view.BoomIntroduceComponent;

import app.res.ResourceIds;

public final class IntroduceBinding implements ViewBinding {
    private final FrameLayout root;

    public final BoomIntroduceComponent firstComponent;

    public final BoomIntroduceComponent secondComponent;

    public final BoomIntroduceComponent thirdComponent;

    public final MaterialButton actionButton;

    public final TextView title;

    private IntroduceBinding(FrameLayout root, BoomIntroduceComponent firstComponent,
                             BoomIntroduceComponent secondComponent, BoomIntroduceComponent thirdComponent,
                             MaterialButton actionButton, TextView title) {
        this.root = root;
        this.firstComponent = firstComponent;
        this.secondComponent = secondComponent;
        this.thirdComponent = thirdComponent;
        this.actionButton = actionButton;
        this.title = title;
    }

    /**
     * Binds given root to a new instance of {@link IntroduceBinding}.
     */
    public static IntroduceBinding bind(View root) {
        // Updated before every lookup, so the throw below always names the view that was not
        // found.
        int id;
        missingId: {
            id = ResourceIds.firstComponent;
            // Each component is cast to BoomIntroduceComponent; a view of another type under the
            // id fails with ClassCastException.
            BoomIntroduceComponent firstComponent = (BoomIntroduceComponent) ViewBindings.findChildViewById(root, id);
            if (firstComponent == null) break missingId;
            id = ResourceIds.secondComponent;
            BoomIntroduceComponent secondComponent = (BoomIntroduceComponent) ViewBindings.findChildViewById(root, id);
            if (secondComponent == null) break missingId;
            id = ResourceIds.thirdComponent;
            BoomIntroduceComponent thirdComponent = (BoomIntroduceComponent) ViewBindings.findChildViewById(root, id);
            if (thirdComponent == null) break missingId;
            id = ResourceIds.actionButton;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (actionButton == null) break missingId;
            id = ResourceIds.headline;
            // The title is looked up under ResourceIds.headline, the same id constant PagerBinding
            // uses for its subtitle.
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) break missingId;
            // The root is cast to FrameLayout only after all five children were found.
            return new IntroduceBinding((FrameLayout) root, firstComponent, secondComponent, thirdComponent,
                actionButton, title);
        }
        // Converts the failing id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Returns the associated root view.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
