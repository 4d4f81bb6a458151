package ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.resource.Dispatcher2;

import common.StringMapper;

/**
 * repository is final, but errorMapper can be replaced by subclasses after construction.
 */
public class BaseViewModel extends AndroidViewModel {
    protected final Dispatcher2 repository;
    protected StringMapper errorMapper;

    public BaseViewModel(Application application, Dispatcher2 repository, StringMapper errorMapper) {
        super(application);
        this.repository = repository;
        this.errorMapper = errorMapper;
    }
}
