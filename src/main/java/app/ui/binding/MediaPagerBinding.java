/*
 * Gives typed access to the seven child views of the media_pager layout: two TextViews, a
 * FrameLayout extra row, two ImageViews, a ViewPager2 and a LinearLayout of dots. The inflate
 * overloads inflate the layout and hand its root to bind, which looks the children up in a fixed
 * order and either returns a complete holder or throws with the first missing view's name. Every
 * field is final and set once in the private constructor, so a holder only exists with all seven
 * views present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import ir.obredex.R;

public final class MediaPagerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final FrameLayout extraRow;

  @NonNull
  public final ImageView tasterPreviewIcon;

  @NonNull
  public final ViewPager2 tasterPreviewPager;

  /**
   * A nested LinearLayout inside the root; it is found by id like any other child, separate from
   * the root LinearLayout.
   */
  @NonNull
  public final LinearLayout tasterPreviewDots;

  @NonNull
  public final ImageView tasterLineIcon;

  private MediaPagerBinding(@NonNull LinearLayout rootView, @NonNull TextView secondText, @NonNull TextView firstText, @NonNull FrameLayout extraRow, @NonNull ImageView tasterPreviewIcon, @NonNull ViewPager2 tasterPreviewPager, @NonNull LinearLayout tasterPreviewDots, @NonNull ImageView tasterLineIcon) {
    this.rootView = rootView;
    this.secondText = secondText;
    this.firstText = firstText;
    this.extraRow = extraRow;
    this.tasterPreviewIcon = tasterPreviewIcon;
    this.tasterPreviewPager = tasterPreviewPager;
    this.tasterPreviewDots = tasterPreviewDots;
    this.tasterLineIcon = tasterLineIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes give no layout params, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params only and never attaches during inflation, so the value
    // returned is the layout root; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.media_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first view that was not found.
    // For example, if the first four views are found but tasterPreviewPager is not, id is
    // R.id.tasterPreviewPager, the dots and line icon are never looked up, and the message names
    // tasterPreviewPager.
    missingId: {
      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.extraRow;
      FrameLayout extraRow = ViewBindings.findChildViewById(rootView, id);
      if (extraRow == null) {
        break missingId;
      }

      id = R.id.tasterPreviewIcon;
      ImageView tasterPreviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (tasterPreviewIcon == null) {
        break missingId;
      }

      id = R.id.tasterPreviewPager;
      // A view with this id that is not a ViewPager2 fails with a ClassCastException at this
      // assignment rather than the missing-view exception.
      ViewPager2 tasterPreviewPager = ViewBindings.findChildViewById(rootView, id);
      if (tasterPreviewPager == null) {
        break missingId;
      }

      id = R.id.tasterPreviewDots;
      LinearLayout tasterPreviewDots = ViewBindings.findChildViewById(rootView, id);
      if (tasterPreviewDots == null) {
        break missingId;
      }

      id = R.id.tasterLineIcon;
      ImageView tasterLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (tasterLineIcon == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayout.
      return new MediaPagerBinding((LinearLayout) rootView, secondText, firstText, extraRow, tasterPreviewIcon, tasterPreviewPager, tasterPreviewDots, tasterLineIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
