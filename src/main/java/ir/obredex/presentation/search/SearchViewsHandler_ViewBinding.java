/*
 * Connects a SearchViewsHandler to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it in the handler, attaches the touch and click
 * listeners that call the handler's annotated methods, and converts dimension resources to pixel
 * sizes. unbind reverses this by nulling every view field and detaching the three listeners, and a
 * second call fails.
 */
package ir.obredex.presentation.search;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.presentation.widgets.SearchThisAreaView;

public class SearchViewsHandler_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SearchViewsHandler target;

  /**
   * Views that carry listeners are kept so unbind can detach them after the target's fields are
   * gone.
   */
  private View viewSearchIcon;

  private View viewVoiceButton;

  private View viewSearchThisArea;

  public SearchViewsHandler_ViewBinding(final SearchViewsHandler target, View source) {
    this.target = target;

    View view;
    // A lookup fails with an exception naming the field when the id is absent from source, so a
    // layout lacking any of these views cannot be bound.
    target.searchResultContainer = Utils.findRequiredView(source, R.id.search_result_container, "field 'searchResultContainer'");
    target.searchToolbar = Utils.findRequiredView(source, R.id.search_bar_input_mode, "field 'searchToolbar'");
    target.tvSearchMessage = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'tvSearchMessage'", TextView.class);
    target.searchInputView = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchInputView'", SearchInputView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearchIcon' and method 'onSearchIconTouched'");
    target.ivSearchIcon = Utils.castView(view, R.id.iv_search, "field 'ivSearchIcon'", ImageView.class);
    viewSearchIcon = view;
    // Returns true, so the icon consumes every touch it gets, and each event is passed to the
    // input view through onSearchIconTouched.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        target.onSearchIconTouched(event);
        return true;
      }
    });
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'searchResultList'", RecyclerView.class);
    target.emptyStateView = Utils.findRequiredView(source, R.id.search_result_empty, "field 'emptyStateView'");
    target.appToolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'appToolbar'", AppToolbar.class);
    view = Utils.findRequiredView(source, R.id.voice_button, "field 'voiceAndClearButton' and method 'onVoiceOrClearClicked'");
    target.voiceAndClearButton = Utils.castView(view, R.id.voice_button, "field 'voiceAndClearButton'", MaterialButton.class);
    viewVoiceButton = view;
    // Debouncing listeners filter rapid repeat clicks, so a double tap does not launch speech
    // recognition twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoiceOrClearClicked();
      }
    });
    target.hamburgerButton = Utils.findRequiredViewAsType(source, R.id.hamburger_button, "field 'hamburgerButton'", MaterialButton.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", MaterialButton.class);
    target.loadingView = Utils.findRequiredView(source, R.id.search_loading, "field 'loadingView'");
    target.searchDetailInfoList = Utils.findRequiredViewAsType(source, R.id.search_item_detail_list, "field 'searchDetailInfoList'", RecyclerView.class);
    target.fabRecenter = Utils.findRequiredView(source, R.id.fab_recenter, "field 'fabRecenter'");
    target.fabCompass = Utils.findRequiredView(source, R.id.fab_compass, "field 'fabCompass'");
    target.pbToolbarLoading = Utils.findRequiredViewAsType(source, R.id.pb_toolbar_loading, "field 'pbToolbarLoading'", ProgressBar.class);
    target.searchThisAreaView = Utils.findRequiredViewAsType(source, R.id.search_this_area_view, "field 'searchThisAreaView'", SearchThisAreaView.class);
    // This view is bound only for its click method and has no field in the handler.
    view = Utils.findRequiredView(source, R.id.ll_search_this_area, "method 'onSearchThisAreaClicked'");
    viewSearchThisArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchThisAreaClicked();
      }
    });
    // getDimensionPixelSize converts each dimension to a whole, non-zero pixel count for the
    // current display.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.poiCardHeight = res.getDimensionPixelSize(R.dimen.search_poi_card_height);
    target.poiCardMargin = res.getDimensionPixelSize(R.dimen.search_poi_card_margin);
    target.searchResultBottomMargin = res.getDimensionPixelSize(R.dimen.search_result_bottom_margin);
    target.mainToolbarPadding = res.getDimensionPixelSize(R.dimen.main_toolbar_padding);
    target.defaultMargin = res.getDimensionPixelSize(R.dimen.large_margin);
    target.horizontalCameraMargin = res.getDimensionPixelSize(R.dimen.horizontal_camera_margin);
  }

  @Override
  public void unbind() {
    SearchViewsHandler target = this.target;
    // A second unbind throws here instead of trying to detach listeners from views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultContainer = null;
    target.searchToolbar = null;
    target.tvSearchMessage = null;
    target.searchInputView = null;
    target.ivSearchIcon = null;
    target.searchResultList = null;
    target.emptyStateView = null;
    target.appToolbar = null;
    target.voiceAndClearButton = null;
    target.hamburgerButton = null;
    target.backButton = null;
    target.loadingView = null;
    target.searchDetailInfoList = null;
    target.fabRecenter = null;
    target.fabCompass = null;
    target.pbToolbarLoading = null;
    target.searchThisAreaView = null;

    // Detaching the listeners stops the views from calling into the released handler if they
    // outlive the binding.
    viewSearchIcon.setOnTouchListener(null);
    viewSearchIcon = null;
    viewVoiceButton.setOnClickListener(null);
    viewVoiceButton = null;
    viewSearchThisArea.setOnClickListener(null);
    viewSearchThisArea = null;
  }
}
