/*
 * Writes the factory into the fragment's package-private field. It must run before onViewCreated
 * uses that field.
 */
package ir.obredex.presentation.routing.feedback;

import androidx.lifecycle.ViewModelProvider;

public final class FeedbackEntryDialogFragmentInjector {
    public static void injectViewModelFactory(
            FeedbackEntryDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
