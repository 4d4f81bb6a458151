/*
 * ViewModel base holding a StringResolver in a protected field that subclasses can read or
 * replace.
 */
package ui;

import androidx.lifecycle.ViewModel;

import app.geo.StringResolver;

public class BaseStateViewModel extends ViewModel {
    protected StringResolver errorHandler;

    public BaseStateViewModel(StringResolver errorHandler) {
        this.errorHandler = errorHandler;
    }
}
