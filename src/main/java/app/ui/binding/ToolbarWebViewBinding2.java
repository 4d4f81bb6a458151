/*
 * Binds a layout with a ConstraintLayout root holding an AppToolbar, a MaterialButton, a
 * ConstraintLayout Group, an AppCompatImageView, a ProgressBar, a TextView and a WebView. bind is
 * the only way to create an instance, since the class has no inflate method, so the caller
 * inflates the layout and passes its root view. Once built, every field is non-null and never
 * reassigned, and getRoot returns the root that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIds;
import ir.obredex.boom.toolbar.AppToolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarWebViewBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    public final AppToolbar toolbar;
    public final MaterialButton button;
    /**
     * Found under webGroup; a view of any other class there fails the cast with
     * ClassCastException.
     */
    public final Group groupErrorState;
    public final AppCompatImageView image;
    public final ProgressBar pbLoading;
    public final TextView title;
    /**
     * Found under webView, the last ID checked, so its absence is reported only when the six
     * earlier IDs are all present.
     */
    public final WebView webview;

    private ToolbarWebViewBinding2(ConstraintLayout root, AppToolbar toolbar, MaterialButton button, Group groupErrorState, AppCompatImageView image, ProgressBar pbLoading, TextView title, WebView webview) {
        this.root = root;
        this.toolbar = toolbar;
        this.button = button;
        this.groupErrorState = groupErrorState;
        this.image = image;
        this.pbLoading = pbLoading;
        this.title = title;
        this.webview = webview;
    }

    /**
     * Checks the IDs in a fixed order and stops at the first one for which ViewBindings.findChildViewById returns null.
     * Before each check, i is set to that ID, so the exception names the first missing view. v
     * must be the layout's ConstraintLayout; the cast runs only after all seven lookups succeed.
     */
    public static ToolbarWebViewBinding2 bind(View v) {
        int i = ResourceIds.webToolbar;
        AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(v, ResourceIds.webToolbar);
        if (toolbar != null) {
            i = ResourceIds.webActionButton;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(v, ResourceIds.webActionButton);
            if (button != null) {
                i = ResourceIds.webGroup;
                Group groupErrorState = (Group) ViewBindings.findChildViewById(v, ResourceIds.webGroup);
                if (groupErrorState != null) {
                    i = ResourceIds.webImage;
                    AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(v, ResourceIds.webImage);
                    if (image != null) {
                        i = ResourceIds.webProgress;
                        ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(v, ResourceIds.webProgress);
                        if (pbLoading != null) {
                            i = ResourceIds.webTitle;
                            TextView title = (TextView) ViewBindings.findChildViewById(v, ResourceIds.webTitle);
                            if (title != null) {
                                // For example, if webToolbar through webTitle are all found but
                                // webView is not, i holds webView at the throw and the message
                                // carries its resource name.
                                i = ResourceIds.webView;
                                WebView webview = (WebView) ViewBindings.findChildViewById(v, ResourceIds.webView);
                                if (webview != null) {
                                    return new ToolbarWebViewBinding2((ConstraintLayout) v, toolbar, button, groupErrorState, image, pbLoading, title, webview);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves i through v's Resources. An ID with no name there makes it
        // throw Resources.NotFoundException instead of the NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        // The same ConstraintLayout that bind received and cast.
        return this.root;
    }
}
