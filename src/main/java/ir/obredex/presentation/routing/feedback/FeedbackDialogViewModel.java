/*
 * Holds the feedback sheet's state. load picks positive or negative options from the routing
 * store's current route feedback, and toggleOption and setComment change the selection and
 * comment, each followed by a recompute of submit enablement. submit combines the stored request
 * with the user's choices into a UserFeedbackEntity and hands it to RouteFeedbackViewModel;
 * satisfied feedback also prompts for an app review. The options LiveData doubles as the "loaded"
 * marker: it stays null when load finds nothing, and submit then does nothing.
 */
package ir.obredex.presentation.routing.feedback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.geo.StringResolver;

import app.history2.BaseViewModel;

import ir.obredex.domain.entity.routing.feedback.FeedbackOptionEntity;
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity;
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity;
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity;

import java.util.ArrayList;
import java.util.List;

import app.livedata.SingleLiveEvent;

import app.pool.Pair2;

import app.config.presenter.AppInitPresenter;

import app.res.AppComponent;
import app.res.StringResources;

import app.navigation.session.RouteFeedbackViewModel;

import com.mapbox.core.utils.TextUtils;

public class FeedbackDialogViewModel extends BaseViewModel {

    private final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<FeedbackOptionItem>> optionsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> submitEnabledLiveData = new MutableLiveData<>();
    private final SingleLiveEvent<Boolean> dismissEvent = new SingleLiveEvent<>();

    private final AppComponent appComponent;
    private final RouteFeedbackViewModel feedbackViewModel;
    private final AppInitPresenter appInitPresenter;

    /**
     * Set only in load, after feedback was found. submit reads it both for the entity and for the
     * review prompt.
     */
    private boolean satisfied;
    /**
     * Stays null until the first text change, so a user who never types submits a null comment.
     */
    private String comment = null;

    FeedbackDialogViewModel(StringResolver stringResolver, AppComponent appComponent, RouteFeedbackViewModel feedbackViewModel, AppInitPresenter appInitPresenter) {
        super(stringResolver);
        this.appComponent = appComponent;
        this.feedbackViewModel = feedbackViewModel;
        this.appInitPresenter = appInitPresenter;
    }

    /**
     * Iterates the options without a null check. The fragment calls load before it attaches the
     * text watcher and the adapter's click listener, so the options are set before this runs.
     */
    private boolean hasSelection() {
        for (FeedbackOptionItem item : optionsLiveData.getValue()) {
            if (item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Submit is enabled when the comment has text or at least one option is selected. For example,
     * comment "ok" with nothing selected gives true, and comment "" with nothing selected gives
     * false.
     */
    private void updateSubmitEnabled() {
        submitEnabledLiveData.setValue(!TextUtils.isEmpty(comment) || hasSelection());
    }

    private void requestDismiss() {
        dismissEvent.setValue(true);
    }

    private List<FeedbackOptionEntity> getSelectedOptions() {
        List<FeedbackOptionEntity> result = new ArrayList<>();
        for (FeedbackOptionItem item : optionsLiveData.getValue()) {
            if (item.isSelected()) {
                result.add(item.getOption());
            }
        }
        return result;
    }

    /**
     * Every option starts unselected.
     */
    private List<FeedbackOptionItem> toOptionItems(List<FeedbackOptionEntity> options) {
        List<FeedbackOptionItem> items = new ArrayList<>();
        for (FeedbackOptionEntity option : options) {
            items.add(new FeedbackOptionItem(option, false));
        }
        return items;
    }

    public LiveData<Boolean> getDismissEvent() {
        return dismissEvent;
    }

    public LiveData<List<FeedbackOptionItem>> getOptions() {
        return optionsLiveData;
    }

    public LiveData<Boolean> getSubmitEnabled() {
        return submitEnabledLiveData;
    }

    public LiveData<String> getTitle() {
        return titleLiveData;
    }

    void load(boolean satisfied) {
        // The store returns a pair of the request and its feedback definition. A missing pair or a
        // missing second element means there is nothing to ask, so the sheet is told to dismiss
        // and the options stay null.
        Pair2<FeedbackRequestEntity, RouteFeedBackEntity> pair = appComponent.getRoutingStore().getRouteFeedback();
        if (pair == null || pair.second == null) {
            requestDismiss();
            return;
        }
        // Recorded only past the null check, so satisfied stays false when the sheet is dismissed
        // early.
        this.satisfied = satisfied;
        if (satisfied) {
            titleLiveData.setValue(getStringMapper().getString(StringResources.satisfiedTitle));
            optionsLiveData.setValue(toOptionItems(pair.second.getPositives()));
        } else {
            titleLiveData.setValue(getStringMapper().getString(StringResources.unsatisfiedTitle));
            optionsLiveData.setValue(toOptionItems(pair.second.getNegatives()));
        }
    }

    void setComment(CharSequence s) {
        comment = s.toString();
        updateSubmitEnabled();
    }

    void toggleOption(int position) {
        if (optionsLiveData.getValue() == null) {
            return;
        }
        // Builds a new list with a new toggled item at the same index. For example, toggling index
        // 1 of [A, B, C] removes B and inserts the flipped copy back at 1. Because items are never
        // changed in place, the adapter's copy still holds the old selection, and its diff sees
        // the change.
        List<FeedbackOptionItem> update = new ArrayList<>(optionsLiveData.getValue());
        update.add(position, FeedbackOptionItem.toggled(update.remove(position)));
        optionsLiveData.setValue(update);
        updateSubmitEnabled();
    }

    void submit() {
        // options are only missing when load() found no feedback to ask for
        if (optionsLiveData.getValue() == null) {
            return;
        }
        // Re-reads the route feedback from the store instead of keeping it from load. The first
        // element, the request, supplies the session, route and progress values.
        FeedbackRequestEntity request = appComponent.getRoutingStore().getRouteFeedback().first;
        UserFeedbackEntity entity = new UserFeedbackEntity(
                request.getNavigationSessionId(),
                request.getDestinationSessionId(),
                request.getRouteId(),
                request.getRouteProgress(),
                satisfied,
                comment,
                getSelectedOptions()
        );
        feedbackViewModel.submitUserFeedback(entity);
        // The review prompt follows only satisfied feedback.
        if (satisfied) {
            appInitPresenter.promptToReviewApp();
        }
    }
}
