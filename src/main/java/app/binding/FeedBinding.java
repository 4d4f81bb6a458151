/*
 * Binds the feed layout: a LinearLayout root holding the content RecyclerView and a
 * LoadingErrorView. inflate builds the view tree and hands it to bind. bind requires both children
 * and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;
import ir.obredex.presentation.LoadingErrorView;

public final class FeedBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final LoadingErrorView loadingErrorView;

  /**
   * Both children are stored exactly as bind found them; the constructor does no checks of its
   * own.
   */
  private FeedBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvContent, @NonNull LoadingErrorView loadingErrorView) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.loadingErrorView = loadingErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the feed root, which bind needs. Attaching is
    // done by hand below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBinding bind(@NonNull View rootView) {
    int id;
    // rvContent is looked up before loadingErrorView, so if both are missing the message names
    // rvContent.
    missingId: {
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.loadingErrorView;
      LoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the layout root is a LinearLayout.
      return new FeedBinding((LinearLayout) rootView, rvContent, loadingErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
