/*
 * Backs a screen for reporting a point of interest. It offers the current POI's report options and
 * enables submission only while at least one option is selected. Submitting sends the selected
 * options with the POI id through the use case. The outcome comes back as an app bus event of type
 * 2000. Its sub-code 5 or 6 ends loading, re-enables submit and publishes a one-shot success or
 * error message.
 */
package ir.obredex.presentation.poi.report;

import androidx.lifecycle.MutableLiveData;

import ir.obredex.R;
import app.livedata.SingleLiveEvent;
import ir.obredex.AppContainer;
import ir.obredex.domain.store.BusEvent;
import ir.obredex.domain.store.PoiStore;
import ir.obredex.domain.action.poi.PoiDetailsUseCase;
import ir.obredex.domain.entity.poi.PoiDetailsEntity;
import ir.obredex.domain.entity.poi.PoiReportOption;
import ir.obredex.domain.AppEventListener;
import ir.obredex.presentation.BaladViewModel;
import ir.obredex.presentation.ResourceProvider;

import java.util.List;

public class PoiReportViewModel extends BaladViewModel implements AppEventListener {
    private final PoiDetailsUseCase reportUseCase;
    PoiStore poiStore;
    AppContainer eventBus;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    MutableLiveData<List<PoiReportOption>> reportOptions = new MutableLiveData<>();
    MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    SingleLiveEvent<String> successMessage = new SingleLiveEvent<>();
    SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Expects the POI store to already hold details, because the report options are read from them
     * with no null check. Submit starts disabled until a non-empty selection arrives through
     * onSelectionChanged.
     */
    public PoiReportViewModel(ResourceProvider resources, AppContainer eventBus, PoiDetailsUseCase reportUseCase) {
        super(resources);
        this.eventBus = eventBus;
        this.reportUseCase = reportUseCase;
        eventBus.register(this);
        poiStore = eventBus.getPoiStore();

        List<PoiReportOption> options = poiStore.getPoiDetails().getReportOptions();
        reportOptions.a(options);
        submitEnabled.setValue(false);
    }

    /**
     * Any non-empty list enables submit and an empty one disables it; the list itself is not kept
     * here, so submitReport must be handed the same selection.
     */
    public void onSelectionChanged(List<PoiReportOption> selectedOptions) {
        if (selectedOptions.size() > 0) {
            submitEnabled.setValue(true);
        } else {
            submitEnabled.setValue(false);
        }
    }

    /**
     * Ignores null or empty selections and a missing POI. Otherwise it shows loading and disables
     * submit, and both stay so until onPoiEvent sees code 5 or 6.
     */
    public void submitReport(List<PoiReportOption> selectedOptions) {
        if (selectedOptions == null || selectedOptions.size() == 0) {
            return;
        }

        PoiDetailsEntity poi = poiStore.getPoiDetails();
        if (poi == null) {
            return;
        }

        loading.setValue(true);
        submitEnabled.setValue(false);
        reportUseCase.reportPoi(poi.getId(), selectedOptions, disposables);
    }

    @Override
    public void onEvent(BusEvent event) {
        int type = event.getType();
        if (type == 2000) {
            onPoiEvent(event.getCode());
        }
    }

    /**
     * Handle app event based on its sub code
     *
     * @param event event sub code
     */
    private void onPoiEvent(int event) {
        switch (event) {
            case 5:
                loading.setValue(false);
                submitEnabled.setValue(true);
                successMessage.a(resourceProvider.getText(R.string.poi_report_success));
                break;
            case 6:
                loading.setValue(false);
                submitEnabled.setValue(true);
                // The error text is looked up from the resource id that the store holds for the
                // failure.
                errorMessage.a(resourceProvider.getText(poiStore.getError()));
                break;
        }
    }

    @Override
    protected void b() {
        eventBus.unregister(this);
        disposables.dispose();
        super.b();
    }
}
