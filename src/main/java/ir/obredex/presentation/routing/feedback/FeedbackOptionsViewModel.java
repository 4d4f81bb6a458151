/*
 * Drives the route-feedback options screen. loadOptions fills the title and a list of unselected
 * options from the feedback held in the routing store. toggleOption and setFreeText update the
 * selection and the free text, and each recomputes submitEnabled, which is true when the free text
 * is non-blank or any option is selected. submitFeedback sends the selected options together with
 * the stored request data through the interactor. setFreeText with blank text, and submitFeedback,
 * both iterate the option list, so loadOptions must have filled it first.
 */
package ir.obredex.presentation.routing.feedback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.obredex.AppContainer;
import ir.obredex.R;
import app.livedata.SingleLiveEvent;
import ir.obredex.domain.action.routing.FeedbackInteractor;
import ir.obredex.domain.entity.routing.feedback.FeedbackOptionEntity;
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity;
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity;
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity;
import ir.obredex.domain.util.StringUtils;
import ir.obredex.presentation.BaladViewModel;
import ir.obredex.presentation.ResourceProvider;

import java.util.ArrayList;
import java.util.List;

public class FeedbackOptionsViewModel extends BaladViewModel {

    private AppContainer appState;
    private FeedbackInteractor feedbackInteractor;

    private MutableLiveData<String> title = new MutableLiveData<>();
    private MutableLiveData<List<FeedbackOptionItem>> options = new MutableLiveData<>();
    private MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    private SingleLiveEvent<Boolean> noneSelected = new SingleLiveEvent<>();

    private String freeText = null;
    /**
     * Records whether positive or negative options were loaded. It is sent unchanged as the
     * sentiment of the feedback.
     */
    private boolean positive;

    FeedbackOptionsViewModel(ResourceProvider builder, AppContainer appState, FeedbackInteractor feedbackInteractor) {
        super(builder);
        this.appState = appState;
        this.feedbackInteractor = feedbackInteractor;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public LiveData<List<FeedbackOptionItem>> getOptions() {
        return options;
    }

    public LiveData<Boolean> getNoneSelected() {
        return noneSelected;
    }

    void loadOptions(boolean multi) {
        // When no feedback entity is stored, a none-selected event is posted and the title,
        // options and sentiment keep their previous values.
        RouteFeedBackEntity routeFeedBackEntity = appState.getRoutingStore().getFeedback().b;
        if (routeFeedBackEntity == null) {
            emitNoneSelected();
            return;
        }
        this.positive = multi;
        // True loads the positive options under the liked question, and false loads the negative
        // options under the disliked question.
        if (multi) {
            title.b(resourceProvider.getText(R.string.what_did_you_like));
            this.options.b(toOptionItems(routeFeedBackEntity.getPositives()));
        } else {
            title.b(resourceProvider.getText(R.string.what_did_not_you_like));
            this.options.b(toOptionItems(routeFeedBackEntity.getNegatives()));
        }
    }

    private List<FeedbackOptionItem> toOptionItems(List<FeedbackOptionEntity> feedbackOptions) {
        List<FeedbackOptionItem> optionItems = new ArrayList<>();
        // Every option starts unselected, so submit stays disabled until the user toggles an
        // option or types text.
        for (FeedbackOptionEntity feedbackOption : feedbackOptions) {
            optionItems.add(new FeedbackOptionItem(feedbackOption, false));
        }
        return optionItems;
    }

    private void emitNoneSelected() {
        noneSelected.postValue(true);
    }

    void toggleOption(int position) {
        if (options.getValue() == null) {
            return;
        }
        // The list is copied and the item is replaced at the same index, so observers receive a
        // new list with the order unchanged. The position must lie within the list.
        List<FeedbackOptionItem> updatedList = new ArrayList<>(options.getValue());
        FeedbackOptionItem item = updatedList.remove(position);
        updatedList.add(position, FeedbackOptionItem.toggle(item));
        options.setValue(updatedList);
        updateSubmitEnabled();
    }

    void submitFeedback() {
        FeedbackRequestEntity feedbackRequest = appState.getRoutingStore().getFeedback().a;
        assert feedbackRequest != null;
        // The session id, route id and progress come from the stored request. The sentiment, free
        // text and selected options come from this object's state.
        UserFeedbackEntity userFeedback = new UserFeedbackEntity(
            feedbackRequest.getDestinationSessionId(),
            feedbackRequest.getRouteId(),
            feedbackRequest.getRouteProgress(),
            positive,
            freeText,
            getSelectedOptions()
        );
        feedbackInteractor.sendFeedback(userFeedback);
    }

    private List<FeedbackOptionEntity> getSelectedOptions() {
        List<FeedbackOptionEntity> selectedFeedbackOptions = new ArrayList<>();
        for (FeedbackOptionItem feedbackOptionItem : options.getValue()) {
            if (feedbackOptionItem.isSelected()) {
                selectedFeedbackOptions.add(feedbackOptionItem.getOption());
            }
        }
        return selectedFeedbackOptions;
    }

    private boolean hasSelection() {
        for (FeedbackOptionItem feedbackOptionItem : options.getValue()) {
            if (feedbackOptionItem.isSelected()) {
                return true;
            }
        }
        return false;
    }

    void setFreeText(CharSequence text) {
        freeText = text.toString();
        updateSubmitEnabled();
    }

    private void updateSubmitEnabled() {
        // Free text is checked first, so non-blank text enables submit without scanning the
        // options.
        submitEnabled.b(!StringUtils.isBlank(freeText) || hasSelection());
    }

}
