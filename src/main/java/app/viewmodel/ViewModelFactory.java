package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import Qb.a_2;

import java.util.Map;

public class ViewModelFactory implements ViewModelProvider.Factory {
    private Map<Class<? extends ViewModel>, a_2<ViewModel>> creators;

    public ViewModelFactory(Map<Class<? extends ViewModel>, a_2<ViewModel>> creators) {
        this.creators = creators;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Lookup is by exact class, so a subclass of a registered ViewModel is not matched.
        final a_2<ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // The unchecked cast relies on each map key being paired with a creator of that same
        // class.
        return (T) creator.get();
    }
}
