/*
 * Inflates or wraps the poi_reviews layout and binds ten descendant views by ID under a
 * LinearLayout root. These are a comment list, a toolbar, a submit button, pagination state views,
 * a reviews overview, a tab strip and its shadow, and the frame holding the app bar. The inflate
 * overloads feed bind, which checks each view in a fixed sequence and builds the binding only if
 * every one is present. Otherwise it throws a NullPointerException naming the first missing ID.
 * Several fields use app-specific view classes, so the layout must declare those classes, or
 * subclasses, under the matching IDs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.review.ReviewsDetailOverview;
import ir.obredex.boom.resource.LoadingErrorStateView;

public final class PoiReviewsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvComments;

  /**
   * An app toolbar class rather than a framework one; a framework Toolbar under this ID would
   * throw ClassCastException during bind.
   */
  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final MaterialButton btnSubmitComment;

  /**
   * Uses the app's loading and error state view class; a different class under this ID makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LoadingErrorStateView paginationState;

  /**
   * Typed as plain View, so callers can toggle its visibility but need a cast to reach
   * widget-specific methods.
   */
  @NonNull
  public final View pbPagination;

  @NonNull
  public final View frameReviewsOverview;

  @NonNull
  public final ReviewsDetailOverview reviewsDetailOverview;

  @NonNull
  public final TabLayout reviewTabLayout;

  @NonNull
  public final View tabBarShadow;

  /**
   * Declared as FrameLayout despite its name, so the XML element with this ID must be a
   * FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout appBarLayout;

  /**
   * Parameter order matches the lookup order in bind; adding a view means changing both places and
   * the final constructor call together.
   */
  private PoiReviewsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvComments, @NonNull AppToolbar toolbar, @NonNull MaterialButton btnSubmitComment, @NonNull LoadingErrorStateView paginationState, @NonNull View pbPagination, @NonNull View frameReviewsOverview, @NonNull ReviewsDetailOverview reviewsDetailOverview, @NonNull TabLayout reviewTabLayout, @NonNull View tabBarShadow, @NonNull FrameLayout appBarLayout) {
    this.rootView = rootView;
    this.rvComments = rvComments;
    this.toolbar = toolbar;
    this.btnSubmitComment = btnSubmitComment;
    this.paginationState = paginationState;
    this.pbPagination = pbPagination;
    this.frameReviewsOverview = frameReviewsOverview;
    this.reviewsDetailOverview = reviewsDetailOverview;
    this.reviewTabLayout = reviewTabLayout;
    this.tabBarShadow = tabBarShadow;
    this.appBarLayout = appBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attachToParent decides separately whether addView runs;
    // passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.poi_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiReviewsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check exits the block with id naming the view being sought; if paginationState
    // is absent, the message names it and the remaining six lookups never run.
    missingId: {
      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.btnSubmitComment;
      MaterialButton btnSubmitComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitComment == null) {
        break missingId;
      }

      id = R.id.paginationState;
      LoadingErrorStateView paginationState = ViewBindings.findChildViewById(rootView, id);
      if (paginationState == null) {
        break missingId;
      }

      id = R.id.pbPagination;
      View pbPagination = ViewBindings.findChildViewById(rootView, id);
      if (pbPagination == null) {
        break missingId;
      }

      id = R.id.frameReviewsOverview;
      View frameReviewsOverview = ViewBindings.findChildViewById(rootView, id);
      if (frameReviewsOverview == null) {
        break missingId;
      }

      id = R.id.reviewsDetailOverview;
      // Generic lookup cast to the app's overview view type; a mismatch throws ClassCastException
      // at this assignment rather than the missing-view error.
      ReviewsDetailOverview reviewsDetailOverview = ViewBindings.findChildViewById(rootView, id);
      if (reviewsDetailOverview == null) {
        break missingId;
      }

      id = R.id.reviewTabLayout;
      TabLayout reviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewTabLayout == null) {
        break missingId;
      }

      id = R.id.tabBarShadow;
      View tabBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadow == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      FrameLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Only reached with all ten views found; the root cast still needs a LinearLayout as the
      // layout's top element.
      return new PoiReviewsBinding((LinearLayout) rootView, rvComments, toolbar, btnSubmitComment, paginationState, pbPagination, frameReviewsOverview, reviewsDetailOverview, reviewTabLayout, tabBarShadow, appBarLayout);
    }
    // Resolving the ID to a resource name gives a readable package:type/entry string in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
