/*
 * Dagger factory for SavedPlaceEditViewModel. create keeps six providers, and get reads each once
 * per call and passes the values to newInstance, which forwards them unchanged to the view model
 * constructor, so every get yields a new view model. The app.routing.SavedPlacesViewModel type is
 * written out in full because a class with the same simple name lives in this package, and the
 * bare name would resolve to that one.
 */
package app.component.screen;

import app.res.AppComponent;

import app.routing.GetSavedPlacesActionCreator;
import app.routing.DeleteSavedPlaceActionCreator;
import app.routing.EditSavedPlaceActionCreator;

import app.store.SavedPlacesStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedPlaceEditViewModelFactory implements Factory<SavedPlaceEditViewModel> {
    /**
     * Supplies the AppComponent, the first constructor argument.
     */
    private final Provider<AppComponent> appResources;
    private final Provider<GetSavedPlacesActionCreator> getSavedPlacesActionCreator;
    private final Provider<DeleteSavedPlaceActionCreator> deleteSavedPlaceActionCreator;
    private final Provider<EditSavedPlaceActionCreator> editSavedPlaceActionCreator;
    /**
     * Supplies an app.routing.SavedPlacesViewModel, the fifth constructor argument, not the view
     * model this package declares.
     */
    private final Provider<app.routing.SavedPlacesViewModel> savedPlacesActionCreator;
    /**
     * Supplies the SavedPlacesStateHolder, the last constructor argument.
     */
    private final Provider<SavedPlacesStateHolder> savedPlacesStateHolder;

    private SavedPlaceEditViewModelFactory(Provider<AppComponent> appResources, Provider<GetSavedPlacesActionCreator> getSavedPlacesActionCreator, Provider<DeleteSavedPlaceActionCreator> deleteSavedPlaceActionCreator, Provider<EditSavedPlaceActionCreator> editSavedPlaceActionCreator, Provider<app.routing.SavedPlacesViewModel> savedPlacesActionCreator, Provider<SavedPlacesStateHolder> savedPlacesStateHolder) {
        this.appResources = appResources;
        this.getSavedPlacesActionCreator = getSavedPlacesActionCreator;
        this.deleteSavedPlaceActionCreator = deleteSavedPlaceActionCreator;
        this.editSavedPlaceActionCreator = editSavedPlaceActionCreator;
        this.savedPlacesActionCreator = savedPlacesActionCreator;
        this.savedPlacesStateHolder = savedPlacesStateHolder;
    }

    public static SavedPlaceEditViewModelFactory create(Provider<AppComponent> provider, Provider<GetSavedPlacesActionCreator> provider2, Provider<DeleteSavedPlaceActionCreator> provider3, Provider<EditSavedPlaceActionCreator> provider4, Provider<app.routing.SavedPlacesViewModel> provider5, Provider<SavedPlacesStateHolder> provider6) {
        return new SavedPlaceEditViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds from ready instances; the parameter order must match the SavedPlaceEditViewModel
     * constructor: resources, get, delete and edit action creators, routing view model, state
     * holder.
     */
    public static SavedPlaceEditViewModel newInstance(AppComponent appResources, GetSavedPlacesActionCreator getSavedPlacesActionCreator, DeleteSavedPlaceActionCreator deleteSavedPlaceActionCreator, EditSavedPlaceActionCreator editSavedPlaceActionCreator, app.routing.SavedPlacesViewModel savedPlacesActionCreator, SavedPlacesStateHolder savedPlacesStateHolder) {
        return new SavedPlaceEditViewModel(appResources, getSavedPlacesActionCreator, deleteSavedPlaceActionCreator, editSavedPlaceActionCreator, savedPlacesActionCreator, savedPlacesStateHolder);
    }

    @Override
    public SavedPlaceEditViewModel get() {
        // Each call reads all six providers left to right before the constructor runs; if one
        // throws, no view model is built.
        return newInstance(this.appResources.get(), this.getSavedPlacesActionCreator.get(), this.deleteSavedPlaceActionCreator.get(), this.editSavedPlaceActionCreator.get(), this.savedPlacesActionCreator.get(), this.savedPlacesStateHolder.get());
    }
}
