package ui;

import app.history2.BaseFragment2;

import androidx.lifecycle.Z_2;

public final class LifecycleBinder {
    public static void bindStore(BaseFragment2 fragment, Z_2.c_2 store) {
        // Writes the fragment field directly and replaces any value already set.
        fragment.viewModelFactory = store;
    }
}
