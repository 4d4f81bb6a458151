/*
 * Gives typed access to a LinearLayout holding an image and a title text. inflate builds it from
 * its layout resource and passes it to bind, which finds the two children in order and throws
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ImageTextBinding5 implements ViewBinding {
    private final LinearLayout root;

    public final ImageView image;
    public final TextView title;

    private ImageTextBinding5(
            LinearLayout root,
            ImageView image,
            TextView title) {
        this.root = root;
        this.image = image;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ImageTextBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot false lets a non-null parent supply layout params without attaching.
        // attachToRoot true with a null parent throws at addView below.
        View view = inflater.inflate(LayoutRes.imageText, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ImageTextBinding5 bind(View rootView) {
        int id;
        // id holds the last ID tried, so a missing title leaves ResourceIds.title for the
        // exception message.
        missingId:
        {
            id = ResourceIds.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = ResourceIds.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The root cast happens only after both children are found.
                    return new ImageTextBinding5(
                            (LinearLayout) rootView,
                            image,
                            title);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
