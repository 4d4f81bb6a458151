/*
 * Creates ViewModels by looking up the requested class in an injected map of providers and asking
 * the matching provider for an instance.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public class MultiViewModelFactory implements ViewModelProvider.Factory {

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

  public MultiViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    this.creators = creators;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Provider<T> creator = (HandlerProvider) creators.get(modelClass);
    if (creator != null) {
      return creator.get();
    }
    throw new IllegalArgumentException("Unknown ViewModel class");
  }
}
