/*
 * Gives typed access to a FrameLayout page holding a toolbar, a WebView and a loading-and-error
 * view. inflate builds the page from its layout resource and passes it to bind. bind finds the
 * three children in order and either returns the binding or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class WebViewBinding implements ViewBinding {
    private final FrameLayout root;

    public final LoadingErrorStateView loadingErrorView;
    public final AppToolbar toolbar;
    public final WebView webView;

    private WebViewBinding(
            FrameLayout root,
            AppToolbar toolbar,
            WebView webView,
            LoadingErrorStateView loadingErrorView) {
        this.root = root;
        this.toolbar = toolbar;
        this.webView = webView;
        this.loadingErrorView = loadingErrorView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A non-null parent here only supplies layout params. Attaching happens below, and
        // attachToRoot true with a null parent throws at addView.
        View view = inflater.inflate(LayoutRes.webPage, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static WebViewBinding bind(View rootView) {
        int id;
        // id keeps the last ID tried, so a missing WebView ends the block with ResourceIds.webView
        // in id and that name in the exception.
        missingId:
        {
            id = ResourceIds.webToolbar;
            AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = ResourceIds.webView;
                WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    id = ResourceIds.webLoadingError;
                    LoadingErrorStateView loadingErrorView = (LoadingErrorStateView) ViewBindings.findChildViewById(rootView, id);
                    if (loadingErrorView != null) {
                        // The root is cast only after all three children are found.
                        return new WebViewBinding(
                                (FrameLayout) rootView,
                                toolbar,
                                webView,
                                loadingErrorView);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
