/*
 * Binds the search screen's views and keeps them in step with a presenter. The constructor sets up
 * two RecyclerViews and subscribes one observer to each presenter LiveData stream, with the
 * activity as lifecycle owner. It also registers text, focus, editor-action, map-move and touch
 * listeners. User actions go out as presenter calls (query changes, submits, item clicks, snaps,
 * load-more), and presenter state comes back through the observers, which update the adapters,
 * toolbar, loading indicators and map controller. A few flags tie the map-move listener, the
 * detail list's touch interceptor and the selection logic together, and ButterKnife.bind must run
 * before any view field is used.
 */
package ir.obredex.presentation.search;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.squareup.picasso.Picasso;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.util.ViewAnimations;
import ir.obredex.common.SnapPositionHelper;
import app.data.repository.NavigationRepositories;
import ir.obredex.presentation.details.model.DetailItem;
import ir.obredex.presentation.details.model.PoiInfoItem;
import ir.obredex.presentation.events.ItemSelectedEvent;
import ir.obredex.presentation.events.ViewEventListener;
import ir.obredex.presentation.routing.RoutingController;
import ir.obredex.presentation.routing.RoutingViewsHandler;
import ir.obredex.presentation.search.adapter.AutocompleteHeaderItem;
import ir.obredex.presentation.search.adapter.DetailInfoAdapter;
import ir.obredex.presentation.search.adapter.HistoryHeaderItem;
import ir.obredex.presentation.search.adapter.HorizontalMarginDecoration;
import ir.obredex.presentation.search.adapter.IdleFooterItem;
import ir.obredex.presentation.search.adapter.IdleHeaderItem;
import ir.obredex.presentation.search.adapter.IdleShortcutsItem;
import ir.obredex.presentation.search.adapter.SearchDividerDecoration;
import ir.obredex.presentation.search.adapter.SearchMapController;
import ir.obredex.presentation.search.adapter.SearchResultAdapter;
import ir.obredex.presentation.search.adapter.SeparatorItem;
import ir.obredex.presentation.widgets.SearchThisAreaView;
import ir.weldazo.MainActivity;
import ir.weldazo.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchViewsHandler
        implements SnapPositionHelper.OnSnapListener, SearchResultAdapter.Listener, FavoriteSlotListener {

    /**
     * Dimension fields are filled in pixels by the binding class; this class's own methods do not
     * read them.
     */
    @BindDimen(R.dimen.search_poi_card_height)
    int poiCardHeight;
    @BindDimen(R.dimen.search_poi_card_margin)
    int poiCardMargin;
    @BindDimen(R.dimen.search_result_bottom_margin)
    int searchResultBottomMargin;
    @BindDimen(R.dimen.main_toolbar_padding)
    int mainToolbarPadding;
    @BindDimen(R.dimen.large_margin)
    int defaultMargin;
    @BindDimen(R.dimen.horizontal_camera_margin)
    int horizontalCameraMargin;
    /**
     * View fields are injected by ButterKnife.bind in the constructor and are null before that and
     * after the binding is unbound.
     */
    @BindView(R.id.search_result_container)
    View searchResultContainer;
    @BindView(R.id.search_bar_input_mode)
    View searchToolbar;
    @BindView(R.id.message_text)
    TextView tvSearchMessage;
    @BindView(R.id.search_text)
    SearchInputView searchInputView;
    @BindView(R.id.iv_search)
    ImageView ivSearchIcon;
    @BindView(R.id.search_result_list)
    RecyclerView searchResultList;
    @BindView(R.id.search_result_empty)
    View emptyStateView;
    @BindView(R.id.app_toolbar)
    AppToolbar appToolbar;
    @BindView(R.id.voice_button)
    MaterialButton voiceAndClearButton;
    @BindView(R.id.hamburger_button)
    MaterialButton hamburgerButton;
    @BindView(R.id.back_button)
    MaterialButton backButton;
    @BindView(R.id.search_loading)
    View loadingView;
    @BindView(R.id.search_item_detail_list)
    RecyclerView searchDetailInfoList;
    @BindView(R.id.fab_recenter)
    View fabRecenter;
    @BindView(R.id.fab_compass)
    View fabCompass;
    @BindView(R.id.pb_toolbar_loading)
    ProgressBar pbToolbarLoading;
    @BindView(R.id.search_this_area_view)
    SearchThisAreaView searchThisAreaView;

    /**
     * Snaps the horizontal detail list and reports the settled position back through
     * onSnapPositionChanged.
     */
    private final SnapPositionHelper scrollHelper;
    private final ViewEventListener eventListener;
    private PoiActionListener presenter;
    private RoutingController routingController;
    private DetailInfoAdapter detailInfoAdapter;
    private Activity activity;
    private SearchMapController mapController;
    private Picasso picasso;
    private SearchResultAdapter searchResultAdapter;
    private RoutingViewsHandler routingViewsHandler;
    private MapboxMap mapboxMap;
    private NavigationRepositories analyticsManager;

    /**
     * True while the search text is empty; decides whether the voice button starts speech
     * recognition or clears the text.
     */
    private boolean isVoiceInputMode = true;
    /**
     * Switched off around programmatic setText in restoreSearchText, so text pushed by the
     * presenter is not reported back to it as a user query.
     */
    private boolean isTextChangeNotifying = true;
    /**
     * True while the detail list is pushed down by half its height after a map drag; expand and
     * collapse both check it, so each animation runs once per transition.
     */
    private boolean isDetailListShifted = false;
    /**
     * Set when a map drag begins and cleared when new detail items arrive; while it is true,
     * selecting a detail item also moves the camera to that item.
     */
    private boolean isMapMoving = false;

    /**
     * Observers are held as single final instances and registered with the activity as lifecycle
     * owner, so LiveData drops them when the activity is destroyed.
     */
    private final Observer<Boolean> resultsVisibilityObserver =
            visible -> this.onResultsVisibilityChanged(visible);

    private final Observer<List<SearchItem>> resultItemsObserver =
            items -> this.submitResults(items);

    private final Observer<Integer> scrollPositionObserver =
            index -> this.scrollDetailTo(index);

    private final Observer<Geometry> geometryObserver =
            geometry -> this.fitGeometry(geometry);

    private final Observer<Integer> detailIndexObserver =
            index -> this.onDetailItemSelected(index);

    private final Observer<FeatureCollection> featureCollectionObserver =
            collection -> this.showFeatures(collection);

    private final Observer<Boolean> toolbarLoadingObserver =
            visible -> this.setToolbarLoading(visible);

    private final View.OnFocusChangeListener searchFocusListener =
            (view, focused) -> this.onSearchFocusChanged(view, focused);

    private final TextView.OnEditorActionListener searchEditorActionListener =
            (view, actionId, event) -> this.onEditorAction(view, actionId, event);

    private final Observer<SearchToolbarState> toolbarStateObserver =
            state -> this.applyToolbarState(state);

    private final Observer<Boolean> loadingObserver =
            visible -> this.setLoadingVisible(visible);

    private final Observer<Boolean> searchToolbarObserver =
            visible -> this.setSearchToolbarVisible(visible);

    private final Observer<String> searchTextObserver =
            text -> this.restoreSearchText(text);

    /**
     * Order matters: collaborators are stored, views are bound, adapters and layout managers are
     * built, presenter streams are observed, and listeners are attached last.
     */
    public SearchViewsHandler(
            PoiActionListener presenter,
            ViewEventListener eventListener,
            RoutingController routingController,
            View root,
            AppCompatActivity activity,
            SearchMapController mapController,
            Picasso picasso,
            RoutingViewsHandler routingViewsHandler,
            MapboxMap mapboxMap,
            NavigationRepositories analyticsManager
    ) {
        // Alias used by the lambdas and anonymous listeners below to reach this handler.
        SearchViewsHandler handler = this;
        this.presenter = presenter;
        this.eventListener = eventListener;
        this.routingController = routingController;
        this.activity = activity;
        this.mapController = mapController;
        this.picasso = picasso;
        this.routingViewsHandler = routingViewsHandler;
        this.mapboxMap = mapboxMap;

        this.analyticsManager = analyticsManager;

        // Must precede every view access; without it the view fields below are still null and the
        // setup calls throw NullPointerException.
        ButterKnife.bind(this, root);

        // The handler is passed twice because it implements both adapter-facing listener
        // interfaces; a tapped result hides the keyboard first and reaches the presenter 100 ms
        // later through hideKeyboardThenSelect.
        searchResultAdapter = new SearchResultAdapter(
                this,
                this,
                picasso,
                item -> hideKeyboardThenSelect(root, presenter, activity, item)
        );

        LinearLayoutManager llm = new LinearLayoutManager(root.getContext(), LinearLayoutManager.VERTICAL, false);
        searchResultList.setLayoutManager(llm);
        searchResultList.setItemAnimator(new DefaultItemAnimator());
        searchResultList.setAdapter(searchResultAdapter);
        searchResultList.a(new SearchDividerDecoration(activity, R.color.md_grey_100, 16.0F));

        detailInfoAdapter =
                new DetailInfoAdapter(activity.getResources().getDisplayMetrics(), presenter);

        searchDetailInfoList.setHasFixedSize(true);
        // reverseLayout is true, so items are laid out opposite to the normal horizontal
        // direction.
        searchDetailInfoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true));
        searchDetailInfoList.setAdapter(detailInfoAdapter);
        // Nested scrolling is off so horizontal drags on the cards do not drive a scrolling
        // parent.
        searchDetailInfoList.setNestedScrollingEnabled(false);
        HorizontalMarginDecoration horizontalOffsetDecoration =
                new HorizontalMarginDecoration((int) activity.getResources().getDimension(R.dimen.default_margin));
        searchDetailInfoList.a(horizontalOffsetDecoration);

        // Attached after the adapter is set; each settled snap calls onSnapPositionChanged on this
        // handler.
        this.scrollHelper = new SnapPositionHelper();
        scrollHelper.setOnSnapListener(this);
        scrollHelper.attachToRecyclerView(searchDetailInfoList);

        presenter.getSearchResultsVisible()
                .observe(activity, resultsVisibilityObserver);
        presenter.getSearchItems()
                .observe(activity, resultItemsObserver);
        presenter.getFeatureCollection()
                .observe(activity, featureCollectionObserver);
        // The geometry list is reduced to one centre point by the map controller, and that point
        // is sent back to the presenter as the camera target.
        presenter.getGeometries()
                .observe(activity, items -> handler.moveCameraToGeometries(items));
        presenter.getDetailItems()
                .observe(activity, pair -> handler.showSearchResults(pair));
        presenter.getToolbarState()
                .observe(activity, toolbarStateObserver);
        presenter.getSearchThisAreaVisible()
                .observe(activity, visible -> handler.setSearchThisAreaShown(visible));
        presenter.getSearchThisAreaLoading()
                .observe(activity, visible -> handler.setSearchThisAreaLoading(visible));
        presenter.getSearchText()
                .observe(activity, searchTextObserver);
        presenter.getLoading()
                .observe(activity, loadingObserver);
        presenter.getSearchToolbarVisible()
                .observe(activity, searchToolbarObserver);
        presenter.getSelectedGeometry()
                .observe(activity, geometryObserver);
        presenter.getSelectedDetailIndex()
                .observe(activity, detailIndexObserver);
        presenter.getDetailScrollPosition()
                .observe(activity, scrollPositionObserver);
        presenter.getToolbarLoading()
                .observe(activity, toolbarLoadingObserver);
        presenter.getMessage()
                .observe(activity, text -> handler.showToast(text));
        presenter.getResetFabs()
                .observe(activity, visible -> handler.resetFabTranslation(visible));
        presenter.getViewState()
                .observe(activity, state -> handler.renderSearchState(state));

        searchInputView.addTextChangedListener(searchTextWatcher);
        searchInputView.setOnFocusChangeListener(searchFocusListener);
        searchInputView.setOnEditorActionListener(searchEditorActionListener);

        // Routing streams go straight to the routing views handler's origin, destination and route
        // handlers.
        presenter.getOrigin()
                .observe(activity, routingViewsHandler.originHandler::update);
        presenter.getDestination()
                .observe(activity, routingViewsHandler.destinationHandler::update);
        presenter.getRoute()
                .observe(activity, routingViewsHandler::onRouteChanged);

        // Requires searchThisAreaView to have a LayoutTransition; enabling these three types
        // animates its size changes and child appearance and disappearance when its state
        // switches.
        searchThisAreaView.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        searchThisAreaView.getLayoutTransition().enableTransitionType(LayoutTransition.APPEARING);
        searchThisAreaView.getLayoutTransition().enableTransitionType(LayoutTransition.DISAPPEARING);

        // A map drag pushes the detail list halfway down and marks the map as moving; the move and
        // end callbacks do nothing.
        mapboxMap.addOnMoveListener(new MapboxMap.OnMoveListener() {
            @Override
            public void onMoveBegin(MoveGestureDetector detector) {
                handler.expandDetailList();
                handler.isMapMoving = true;
            }

            @Override
            public void onMove(MoveGestureDetector detector) {
            }

            @Override
            public void onMoveEnd(MoveGestureDetector detector) {
            }
        });

        // While the list is shifted, the first touch is consumed: it collapses the list and
        // re-reports the current snap position so the map selection matches the visible card.
        // Otherwise it returns false and scrolling works normally.
        searchDetailInfoList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(
                    RecyclerView rv,
                    MotionEvent e
            ) {
                if (handler.isDetailListShifted) {
                    handler.collapseDetailList();
                    handler.onSnapPositionChanged(handler.scrollHelper.getSnapPosition());
                    return true;
                }

                return false;
            }

            @Override
            public void onTouchEvent(
                    RecyclerView rv,
                    MotionEvent e
            ) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        setupToolbarListeners();
    }

    /**
     * Static helper that takes what it needs as arguments; the no-argument Handler uses the
     * calling thread's looper, so this must run on a looper thread, here the main thread.
     */
    private static void hideKeyboardThenSelect(
            View root,
            PoiActionListener presenter,
            AppCompatActivity activity,
            SearchItem item
    ) {
        UiUtils.hideKeyboard(root);
        Handler selectionHandler = new Handler();
        selectionHandler.postDelayed(() -> selectItem(presenter, item, activity), 100);
    }

    private static void selectItem(
            PoiActionListener presenter,
            SearchItem item,
            AppCompatActivity activity
    ) {
        // Requires the activity to be a MainActivity; any other AppCompatActivity would throw
        // ClassCastException here.
        presenter.onSearchItemClicked(item, ((MainActivity) activity).getCameraState());
    }

    /**
     * Only the Results state gets a white container background; every other state, including an
     * unknown one, gets the neutral grey.
     */
    private void renderSearchState(SearchViewState state) {
        if (state instanceof SearchViewState.Results) {
            searchResultContainer.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            searchResultContainer.setBackgroundColor(activity.getResources().getColor(R.color.n200_neutral));
        }

        // Each list has a leading row, followed by a separator and the items only when there are
        // items. For example, Autocomplete with 3 suggestions gives header, separator and 3 rows,
        // so 5 in all, and with none gives the header alone. A state matching no branch leaves the
        // adapter unchanged.
        if (state instanceof SearchViewState.Results) {
            List<SearchItem> searchItems = new ArrayList<>();
            SearchViewState.Results sr = (SearchViewState.Results) state;
            searchItems.add(sr.getMainItem());
            if (!sr.getItems().isEmpty()) {
                searchItems.add(SeparatorItem.INSTANCE);
                searchItems.addAll(sr.getItems());
            }
            searchResultAdapter.setItems(searchItems);
        } else if (state instanceof SearchViewState.Autocomplete) {
            // The keyboard is shown for the autocomplete and history states, because both expect
            // more typing.
            UiUtils.showKeyboard(activity, searchInputView);
            List<SearchItem> autocompleteItems = new ArrayList<>();
            autocompleteItems.add(AutocompleteHeaderItem.INSTANCE);
            SearchViewState.Autocomplete acr = (SearchViewState.Autocomplete) state;
            if (!acr.getItems().isEmpty()) {
                autocompleteItems.add(SeparatorItem.INSTANCE);
                autocompleteItems.addAll(acr.getItems());
            }
            searchResultAdapter.setItems(autocompleteItems);
        } else if (state instanceof SearchViewState.History) {
            UiUtils.showKeyboard(activity, searchInputView);
            List<SearchItem> history = new ArrayList<>();
            history.add(HistoryHeaderItem.INSTANCE);
            SearchViewState.History hsr = (SearchViewState.History) state;
            if (!hsr.getItems().isEmpty()) {
                history.add(SeparatorItem.INSTANCE);
                history.addAll(hsr.getItems());
            }
            searchResultAdapter.setItems(history);
        } else if (state instanceof SearchViewState.Idle) {
            searchResultAdapter.setItems(Arrays.<SearchItem>asList(
                    IdleHeaderItem.INSTANCE,
                    IdleShortcutsItem.INSTANCE,
                    IdleFooterItem.INSTANCE
            ));
        } else if (state instanceof SearchViewState.Empty) {
            searchResultAdapter.setItems(Collections.<SearchItem>emptyList());
        }
    }

    /**
     * Right toolbar button routes into the presenter's back handling; the left button clears the
     * search session.
     */
    private void onRightButtonClicked(View v) {
        isSearchActive();
    }

    private void setupToolbarListeners() {
        SearchViewsHandler handler = this;
        appToolbar.setOnRightButtonClickListener(view -> handler.onRightButtonClicked(view));
        appToolbar.setOnLeftButtonClickListener(view -> handler.onLeftButtonClicked(view));
    }

    private void onLeftButtonClicked(View v) {
        clearSearchSession();
    }

    private void moveCameraToGeometries(List<Geometry> geometries) {
        LatLng target = mapController.getCenter(geometries);
        presenter.moveCameraTo(target);
    }

    /**
     * An empty result shows the no-result snackbar and still goes on, so the map-moving flag is
     * reset, the list collapsed and the adapter emptied. pair.second is passed to the adapter as
     * the new-result flag.
     */
    private void showSearchResults(Pair<List<DetailItem>, Boolean> pair) {
        List<DetailItem> detailItems = pair.first;
        Boolean isThereNewResult = pair.second;
        if (detailItems.size() == 0) {
            Snackbar snackbar = Snackbar.make(
                    activity.findViewById(R.id.root),
                    activity.getResources()
                            .getString(R.string.search_this_area_no_result),
                    Snackbar.LENGTH_LONG
            );
            UiUtils.styleSnackbar(snackbar, 8.0F, 13.0F);
            snackbar.show();
        }

        isMapMoving = false;
        collapseDetailList();
        detailInfoAdapter.setItems(detailItems, isThereNewResult);
    }

    /**
     * The flag is cleared before animating, so repeated calls during the animation are no-ops; the
     * FABs start returning as the list starts moving back.
     */
    private void collapseDetailList() {
        if (isDetailListShifted) {
            isDetailListShifted = false;
            SearchViewsHandler handler = this;
            searchDetailInfoList
                    .animate()
                    .translationY(0)
                    .withStartAction(() -> handler.restoreFabPositions());
        }
    }

    private void restoreFabPositions() {
        fabRecenter.animate().translationY(0);
        fabCompass.animate().translationY(0);
    }

    /**
     * Runs only when the list is visible and not already shifted. With a measured height of 300 px
     * the list moves down 150 px, and the FABs follow only after that animation ends.
     */
    private void expandDetailList() {
        if (!isDetailListShifted && searchDetailInfoList.getVisibility() == View.VISIBLE) {
            isDetailListShifted = true;
            SearchViewsHandler handler = this;
            searchDetailInfoList
                    .animate()
                    .translationY((float) (searchDetailInfoList.getMeasuredHeight() / 2.0))
                    .withEndAction(() -> handler.moveFabsDown());
        }
    }

    private void moveFabsDown() {
        // Float division gives the FABs the same offset as the list; for a height of 301 both move
        // 150.5 px.
        fabRecenter.animate().translationY(searchDetailInfoList.getMeasuredHeight() / 2.0F);
        fabCompass.animate().translationY(searchDetailInfoList.getMeasuredHeight() / 2.0F);
    }

    /**
     * false sends state 2 from both this method and setSearchThisAreaLoading, so the last false
     * from either stream decides the state.
     */
    private void setSearchThisAreaShown(boolean visible) {
        if (visible) {
            searchThisAreaView.setState(0);
        } else {
            searchThisAreaView.setState(2);
        }
    }

    private void setSearchThisAreaLoading(boolean visible) {
        if (visible) {
            searchThisAreaView.setState(1);
        } else {
            searchThisAreaView.setState(2);
        }
    }

    /**
     * Resets both FABs instantly, with no animation, unlike restoreFabPositions.
     */
    private void resetFabTranslation(boolean visible) {
        fabRecenter.setTranslationY(0);
        fabCompass.setTranslationY(0);
    }

    private void onResultsVisibilityChanged(Boolean visible) {
        if (visible) {
            showSearchResultContainer(true);
        } else {
            hideSearchResultContainer();
        }
    }

    /**
     * Jumps back to the top only when the new list has rows, so an empty result does not scroll.
     */
    private void submitResults(List list) {
        searchResultAdapter.setItems(list);
        if (searchResultAdapter.getItemCount() > 0) {
            searchResultList.scrollToPosition(0);
        }
    }

    /**
     * Collapses first so that the scroll lands on the list in its normal, unshifted position.
     */
    private void scrollDetailTo(Integer index) {
        collapseDetailList();
        searchDetailInfoList.scrollToPosition(index);
    }

    private void fitGeometry(Geometry geometry) {
        mapController.showGeometry(geometry);
    }

    /**
     * Ignores indexes at or past the item count and the load-more row; for example, with 5 items,
     * index 5 does nothing. Other rows are cast to PoiInfoItem, the camera follows only after a
     * map drag, and the feature is always highlighted.
     */
    private void onDetailItemSelected(Integer index) {
        if (detailInfoAdapter.getItemCount() > index && !detailInfoAdapter.isLoadMoreItem(index)) {
            if (isMapMoving) {
                mapController.moveCamera(((PoiInfoItem) detailInfoAdapter.getItem(index)).getLatLng());
            }
            mapController.selectFeature(((PoiInfoItem) detailInfoAdapter.getItem(index)).getFeatureId());
        }
    }

    /**
     * The map is cleared even for a null collection, so null empties the map without re-adding
     * features.
     */
    private void showFeatures(FeatureCollection featureCollection) {
        mapController.clear();
        if (featureCollection != null) {
            mapController.setFeatures(featureCollection);
            mapController.refresh();
        }
    }

    private void setToolbarLoading(Boolean visible) {
        pbToolbarLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each focus change also passes the current text, so the presenter can choose history or
     * autocomplete.
     */
    private void onSearchFocusChanged(View v, boolean focused) {
        presenter.onSearchFocusChanged(focused, searchInputView.getText().toString());
    }

    /**
     * Only the IME search action is consumed; returning false for other actions leaves them to the
     * default handling.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String input = view.getText().toString();
            presenter.onSearchSubmitted(input);
            return true;
        }
        return false;
    }

    /**
     * An empty title keeps the previous one. The detail list's visibility is also forced to GONE
     * by setSearchToolbarVisible(false), so the later emission wins.
     */
    private void applyToolbarState(SearchToolbarState state) {
        if (!state.getTitle().isEmpty()) {
            appToolbar.setTitle(state.getTitle());
        }
        int visibility = state.isToolbarVisible() ? View.VISIBLE : View.GONE;
        appToolbar.setVisibility(visibility);
        int itemsVisibility = state.isDetailListVisible() ? View.VISIBLE : View.GONE;
        searchDetailInfoList.setVisibility(itemsVisibility);
    }

    private void setLoadingVisible(Boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setSearchToolbarVisible(Boolean visible) {
        searchToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            searchDetailInfoList.setVisibility(View.GONE);
        }
    }

    private void showToast(String text) {
        UiUtils.showToast(activity, text);
    }

    /**
     * Forwards touches on the search icon to the input view, so tapping the icon acts like tapping
     * the field.
     */
    @OnTouch(R.id.iv_search)
    public void onSearchIconTouched(MotionEvent event) {
        searchInputView.onTouchEvent(event);
    }

    @OnClick(R.id.ll_search_this_area)
    public void onSearchThisAreaClicked() {
        presenter.searchThisArea(((MainActivity) activity).getCameraState());
    }

    /**
     * Returns the presenter's back result, so callers can tell whether search consumed the back
     * press.
     */
    public boolean isSearchActive() {
        return presenter.onBackPressed();
    }

    public void clearSearchSession() {
        presenter.clearSearch();
    }

    /**
     * In clear mode, setting empty text fires the watcher, which restores voice mode and calls
     * onSearchQueryCleared. In voice mode, the speech recognizer starts with request code 0, so
     * its result arrives in the activity's onActivityResult; a failure to launch is reported to
     * Crashlytics instead of crashing.
     */
    @OnClick(R.id.voice_button)
    public void onVoiceOrClearClicked() {
        if (!isVoiceInputMode) {
            searchInputView.setText("");
        } else {
            analyticsManager.logVoiceSearch();

            try {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR");
                ActivityCompat.startActivityForResult(activity, intent, 0, null);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Null is ignored. EditText calls watchers synchronously inside setText, so the flag is off
     * for exactly that callback; the icon still updates and empty text still triggers
     * onSearchQueryCleared.
     */
    private void restoreSearchText(String text) {
        if (text != null) {
            isTextChangeNotifying = false;
            searchInputView.setText(text);
            isTextChangeNotifying = true;
        }
    }

    /**
     * Unlike restoreSearchText, this leaves notification on, so the presenter receives the text as
     * a query change.
     */
    public void setSearchText(String text) {
        searchInputView.setText(text);
    }

    /**
     * Only afterTextChanged acts, and it reads isTextChangeNotifying when it runs rather than when
     * the watcher was created.
     */
    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(
                CharSequence s,
                int start,
                int count,
                int after
        ) {
        }

        @Override
        public void onTextChanged(
                CharSequence s,
                int start,
                int before,
                int count
        ) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            onSearchTextChanged(s.toString(), isTextChangeNotifying);
        }
    };

    /**
     * Typing "a" shows the close icon, leaves voice mode and sends onSearchQueryChanged("a").
     * Clearing the field shows the microphone, sends the empty query only if notifying, and always
     * calls onSearchQueryCleared.
     */
    private void onSearchTextChanged(String text, boolean notifyPresenter) {
        if (text.isEmpty()) {
            isVoiceInputMode = true;
            voiceAndClearButton.setIconResource(R.drawable.vector_microphone);
        } else {
            voiceAndClearButton.setIconResource(R.drawable.vector_close_dark);
            isVoiceInputMode = false;
        }

        if (notifyPresenter) {
            presenter.onSearchQueryChanged(text);
        }

        if (text.equals("")) {
            presenter.onSearchQueryCleared();
        }
    }

    /**
     * Does nothing if the container is already visible, so back-button mode and the entry
     * animation are not repeated; without animation the offset is set straight to zero.
     */
    private void showSearchResultContainer(boolean animate) {
        if (searchResultContainer.getVisibility() != View.VISIBLE) {
            searchResultContainer.setVisibility(View.VISIBLE);
            setHamburgerMode(false);

            if (animate) {
                androidx.core.h.v.m(searchResultContainer).a(200L).b(0.0F).c();
            } else {
                searchResultContainer.setTranslationY(0);
            }
        }
    }

    /**
     * Moving the container down by its own height before hiding it means a later animated show
     * starts from below. Clearing focus afterwards fires the focus listener with false if the
     * field had focus.
     */
    private void hideSearchResultContainer() {
        setHamburgerMode(true);

        searchResultContainer.setTranslationY(searchResultContainer.getHeight());
        searchResultContainer.setVisibility(View.GONE);

        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchInputView.getWindowToken(), 0);

        searchInputView.clearFocus();
    }

    /**
     * Compares the wanted mode with the hamburger's current visibility so no animation runs when
     * nothing changes; the search icon follows the hamburger and the back button does the
     * opposite.
     */
    private void setHamburgerMode(Boolean enable) {
        if (enable != (hamburgerButton.getVisibility() == View.VISIBLE)) {
            ViewAnimations.setVisible(hamburgerButton, enable);
            ViewAnimations.setVisible(backButton, !enable);
            ViewAnimations.setVisible(ivSearchIcon, enable);
        }
    }

    /**
     * A snap onto the load-more row requests the next page instead of selecting an item.
     */
    @Override
    public void onSnapPositionChanged(int position) {
        if (detailInfoAdapter.isLoadMoreItem(position)) {
            presenter.loadMore();
        } else {
            presenter.onDetailItemSnapped(position);
        }
    }

    @Override
    public void onStartRoutingClicked() {
        routingController.startRouting();
    }

    @Override
    public void onCancelRoutingClicked() {
        routingController.cancelRouting();
    }

    @Override
    public void onFavoriteSlotClicked(String slotId) {
        presenter.onFavoriteSlotClicked(slotId);
    }

    @Override
    public void onFavoriteSlotLongClicked(String slotId) {
        presenter.onFavoriteSlotLongClicked(slotId);
    }

    /**
     * Returns before touching the presenter when there is no event listener, whereas onItemClicked
     * always calls onBackPressed first.
     */
    @Override
    public void onShowAllClicked() {
        if (eventListener == null) return;
        presenter.onBackPressed();
        eventListener.onShowAll();
    }

    @Override
    public void onItemClicked(int position) {
        presenter.onBackPressed();
        if (eventListener != null) {
            eventListener.onEvent(new ItemSelectedEvent(position, null));
        }
    }

    /**
     * The routing shortcut opens the routing views directly, without a presenter call.
     */
    @Override
    public void onRoutingShortcutClicked() {
        routingViewsHandler.show();
    }
}
