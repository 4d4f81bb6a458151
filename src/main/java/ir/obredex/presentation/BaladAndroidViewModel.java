/*
 * Base Android view model that keeps the application through AndroidViewModel, plus an
 * AppContainer and a ResourceProvider held in protected fields for subclasses.
 */
package ir.obredex.presentation;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;

import ir.obredex.AppContainer;

public class BaladAndroidViewModel extends AndroidViewModel {
    protected final AppContainer appComponent;
    protected ResourceProvider settings;

    public BaladAndroidViewModel(Application application,
                                 AppContainer appComponent,
                                 ResourceProvider settings) {
        super(application);
        this.appComponent = appComponent;
        this.settings = settings;
    }


}
