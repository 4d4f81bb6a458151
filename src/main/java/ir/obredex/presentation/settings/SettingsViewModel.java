/*
 * Backs a settings screen. It builds a flat list of rows (dividers, headers, switches, a choice,
 * clickable rows and buttons) from the settings map in the app container's settings store, and
 * sends each user change to MapSettingsUseCase. Updates come back as BusEvent notifications
 * through onEvent, which either rebuilds the whole list or patches single rows in the current
 * list. Switch and choice rows are found by the key-to-index table filled during the build. The
 * voice, marker and clear-history rows are found by object reference. All use-case calls share one
 * CompositeDisposable, which onCleared disposes.
 */
package ir.obredex.presentation.settings;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;
import ir.obredex.AppContainer;
import ir.obredex.R;
import app.livedata.SingleLiveEvent;
import ir.obredex.domain.usecase.common.DisposableUseCase;
import ir.obredex.domain.usecase.settings.MapSettingsUseCase;
import ir.obredex.domain.usecase.navigation.NavigationUseCase;
import ir.obredex.domain.usecase.map.MapUseCase;
import ir.obredex.domain.event.BusEvent;
import ir.obredex.domain.AppEventListener;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.presentation.ResourceProvider;
import ir.obredex.presentation.settings.items.ButtonItem;
import ir.obredex.presentation.settings.items.DividerItem;
import ir.obredex.presentation.settings.items.ClickableItem;
import ir.obredex.presentation.settings.items.SettingsItem;
import ir.obredex.presentation.settings.items.SwitchItem;
import ir.obredex.presentation.settings.items.ChoiceItem;
import ir.obredex.presentation.settings.items.HeaderItem;
import ir.obredex.presentation.settings.items.SeparatorItem;
import ir.obredex.presentation.settings.items.FooterItem;
import ir.weldazo.PolylineDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view model is registered as an AppEventListener in its constructor and unregistered in
 * onCleared, so onEvent can run at any time in between.
 */
public class SettingsViewModel extends AndroidViewModel implements AppEventListener {
    //<editor-fold desc="LiveData">
    SingleLiveEvent<Boolean> openOfflineMapEvent = new SingleLiveEvent<>();
    /**
     * One-shot events and list state for the view to observe; they are package-private rather than
     * exposed through getters.
     */
    SingleLiveEvent<String> toastMessageEvent = new SingleLiveEvent<>();
    MutableLiveData<List<SettingsItem>> settingsItems = new MutableLiveData<>();
    /**
     * These fields are typed as MutableLiveData but hold SingleLiveEvent instances, so callers see
     * the plain type while getting one-shot delivery.
     */
    MutableLiveData<Boolean> clearSearchHistoryEvent = new SingleLiveEvent<>();
    MutableLiveData<Boolean> logoutEvent = new SingleLiveEvent<>();
    /**
     * Receives the marker row's position after the marker setting changes; -1 if the row is no
     * longer in the list.
     */
    MutableLiveData<Integer> selectedItemIndex = new MutableLiveData<>();
    /**
     * Maps a setting key to the index of its row in the list from the last buildSettingsItems
     * call. Rows added without addItem (headers, offline map, marker, voice, buttons) have no
     * entry.
     */
    HashMap<String, Integer> itemPositions = new HashMap<>();
    //</editor-fold>

    private ResourceProvider resourceProvider;
    /**
     * Kept so the marker row can be patched in place and found again with indexOf.
     */
    private ClickableItem markerItem;
    private final AppContainer appContainer;
    private final MapSettingsUseCase mapSettingsUseCase;
    private final DisposableUseCase disposableUseCase;
    private NavigationUseCase navigationUseCase;
    private final MapUseCase mapUseCase;
    /**
     * Created once and passed to every use-case call; after onCleared disposes it, further
     * disposables added to it are disposed at once.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * The voice and clear-history rows are swapped for new instances on update, so these fields
     * must be reassigned each time for later indexOf lookups to find them.
     */
    private ClickableItem voiceItem;
    private ButtonItem clearSearchHistoryItem;

    public SettingsViewModel(Application application, ResourceProvider resourceProvider, AppContainer appContainer, MapSettingsUseCase mapSettingsUseCase, DisposableUseCase disposableUseCase, NavigationUseCase navigationUseCase, MapUseCase mapUseCase) {
        super(application);
        this.resourceProvider = resourceProvider;
        this.appContainer = appContainer;
        this.mapSettingsUseCase = mapSettingsUseCase;
        this.disposableUseCase = disposableUseCase;
        this.navigationUseCase = navigationUseCase;
        this.mapUseCase = mapUseCase;
        compositeDisposable = new CompositeDisposable();
        // Registering here, before loadSettings has built any list, means the event handlers must
        // cope with an empty list state.
        appContainer.addListener(this);
    }

    /**
     * Observation is registered on compositeDisposable before the load is requested; both share
     * the disposable that onCleared disposes.
     */
    public void loadSettings() {
        mapSettingsUseCase.observeSettings(compositeDisposable);
        mapSettingsUseCase.loadSettings();
    }

    @Override
    public void onEvent(BusEvent event) {
        // Dispatches on the event type, and each handler then checks the action value itself, so
        // an event of a known type with another action is ignored.
        if (event.getType() == 1500) {
            updateSettingByKey(event.getAction());
        } else if (event.getType() == 1000) {
            updateClearSearchHistory(event.getAction());
        } else if (event.getType() == 2100) {
            onVoiceEvent(event.getAction());
        } else if (event.getType() == 2300) {
            showLogoutToast(event.getAction());
        }
    }

    // A changed setting is reported by the hash code of its key
    private void updateSettingByKey(int key) {
        // The action 11 does not go through a single key; it rebuilds every row from the current
        // settings map, which also refills itemPositions.
        if (key == 11) {
            settingsItems.a(buildSettingsItems(appContainer.getSettingsStore().getSettings()));
        } else if (key == "key_navigation_marker".hashCode()) {
            markerItem.setDescription(resourceProvider.getMarkerName((int) appContainer.getSettingsStore().getSettings().get("key_navigation_marker")));
            List<SettingsItem> list = settingsItems.b();
            if (list != null) {
                selectedItemIndex.a(list.indexOf(markerItem));
            }
        } else if (key == "KEY_MAP_SHOW_RESTRICTIONS".hashCode()) {
            updateSwitchItem("KEY_MAP_SHOW_RESTRICTIONS");
        } else if (key == "KEY_RESTRICTION_DAILY_AVOIDED".hashCode()) {
            updateSwitchItem("KEY_RESTRICTION_DAILY_AVOIDED");
        } else if (key == "KEY_RESTRICTION_ODD_EVEN_AVOIDED".hashCode()) {
            updateSwitchItem("KEY_RESTRICTION_ODD_EVEN_AVOIDED");
        } else if (key == "KEY_MAP_ROTATION_ENABLED".hashCode()) {
            updateSwitchItem("KEY_MAP_ROTATION_ENABLED");
        } else if (key == "KEY_MAP_SHOW_LIVE_TRAFFIC".hashCode()) {
            updateSwitchItem("KEY_MAP_SHOW_LIVE_TRAFFIC");
        } else if (key == "KEY_MAP_SHOW_FAVORITES".hashCode()) {
            updateSwitchItem("KEY_MAP_SHOW_FAVORITES");
        } else if (key == "KEY_MAP_SHOW_LIVE_TRAFFIC".hashCode()) {
            updateSwitchItem("KEY_MAP_SHOW_LIVE_TRAFFIC");
        } else if (key == "key_navigation_voice_instruction_enabled".hashCode()) {
            updateSwitchItem("key_navigation_voice_instruction_enabled");
        } else if (key == "KEY_MAPBOX_TELEMETRY".hashCode()) {
            updateSwitchItem("KEY_MAPBOX_TELEMETRY");
        } else if (key == "KEY_IS_SIMULATE_ROUTE".hashCode()) {
            updateSwitchItem("KEY_IS_SIMULATE_ROUTE");
        } else if (key == "KEY_MAP_NAVIGATION_NIGHT_MODE".hashCode()) {
            updateChoiceItem("KEY_MAP_NAVIGATION_NIGHT_MODE");
        }
    }

    /**
     * Requires a prior build: with no entry for the key, unboxing the null from itemPositions
     * throws, and the row at that index must be a SwitchItem backed by a Boolean setting.
     */
    private void updateSwitchItem(String key) {
        int index = itemPositions.get(key);
        ((SwitchItem) (settingsItems.b().get(index))).setChecked((boolean) appContainer.getSettingsStore().getSettings().get(key));
    }

    private void updateChoiceItem(String key) {
        // The key only locates the row; the selected index is always recomputed from the
        // night-mode setting through getNightModeIndex.
        int index = itemPositions.get(key);
        ((ChoiceItem) (settingsItems.b().get(index))).setSelectedIndex(getNightModeIndex(appContainer.getSettingsStore().getSettings()));
    }

    private boolean hasSearchHistory() {
        List<String> searchHistory = appContainer.getSearchStore().getSearchHistory();
        // A null history and an empty history both count as having none, which disables the clear
        // button.
        return !(searchHistory == null || searchHistory.size() == 0);
    }

    private boolean isLoggedIn() {
        return appContainer.getUserStore().isLoggedIn();
    }

    /**
     * Runs only for action 5, and only once a non-empty list and a clear-history row exist.
     */
    private void updateClearSearchHistory(int key) {
        if (key == 5) {
            if (settingsItems.b() != null && settingsItems.b().size() != 0 && clearSearchHistoryItem != null) {
                List<SettingsItem> items = settingsItems.b();
                int position = items.indexOf(clearSearchHistoryItem);
                // When the row is missing from the current list, nothing is replaced, but the list
                // is still passed to settingsItems.a below.
                if (position != -1) {
                    items.remove(position);
                    // A new ButtonItem keeps the old title and click listener and takes the
                    // current history state, since the enabled flag is given only through the
                    // constructor here.
                    clearSearchHistoryItem = new ButtonItem(clearSearchHistoryItem.getTitle(), hasSearchHistory(), clearSearchHistoryItem.getClickListener());
                    items.add(position, clearSearchHistoryItem);
                }
                settingsItems.a(items);
            }
        }
    }

    private void onVoiceEvent(int key) {
        if (key == 4) {
            updateVoiceItem();
        }
    }

    private void showLogoutToast(int key) {
        if (key == 6) {
            toastMessageEvent.a(resourceProvider.getMessage(R.string.logout_successful));
        }
    }

    /**
     * Same swap pattern as the clear-history row: locate by reference, build a fresh row, put it
     * at the same index, and pass the list to settingsItems.a.
     */
    private void updateVoiceItem() {
        List<SettingsItem> items = settingsItems.b();
        if (items != null && !items.isEmpty() && voiceItem != null) {
            int index = items.indexOf(voiceItem);
            // Returning here leaves voiceItem unchanged, so it still points at the row the caller
            // knows about.
            if (index < 0) return;
            voiceItem = createVoiceItem();
            items.remove(index);
            items.add(index, voiceItem);
            settingsItems.a(items);
        }
    }

    /**
     * Section order fixes every index in itemPositions. For example, with 0 Divider, 1 Header and
     * 2 Separator, the restriction switches land at 3, 4 and 5, the footer at 6, and the map
     * section starts at 7.
     */
    private List<SettingsItem> buildSettingsItems(Map<String, Object> settings) {
        List<SettingsItem> settingsItems = new ArrayList<>();
        addRestrictionItems(settings, settingsItems);
        addMapItems(settings, settingsItems);
        addVoiceItems(settings, settingsItems);
        addOtherItems(settings, settingsItems);
        return settingsItems;
    }

    /**
     * Records the index the item gets in this list (size minus one after the add), so later
     * entries for the same key overwrite earlier ones on rebuild.
     */
    private void addItem(List<SettingsItem> items, SettingsItem item, String key) {
        items.add(item);
        itemPositions.put(key, items.size() - 1);
    }

    /**
     * Each section follows the same frame of divider, header and separator before its rows and a
     * footer after them.
     */
    private void addRestrictionItems(Map<String, Object> settings, List<SettingsItem> settingsItems) {
        settingsItems.add(new DividerItem());
        settingsItems.add(new HeaderItem(resourceProvider.getString(R.string.traffic_restriction_settings), R.drawable.ic_restriction));
        settingsItems.add(new SeparatorItem());
        // Each switch reads its initial state with an unchecked Boolean cast, so the setting must
        // be present and Boolean or the build fails.
        addItem(settingsItems, new SwitchItem(resourceProvider.getString(R.string.show_traffic_restriction_settings),
                (boolean) settings.get("KEY_MAP_SHOW_RESTRICTIONS"),
                (item, checked) -> onShowRestrictionsChanged(item, checked)), "KEY_MAP_SHOW_RESTRICTIONS");
        addItem(settingsItems, new SwitchItem(resourceProvider.getString(R.string.navigate_outside_traffic_restriction),
                (boolean) settings.get("KEY_RESTRICTION_DAILY_AVOIDED"),
                (item, checked) -> onDailyAvoidedChanged(item, checked)), "KEY_RESTRICTION_DAILY_AVOIDED");
        addItem(settingsItems, new SwitchItem(resourceProvider.getString(R.string.navigate_outside_odd_even_restriction),
                (boolean) settings.get("KEY_RESTRICTION_ODD_EVEN_AVOIDED"),
                (item, checked) -> onOddEvenAvoidedChanged(item, checked)), "KEY_RESTRICTION_ODD_EVEN_AVOIDED");
        settingsItems.add(new FooterItem());
    }

    private void onShowRestrictionsChanged(SwitchItem item, boolean checked) {
        setShowRestrictions(checked);
    }

    private void onDailyAvoidedChanged(SwitchItem item, boolean checked) {
        setDailyAvoided(checked);
    }

    private void onOddEvenAvoidedChanged(SwitchItem item, boolean checked) {
        setOddEvenAvoided(checked);
    }

    private void addMapItems(Map<String, Object> settings, List<SettingsItem> settingsItems) {
        settingsItems.add(new DividerItem());
        settingsItems.add(new HeaderItem(resourceProvider.getString(R.string.map_and_layers_settings), R.drawable.ic_layers));
        settingsItems.add(new SeparatorItem());
        // The offline-map row has no setting key, so it is added directly and gets no
        // itemPositions entry.
        settingsItems.add(new ClickableItem(resourceProvider.getString(R.string.offline_map), resourceProvider.getString(R.string.offline_map_desc),
                item -> onOfflineMapClicked(item)));
        addItem(settingsItems, new SwitchItem(resourceProvider.getString(R.string.map_rotation),
                (boolean) settings.get("KEY_MAP_ROTATION_ENABLED"), (item, checked) -> onMapRotationChanged(item, checked)), "KEY_MAP_ROTATION_ENABLED");
        addItem(settingsItems, new SwitchItem(resourceProvider.getString(R.string.show_live_traffic),
                (boolean) settings.get("KEY_MAP_SHOW_LIVE_TRAFFIC"), (item, checked) -> onLiveTrafficChanged(item, checked)), "KEY_MAP_SHOW_LIVE_TRAFFIC");
        addItem(settingsItems, new SwitchItem(resourceProvider.getString(R.string.show_favorites_on_map),
                (boolean) settings.get("KEY_MAP_SHOW_FAVORITES"), (item, checked) -> onFavoritesChanged(item, checked)), "KEY_MAP_SHOW_FAVORITES");
        // Option order must match the indices used by getNightModeIndex and onNightModeChanged: 0
        // day, 1 night, 2 auto.
        String[] nightModeoptions = new String[]{
                resourceProvider.getString(R.string.day),
                resourceProvider.getString(R.string.night),
                resourceProvider.getString(R.string.auto)
        };
        int nightModePosition = getNightModeIndex(settings);
        addItem(settingsItems, new ChoiceItem(resourceProvider.getString(R.string.map_style_on_navigation), nightModePosition,
                (choiceItem, value) -> onNightModeChanged(choiceItem, value),
                nightModeoptions), "KEY_MAP_NAVIGATION_NIGHT_MODE");
        settingsItems.add(new FooterItem());
    }

    private void onOfflineMapClicked(ClickableItem item) {
        openOfflineMapEvent.setValue(true);
    }

    private void onMapRotationChanged(SwitchItem item, boolean checked) {
        setMapRotation(checked);
    }

    private void onLiveTrafficChanged(SwitchItem item, boolean checked) {
        setLiveTraffic(checked);
    }

    private void onFavoritesChanged(SwitchItem item, boolean checked) {
        setFavorites(checked);
    }

    /**
     * Turns the chosen option index back into the stored style string; for example, choosing the
     * third option (2) stores "auto".
     */
    private void onNightModeChanged(ChoiceItem item, int value) {
        String mapStyle;
        switch (value) {
            case (0): {
                mapStyle = "day";
                break;
            }
            case (1): {
                mapStyle = "night";
                break;
            }
            case (2): {
                mapStyle = "auto";
                break;
            }
            // Any index outside 0 to 2 is stored as "night".
            default:
                mapStyle = "night";
                break;
        }
        setMapStyle(mapStyle);
    }

    private void addVoiceItems(Map<String, Object> settings, List<SettingsItem> settingsItems) {
        settingsItems.add(new DividerItem());
        settingsItems.add(new HeaderItem(resourceProvider.getString(R.string.title_voice_settings), R.drawable.vector_voice_settings));
        settingsItems.add(new SeparatorItem());
        addItem(settingsItems, new SwitchItem(resourceProvider.getString(R.string.btn_settings_voice_muted),
                (boolean) settings.get("key_navigation_voice_instruction_enabled"),
                (item, checked) -> onVoiceMutedChanged(item, checked)), "key_navigation_voice_instruction_enabled");
        // The voice row is kept in a field rather than in itemPositions because updateVoiceItem
        // replaces it by reference.
        voiceItem = createVoiceItem();
        settingsItems.add(voiceItem);
        settingsItems.add(new FooterItem());
    }

    private void onVoiceMutedChanged(SwitchItem item, boolean checked) {
        setVoiceInstructionEnabled(checked);
    }

    private ClickableItem createVoiceItem() {
        return new ClickableItem(resourceProvider.getString(R.string.title_settings_select_voice),
                getVoiceName(), item -> onVoiceItemClicked(item));
    }

    private void onVoiceItemClicked(ClickableItem item) {
        navigateToVoiceSettings();
    }

    /**
     * With no selected voice, the row shows an empty description instead of failing.
     */
    private String getVoiceName() {
        VoiceConfigEntity config = appContainer.getVoiceStore().getSelectedVoice();
        if (config != null) {
            return resourceProvider.getVoiceName(config);
        } else {
            return "";
        }
    }

    /**
     * Reverse of onNightModeChanged: "night" gives 1, "auto" gives 2, and "day" or any other
     * string gives 0.
     */
    private int getNightModeIndex(Map<String, Object> settings) {
        String mapStyle = (String) settings.get("KEY_MAP_NAVIGATION_NIGHT_MODE");
        int nightModePosition = 0;
        // The stored style must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (mapStyle) {
            case ("night"): {
                nightModePosition = 1;
                break;
            }
            case ("auto"): {
                nightModePosition = 2;
                break;
            }
        }
        return nightModePosition;
    }

    private void navigateToVoiceSettings() {
        navigationUseCase.navigate(15);
    }

    private void setVoiceInstructionEnabled(boolean selected) {
        mapSettingsUseCase.setVoiceInstructionEnabled(compositeDisposable, selected);
    }

    private void addOtherItems(Map<String, Object> settings, List<SettingsItem> settingsItems) {
        settingsItems.add(new DividerItem());
        settingsItems.add(new HeaderItem(resourceProvider.getString(R.string.title_other_settings), R.drawable.vector_other_settings));
        settingsItems.add(new SeparatorItem());
        // The marker row's description is built from an Integer setting through
        // ResourceProvider.getMarkerName, the same lookup updateSettingByKey uses.
        markerItem = new ClickableItem(resourceProvider.getString(R.string.settings_select_marker),
                resourceProvider.getMarkerName((int) settings.get("key_navigation_marker")), item -> onMarkerClicked(item));
        settingsItems.add(markerItem);
        addItem(settingsItems, new SwitchItem(resourceProvider.getString(R.string.sendToMapbox),
                (boolean) settings.get("KEY_MAPBOX_TELEMETRY"), (item, checked) -> onTelemetryChanged(item, checked)), "KEY_MAPBOX_TELEMETRY");
        // The clear-history button is built here but added after the optional simulate-route
        // switch, so it sits below that switch when that switch is shown.
        clearSearchHistoryItem = new ButtonItem(resourceProvider.getString(R.string.clear_search_history),
                hasSearchHistory(),
                item -> onClearSearchHistoryClicked(item));
        // When route simulation is unavailable, KEY_IS_SIMULATE_ROUTE gets no row and no
        // itemPositions entry.
        if (PolylineDecoder.isRouteSimulationAvailable()) {
            addItem(settingsItems, new SwitchItem(resourceProvider.getString(R.string.simulate_route),
                    (boolean) settings.get("KEY_IS_SIMULATE_ROUTE"), (item, checked) -> onSimulateRouteChanged(item, checked)), "KEY_IS_SIMULATE_ROUTE");
        }
        settingsItems.add(clearSearchHistoryItem);
        // The logout button is present only when a user is logged in at build time; later login
        // changes need a full rebuild to show or hide it.
        if (isLoggedIn()) {
            // The button colour comes from the application context through ContextCompat, not from
            // ResourceProvider.
            int red = ContextCompat.getColor(getApplication().getApplicationContext(), R.color.tangerine);
            settingsItems.add(new ButtonItem(resourceProvider.getString(R.string.logout),
                    red, true, item -> onLogoutClicked(item)));
        }
        settingsItems.add(new FooterItem());
        // A trailing divider after the last footer closes the whole list.
        settingsItems.add(new DividerItem());
    }

    private void onMarkerClicked(ClickableItem item) {
        navigateToMarkerSettings();
    }

    private void onTelemetryChanged(SwitchItem item, boolean checked) {
        mapSettingsUseCase.setMapboxTelemetry(compositeDisposable, checked);
    }

    private void onClearSearchHistoryClicked(ButtonItem item) {
        clearSearchHistory();
    }

    private void onSimulateRouteChanged(SwitchItem item, boolean checked) {
        setSimulateRoute(checked);
    }

    private void onLogoutClicked(ButtonItem item) {
        logoutEvent.setValue(true);
    }

    private void navigateToMarkerSettings() {
        navigationUseCase.navigate(17);
    }

    private void setShowRestrictions(boolean selected) {
        mapSettingsUseCase.setShowRestrictions(compositeDisposable, selected);
    }

    private void setDailyAvoided(boolean selected) {
        mapSettingsUseCase.setDailyRestrictionAvoided(compositeDisposable, selected);
    }

    private void setOddEvenAvoided(boolean selected) {
        mapSettingsUseCase.setOddEvenRestrictionAvoided(compositeDisposable, selected, selected);
    }

    private void setLiveTraffic(boolean selected) {
        mapSettingsUseCase.setShowLiveTraffic(compositeDisposable, selected);
    }

    private void setMapRotation(boolean selected) {
        mapSettingsUseCase.setMapRotationEnabled(compositeDisposable, selected);
    }

    private void setMapStyle(String mapStyle) {
        mapSettingsUseCase.setNavigationNightMode(compositeDisposable, mapStyle);
    }

    private void setFavorites(boolean selected) {
        mapSettingsUseCase.setShowFavorites(compositeDisposable, selected);
    }

    private void setSimulateRoute(boolean checked) {
        mapSettingsUseCase.setSimulateRoute(compositeDisposable, checked);
    }

    private void clearSearchHistory() {
        clearSearchHistoryEvent.setValue(true);
    }

    public void startObserving() {
        // Starts use-case work tied to compositeDisposable, so onCleared also ends that work.
        disposableUseCase.execute(compositeDisposable);
    }

    public void stopObserving() {
        mapUseCase.execute(compositeDisposable);
    }

    /**
     * Undoes both setup steps of the constructor: stops BusEvent delivery, then disposes every
     * subscription made through compositeDisposable.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        appContainer.removeListener(this);
        compositeDisposable.dispose();
    }
}
