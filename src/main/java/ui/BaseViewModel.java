package ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.geo.StringResolver;
import app.res.AppComponent;

/**
 * appComponent is final, but stringResolver can be replaced by subclasses after construction.
 */
public class BaseViewModel extends AndroidViewModel {
    protected final AppComponent appComponent;
    protected StringResolver stringResolver;

    public BaseViewModel(Application application, AppComponent appComponent, StringResolver stringResolver) {
        super(application);
        this.appComponent = appComponent;
        this.stringResolver = stringResolver;
    }
}
