/*
 * Inflates or wraps the poi_recommend layout and binds its two required descendants, a
 * RecyclerView and a title TextView, under a LinearLayout root. Both inflate overloads delegate to
 * bind, which looks the two views up in order and throws, naming the first absent ID, before any
 * binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class PoiRecommendBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecommends;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private PoiRecommendBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvRecommends, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvRecommends = rvRecommends;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching is an explicit addView step; a null parent with
    // attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.poi_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiRecommendBinding bind(@NonNull View rootView) {
    int id;
    // If rvRecommends is missing, id is R.id.rvRecommends when the block exits and the tvTitle
    // lookup is skipped.
    missingId: {
      id = R.id.rvRecommends;
      RecyclerView rvRecommends = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommends == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout as the layout's root element.
      return new PoiRecommendBinding((LinearLayout) rootView, rvRecommends, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
