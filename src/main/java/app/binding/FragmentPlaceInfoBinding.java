/*
 * Collects thirteen named children of the fragment_place_info layout under a LinearLayout root.
 * They are six TextViews, three plain Views, a LoadingErrorStateView, a FrameLayout, a
 * NavigationOptionsView and a ProgressBar. inflate builds the tree and passes it to bind. bind
 * checks every ID in a fixed order and throws a NullPointerException naming the first missing one,
 * so each public field holds a view once a binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;
import ir.obredex.presentation.custom.NavigationOptionsView;
import ir.obredex.boom.resource.LoadingErrorStateView;

public final class FragmentPlaceInfoBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * groupNavigationInfo, dividerAddressSummary and groupObvoTo are held as plain View, so only
   * View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View groupNavigationInfo;

  @NonNull
  public final LoadingErrorStateView stateView;

  /**
   * Typed as TextView, so bind's assignment throws ClassCastException if the view with this ID is
   * not a TextView.
   */
  @NonNull
  public final TextView groupFullAddress;

  @NonNull
  public final TextView tvEta;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAddressSummary;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final View dividerAddressSummary;

  @NonNull
  public final FrameLayout clRalnoRix;

  @NonNull
  public final View groupObvoTo;

  @NonNull
  public final NavigationOptionsView navigationOptions;

  /**
   * The ProgressBar is the last child bind resolves.
   */
  @NonNull
  public final ProgressBar frameMainLoading;

  /**
   * Six TextView parameters share one type and are positional. A swapped argument in bind's call
   * compiles but stores the wrong view in a field.
   */
  private FragmentPlaceInfoBinding(@NonNull LinearLayout rootView, @NonNull View groupNavigationInfo, @NonNull LoadingErrorStateView stateView, @NonNull TextView groupFullAddress, @NonNull TextView tvEta, @NonNull TextView tvDistance, @NonNull TextView tvName, @NonNull TextView tvAddressSummary, @NonNull TextView addressText, @NonNull View dividerAddressSummary, @NonNull FrameLayout clRalnoRix, @NonNull View groupObvoTo, @NonNull NavigationOptionsView navigationOptions, @NonNull ProgressBar frameMainLoading) {
    this.rootView = rootView;
    this.groupNavigationInfo = groupNavigationInfo;
    this.stateView = stateView;
    this.groupFullAddress = groupFullAddress;
    this.tvEta = tvEta;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvAddressSummary = tvAddressSummary;
    this.addressText = addressText;
    this.dividerAddressSummary = dividerAddressSummary;
    this.clRalnoRix = clRalnoRix;
    this.groupObvoTo = groupObvoTo;
    this.navigationOptions = navigationOptions;
    this.frameMainLoading = frameMainLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root, which bind casts. The optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_place_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If groupNavigationInfo, stateView and groupFullAddress are
    // found but tvEta is not, id is still R.id.tvEta at the break and the message names
    // package:id/tvEta.
    missingId: {
      id = R.id.groupNavigationInfo;
      View groupNavigationInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupNavigationInfo == null) {
        break missingId;
      }

      id = R.id.stateView;
      LoadingErrorStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.groupFullAddress;
      TextView groupFullAddress = ViewBindings.findChildViewById(rootView, id);
      if (groupFullAddress == null) {
        break missingId;
      }

      id = R.id.tvEta;
      TextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvAddressSummary;
      TextView tvAddressSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSummary == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.dividerAddressSummary;
      View dividerAddressSummary = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddressSummary == null) {
        break missingId;
      }

      id = R.id.clRalnoRix;
      FrameLayout clRalnoRix = ViewBindings.findChildViewById(rootView, id);
      if (clRalnoRix == null) {
        break missingId;
      }

      id = R.id.groupObvoTo;
      View groupObvoTo = ViewBindings.findChildViewById(rootView, id);
      if (groupObvoTo == null) {
        break missingId;
      }

      id = R.id.navigationOptions;
      NavigationOptionsView navigationOptions = ViewBindings.findChildViewById(rootView, id);
      if (navigationOptions == null) {
        break missingId;
      }

      // frameMainLoading is the last lookup, so it is reported missing only when the twelve views
      // before it were all found.
      id = R.id.frameMainLoading;
      ProgressBar frameMainLoading = ViewBindings.findChildViewById(rootView, id);
      if (frameMainLoading == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentPlaceInfoBinding((LinearLayout) rootView, groupNavigationInfo, stateView, groupFullAddress, tvEta, tvDistance, tvName, tvAddressSummary, addressText, dividerAddressSummary, clRalnoRix, groupObvoTo, navigationOptions, frameMainLoading);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
