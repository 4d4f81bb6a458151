package ui;

import androidx.lifecycle.ViewModel;

import common.StringMapper;

/**
 * errorHandler is not final, so subclasses may reassign it.
 */
public class BaseStateViewModel extends ViewModel {
    protected StringMapper errorHandler;

    public BaseStateViewModel(StringMapper errorHandler) {
        this.errorHandler = errorHandler;
    }
}
