/*
 * Publishes the stored daily and even-odd restriction flags to the dialog and saves the user's
 * choice. Loading only starts the settings use case. The restrictions LiveData is filled later,
 * when an app event of type 1500 arrives and the flags are read back from the settings store map.
 * Saving builds an entity from the two switch values. It passes that entity to
 * SaveRestrictionUseCase only when it differs from the last published value and routing data
 * exists.
 */
package ir.obredex.presentation.settings.restriction;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.obredex.AppContainer;
import ir.obredex.domain.AppEventListener;
import ir.obredex.domain.usecase.restriction.SaveRestrictionUseCase;
import ir.obredex.domain.usecase.settings.MapSettingsUseCase;
import ir.obredex.domain.event.BusEvent;
import ir.obredex.domain.entity.RestrictionSettingsEntity;
import ir.obredex.domain.entity.RoutingDataEntity;

import java.util.Map;

/**
 * Connects the stored restriction settings to the dialog. It registers for app events in the
 * constructor, and the onCleared() override unregisters.
 */
public class RestrictionSettingsViewModel extends ViewModel implements AppEventListener {

    private final AppContainer appContainer;
    private final SaveRestrictionUseCase saveRestrictionUseCase;
    private final MapSettingsUseCase mapSettingsUseCase;
    /**
     * Shared with both use cases, so their work is tied to this view model.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    MutableLiveData<RestrictionSettingsEntity> restrictions = new MutableLiveData<>();
    MutableLiveData<Boolean> saved = new MutableLiveData<>();

    public RestrictionSettingsViewModel(AppContainer appContainer, MapSettingsUseCase mapSettingsUseCase, SaveRestrictionUseCase saveRestrictionUseCase) {
        this.appContainer = appContainer;
        this.saveRestrictionUseCase = saveRestrictionUseCase;
        this.mapSettingsUseCase = mapSettingsUseCase;
        appContainer.register(this);
    }

    /**
     * Only events of type 1500 are handled; every other type is ignored.
     */
    @Override
    public void onEvent(BusEvent event) {
        switch (event.getType()) {
            case 1500:
                onRestrictionsChanged(event.getState());
                break;
        }
    }

    private void onRestrictionsChanged(int progress) {
        Map<String, Object> data = appContainer.getSettingsStore().getSettings();
        // A key missing from the map yields null here rather than false.
        Boolean dailyRestriction = (Boolean) data.get("KEY_RESTRICTION_DAILY_AVOIDED");
        Boolean oddEvenRestriction = (Boolean) data.get("KEY_RESTRICTION_ODD_EVEN_AVOIDED");
        // The one even-odd flag fills both of the last two arguments, matching the dialog, which
        // shows even and odd as a single switch.
        restrictions.setValue(new RestrictionSettingsEntity(dailyRestriction, oddEvenRestriction, oddEvenRestriction));
    }

    void loadRestrictions() {
        mapSettingsUseCase.loadSettings(disposables);
    }

    void saveRestrictions(boolean dailyAvoided, boolean evenOddAvoided) {
        // The even-odd choice is passed twice, once for even and once for odd.
        RestrictionSettingsEntity newRestrictions = new RestrictionSettingsEntity(dailyAvoided, evenOddAvoided, evenOddAvoided);
        // Before any value is published, the comparison is against null, so under the equals
        // contract a save is attempted.
        if (!newRestrictions.equals(restrictions.getValue())) {
            RoutingDataEntity routeData = appContainer.getRoutingStore().getRoutingData();
            if (routeData != null)
                saveRestrictionUseCase.saveRestrictions(routeData, newRestrictions, disposables);
        }
        // Set on every call, whether a save was started or skipped for an unchanged value or
        // missing routing data, so the dialog reacts the same way in each case.
        saved.setValue(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        appContainer.unregister(this);
    }
}
