/*
 * Binds the taster_page screen: a list, back and retry controls, title and subtitle text, a
 * loading bar and an error area with its message, all under a LinearLayout root. inflate creates
 * the tree and bind looks up the eight children in a fixed order, stopping at the first absent one
 * with a NullPointerException that names its resource, so a constructed binding has every field
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class TasterPageBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView tasterList;

  /**
   * Plain View, so bind accepts any widget type carrying this id; the same holds for tasterRetry
   * and tasterError.
   */
  @NonNull
  public final View tasterBack;

  @NonNull
  public final View tasterRetry;

  @NonNull
  public final TextView tasterTitle;

  @NonNull
  public final TextView tasterSubtitle;

  @NonNull
  public final ProgressBar tasterLoading;

  @NonNull
  public final View tasterError;

  @NonNull
  public final TextView tasterErrorMessage;

  private TasterPageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView tasterList, @NonNull View tasterBack, @NonNull View tasterRetry, @NonNull TextView tasterTitle, @NonNull TextView tasterSubtitle, @NonNull ProgressBar tasterLoading, @NonNull View tasterError, @NonNull TextView tasterErrorMessage) {
    this.rootView = rootView;
    this.tasterList = tasterList;
    this.tasterBack = tasterBack;
    this.tasterRetry = tasterRetry;
    this.tasterTitle = tasterTitle;
    this.tasterSubtitle = tasterSubtitle;
    this.tasterLoading = tasterLoading;
    this.tasterError = tasterError;
    this.tasterErrorMessage = tasterErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasterPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; when attachToParent is true the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.taster_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasterPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. For example, if tasterList, tasterBack and
    // tasterRetry are found but tasterTitle is not, the break leaves id at R.id.tasterTitle, the
    // remaining four lookups never run, and that name goes into the message.
    missingId: {
      id = R.id.tasterList;
      RecyclerView tasterList = ViewBindings.findChildViewById(rootView, id);
      if (tasterList == null) {
        break missingId;
      }

      id = R.id.tasterBack;
      View tasterBack = ViewBindings.findChildViewById(rootView, id);
      if (tasterBack == null) {
        break missingId;
      }

      id = R.id.tasterRetry;
      View tasterRetry = ViewBindings.findChildViewById(rootView, id);
      if (tasterRetry == null) {
        break missingId;
      }

      id = R.id.tasterTitle;
      TextView tasterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tasterTitle == null) {
        break missingId;
      }

      id = R.id.tasterSubtitle;
      TextView tasterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tasterSubtitle == null) {
        break missingId;
      }

      id = R.id.tasterLoading;
      ProgressBar tasterLoading = ViewBindings.findChildViewById(rootView, id);
      if (tasterLoading == null) {
        break missingId;
      }

      id = R.id.tasterError;
      View tasterError = ViewBindings.findChildViewById(rootView, id);
      if (tasterError == null) {
        break missingId;
      }

      id = R.id.tasterErrorMessage;
      // Last lookup; reaching the return below means all eight views were found.
      TextView tasterErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tasterErrorMessage == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new TasterPageBinding((LinearLayout) rootView, tasterList, tasterBack, tasterRetry, tasterTitle, tasterSubtitle, tasterLoading, tasterError, tasterErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
