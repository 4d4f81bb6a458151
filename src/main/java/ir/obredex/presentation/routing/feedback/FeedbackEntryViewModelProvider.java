/*
 * Dagger factory for FeedbackEntryViewModel with no dependencies. One factory instance is created
 * lazily inside InstanceHolder on the first getInstance call, while get still builds a new view
 * model on every call.
 */
package ir.obredex.presentation.routing.feedback;

import dagger.internal.Factory;

public final class FeedbackEntryViewModelProvider implements Factory<FeedbackEntryViewModel> {
    public static FeedbackEntryViewModelProvider getInstance() {
        return FeedbackEntryViewModelProvider.InstanceHolder.INSTANCE;
    }

    public static FeedbackEntryViewModel newViewModel() {
        return new FeedbackEntryViewModel();
    }

    @Override
    public FeedbackEntryViewModel get() {
        return newViewModel();
    }

    private static final class InstanceHolder {
        static final FeedbackEntryViewModelProvider INSTANCE = new FeedbackEntryViewModelProvider();
    }
}
