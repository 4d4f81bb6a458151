/*
 * Wraps the featured_filter layout, whose LinearLayout root must contain a RecyclerView with the
 * ID featuredFilterRecycler. Inflating goes through bind, which throws a NullPointerException
 * naming that ID if the list is absent. The field is therefore set whenever a binding exists.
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

public final class FeaturedFilterBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView featuredFilterRecycler;

  private FeaturedFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView featuredFilterRecycler) {
    this.rootView = rootView;
    this.featuredFilterRecycler = featuredFilterRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout_ attributes have no container to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.featured_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedFilterBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a failure always reports featuredFilterRecycler.
    missingId: {
      id = R.id.featuredFilterRecycler;
      RecyclerView featuredFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (featuredFilterRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout; getRoot
      // later returns this same object.
      return new FeaturedFilterBinding((LinearLayout) rootView, featuredFilterRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
