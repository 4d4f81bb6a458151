/*
 * Static helper that hands a ViewModelProvider.Factory to a BaseLayoutFragment by assigning its
 * viewModelFactory field.
 */
package ui;

import app.history2.BaseLayoutFragment;

import androidx.lifecycle.ViewModelProvider;

public final class LifecycleBinder {
    public static void bindStore(BaseLayoutFragment fragment, ViewModelProvider.Factory store) {
        fragment.viewModelFactory = store;
    }
}
