/*
 * Base ViewModel holding a ResourceProvider in a protected field for subclasses.
 */
package ir.obredex.presentation;

import androidx.lifecycle.ViewModel;

public class BaladViewModel extends ViewModel {
    protected ResourceProvider settings;

    public BaladViewModel(ResourceProvider settings) {
        this.settings = settings;
    }
}
