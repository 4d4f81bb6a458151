/*
 * Starts PoiActor work and turns the session's events into LiveData for the screens. loadPois and
 * deletePoi only issue requests. Results come back later through handleEvent, which reads the list
 * or the error from session.getPoiStore() and posts it. postValue lets handleEvent run on any
 * thread. errorMessage and deleteSuccess are SingleLiveEvent, while poiNames and isLoading keep
 * their last value for new observers.
 */
package app.poi.delete;

import app.domain.PoiActor;
import app.geo.StringResolver;
import app.res.AppComponent;
import app.store.IntPair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.repository.MapEventHandler;
import app.livedata.SingleLiveEvent;

import ir.obredex.domain.entity.poi.PoiDeleteRequestEntity;

import java.util.List;

/**
 * Created in the constructor's subscribe to the session, and removed only in onCleared(). Every instance
 * stays registered until then.
 */
public class RemovePoiViewModel extends ViewModel implements MapEventHandler {


    public MutableLiveData<List<String>> poiNames = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> deleteSuccess = new SingleLiveEvent<>();

    private AppComponent session;
    private PoiActor poiRepository;
    private StringResolver mapper;


    public RemovePoiViewModel(AppComponent session, PoiActor poiRepository, StringResolver mapper) {

        this.session = session;
        this.poiRepository = poiRepository;
        this.mapper = mapper;
        session.register(this);
    }

    @Override
    protected void onCleared() {
        session.unregister(this);
        super.onCleared();
    }

    public void loadPois() {
        poiRepository.fetchDeleteCauses();
    }

    public void deletePoi(String cause, String description) {
        // session.getPoiStore().getPoi() must be non-null when this runs, because its id is read
        // at call time.
        poiRepository.deletePoi(new PoiDeleteRequestEntity(cause, description),
                session.getPoiStore().getPoi().getId());
    }

    @Override
    public void handleEvent(IntPair key) {
        // Only the second value of the key is checked, and codes other than 13 to 16 are ignored.
        switch (key.getSecond()) {
            // causes loaded
            case 13:
                isLoading.postValue(false);
                poiNames.postValue(session.getPoiStore().getTags());
                break;
            // causes loading
            case 14:
                isLoading.postValue(true);
                break;
            // delete succeeded
            case 15:
                deleteSuccess.postValue(true);
                break;
            // delete failed
            case 16:
                errorMessage.postValue(mapper.errorMessage(session.getPoiStore().getError()));
                break;
        }

    }
}
