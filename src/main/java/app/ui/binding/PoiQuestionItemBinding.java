/*
 * Holds typed references to the five child views of the poi_question_item layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and hand its root to bind, which looks
 * up each child by ID and builds the instance. Code can also call bind directly on a view tree
 * inflated elsewhere. The fields are final, so one instance stays tied to one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class PoiQuestionItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answers;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView date;

  private PoiQuestionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView answers, @NonNull ImageView avatar, @NonNull TextView name, @NonNull TextView text, @NonNull TextView date) {
    this.rootView = rootView;
    this.answers = answers;
    this.avatar = avatar;
    this.name = name;
    this.text = text;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: the parent still supplies layout params, the
    // attaching is done below by addView, and bind always receives the layout's own root rather
    // than the parent. When attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.poi_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiQuestionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first view not
    // found; lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.answers;
      TextView answers = ViewBindings.findChildViewById(rootView, id);
      if (answers == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException, after all five children were found.
      return new PoiQuestionItemBinding((LinearLayout) rootView, answers, avatar, name, text, date);
    }
    // Reached only through a break; the resource name of id lets the exception name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
