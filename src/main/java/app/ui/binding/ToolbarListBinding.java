/*
 * Gives typed references to the views of a screen with a toolbar, list views and a loading/error
 * state view; some are guaranteed and some may be absent. The private constructor is called only
 * from bind, so bind is how instances are made. A required view that is absent aborts bind with an
 * exception naming its ID, while an absent optional view is stored as null. Callers must therefore
 * check the five @Nullable fields before use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.BoomCardView;

import res.R;

public final class ToolbarListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbar toolbar;

  @Nullable
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Holds the Group with ID emptyGroup.
   */
  @NonNull
  public final Group groupListingView;

  /**
   * Holds the Group with ID loadingGroup.
   */
  @NonNull
  public final Group groupOnMapView;

  @Nullable
  public final RecyclerView recyclerPrimary;

  @NonNull
  public final RecyclerView recyclerSecondary;

  @NonNull
  public final RecyclerView recyclerTertiary;

  @Nullable
  public final TextView emptyText;

  @NonNull
  public final View dividerView;

  /**
   * Holds the view with ID stateView.
   */
  @NonNull
  public final LoadingErrorStateView vLoadingErrorState;

  @Nullable
  public final BoomCardView infoCard;

  @Nullable
  public final View overlayView;

  private ToolbarListBinding(@NonNull ConstraintLayout rootView, @NonNull AppToolbar toolbar,
      @Nullable MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull Group groupListingView, @NonNull Group groupOnMapView,
      @Nullable RecyclerView recyclerPrimary, @NonNull RecyclerView recyclerSecondary,
      @NonNull RecyclerView recyclerTertiary, @Nullable TextView emptyText,
      @NonNull View dividerView, @NonNull LoadingErrorStateView vLoadingErrorState,
      @Nullable BoomCardView infoCard, @Nullable View overlayView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.groupListingView = groupListingView;
    this.groupOnMapView = groupOnMapView;
    this.recyclerPrimary = recyclerPrimary;
    this.recyclerSecondary = recyclerSecondary;
    this.recyclerTertiary = recyclerTertiary;
    this.emptyText = emptyText;
    this.dividerView = dividerView;
    this.vLoadingErrorState = vLoadingErrorState;
    this.infoCard = infoCard;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups assign id before searching so the thrown message names the failing ID.
    // Optional lookups pass their ID directly and leave id untouched, so they can never be the
    // subject of that message.
    missingId: {
      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Optional view: bound without a null check.
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, R.id.primaryButton);

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group groupListingView = ViewBindings.findChildViewById(rootView, id);
      if (groupListingView == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group groupOnMapView = ViewBindings.findChildViewById(rootView, id);
      if (groupOnMapView == null) {
        break missingId;
      }

      // A null result is stored as is and the binding is still built; recyclerPrimary then stays
      // null for the binding's lifetime because the field is final.
      RecyclerView recyclerPrimary = ViewBindings.findChildViewById(rootView, R.id.recyclerPrimary);

      id = R.id.recyclerSecondary;
      RecyclerView recyclerSecondary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSecondary == null) {
        break missingId;
      }

      id = R.id.recyclerTertiary;
      RecyclerView recyclerTertiary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTertiary == null) {
        break missingId;
      }

      // emptyText is optional as well; nothing later in bind depends on it being present.
      TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.emptyText);

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.stateView;
      LoadingErrorStateView vLoadingErrorState = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingErrorState == null) {
        break missingId;
      }

      // infoCard and overlayView are also optional. With both absent and every required view
      // present, the constructor receives null for both.
      BoomCardView infoCard = ViewBindings.findChildViewById(rootView, R.id.infoCard);

      View overlayView = ViewBindings.findChildViewById(rootView, R.id.overlayView);

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ToolbarListBinding((ConstraintLayout) rootView, toolbar, primaryButton,
          secondaryButton, groupListingView, groupOnMapView, recyclerPrimary, recyclerSecondary,
          recyclerTertiary, emptyText, dividerView, vLoadingErrorState, infoCard, overlayView);
    }
    // Reached only when a required lookup breaks; for example, a missing dividerView gives a
    // message ending in :id/dividerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
