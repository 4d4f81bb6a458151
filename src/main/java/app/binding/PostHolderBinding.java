/*
 * Inflates or wraps the post_holder layout and binds nine descendant views by ID under a
 * LinearLayout root. These are a media pager with its page indicator, a card, an expandable text
 * view, profile image and name, a published-time label, a media container and a title. The inflate
 * overloads pass the root to bind, which checks each view in order and builds the binding only
 * after all nine are found. The first absent ID is reported in a NullPointerException. Several
 * fields come from ViewPager2, a Material card, a third-party pager indicator and an app text
 * view, so the XML must declare matching classes under these IDs.
 */
package app.binding;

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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import ir.obredex.R;
import ir.obredex.presentation.discover.explore.feed.ExploreExpandableTextView;

public final class PostHolderBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * A ViewPager2 for the post's media pages; its adapter is set by the caller, not here.
   */
  @NonNull
  public final ViewPager2 vpMedias;

  /**
   * Third-party indicator class; the layout must use it or a subclass under this ID, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final IndefinitePagerIndicator pagerIndicator;

  @NonNull
  public final MaterialCardView poiCard;

  /**
   * The app's expandable text view type, so the lookup's generic result is cast to it at
   * assignment in bind.
   */
  @NonNull
  public final ExploreExpandableTextView expandableText;

  @NonNull
  public final ImageView ivProfileImage;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvPublished;

  /**
   * Only a View handle, so callers can show or hide the media container but must cast for
   * card-specific calls.
   */
  @NonNull
  public final View cvMedias;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments arrive in lookup order from bind, already checked as non-null.
   */
  private PostHolderBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 vpMedias, @NonNull IndefinitePagerIndicator pagerIndicator, @NonNull MaterialCardView poiCard, @NonNull ExploreExpandableTextView expandableText, @NonNull ImageView ivProfileImage, @NonNull TextView tvProfileName, @NonNull TextView tvPublished, @NonNull View cvMedias, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.vpMedias = vpMedias;
    this.pagerIndicator = pagerIndicator;
    this.poiCard = poiCard;
    this.expandableText = expandableText;
    this.ivProfileImage = ivProfileImage;
    this.tvProfileName = tvProfileName;
    this.tvPublished = tvPublished;
    this.cvMedias = cvMedias;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true the root is added with a separate
    // addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.post_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostHolderBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first failed lookup with id naming it; if poiCard is missing, the error names
    // poiCard and the lookups from expandableText onward are skipped.
    missingId: {
      id = R.id.vpMedias;
      ViewPager2 vpMedias = ViewBindings.findChildViewById(rootView, id);
      if (vpMedias == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      IndefinitePagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.poiCard;
      MaterialCardView poiCard = ViewBindings.findChildViewById(rootView, id);
      if (poiCard == null) {
        break missingId;
      }

      id = R.id.expandableText;
      ExploreExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tvPublished;
      TextView tvPublished = ViewBindings.findChildViewById(rootView, id);
      if (tvPublished == null) {
        break missingId;
      }

      id = R.id.cvMedias;
      View cvMedias = ViewBindings.findChildViewById(rootView, id);
      if (cvMedias == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all nine views present; the root cast requires a LinearLayout at the top
      // of post_holder.
      return new PostHolderBinding((LinearLayout) rootView, vpMedias, pagerIndicator, poiCard, expandableText, ivProfileImage, tvProfileName, tvPublished, cvMedias, tvTitle);
    }
    // The resource name from the leftover id makes the exception identify the missing view instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
