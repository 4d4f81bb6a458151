package ui;

import androidx.lifecycle.W_2;

import common.StringMapper;

/**
 * errorHandler is not final, so subclasses may reassign it.
 */
public class BaseStateViewModel extends W_2 {
    protected StringMapper errorHandler;

    public BaseStateViewModel(StringMapper errorHandler) {
        this.errorHandler = errorHandler;
    }
}
