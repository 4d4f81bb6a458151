package app.component.screen;

import app.res.AppResources;

import app.routing.GetSavedPlacesActionCreator;
import app.routing.DeleteSavedPlaceActionCreator;
import app.routing.EditSavedPlaceActionCreator;
import app.routing.SavedPlacesActionCreator;

import app.store.SavedPlacesStateHolder;

import i3.e_2;
import i3.i_2;

/**
 * Supplies SavedPlaceEditViewModel from six sources: resources, four saved-place action creators
 * and the saved-places state holder. The sources are not called when the factory is made, only
 * inside get().
 */
public final class MapScreenComponentFactory implements e_2<SavedPlaceEditViewModel> {
    private final i_2<AppResources> appResources;
    private final i_2<GetSavedPlacesActionCreator> getSavedPlacesActionCreator;
    private final i_2<DeleteSavedPlaceActionCreator> deleteSavedPlaceActionCreator;
    private final i_2<EditSavedPlaceActionCreator> editSavedPlaceActionCreator;
    private final i_2<SavedPlacesActionCreator> savedPlacesActionCreator;
    private final i_2<SavedPlacesStateHolder> savedPlacesStateHolder;

    /**
     * Private, so construction always goes through create() with the same six-argument order.
     */
    private MapScreenComponentFactory(i_2<AppResources> appResources, i_2<GetSavedPlacesActionCreator> getSavedPlacesActionCreator, i_2<DeleteSavedPlaceActionCreator> deleteSavedPlaceActionCreator, i_2<EditSavedPlaceActionCreator> editSavedPlaceActionCreator, i_2<SavedPlacesActionCreator> savedPlacesActionCreator, i_2<SavedPlacesStateHolder> savedPlacesStateHolder) {
        this.appResources = appResources;
        this.getSavedPlacesActionCreator = getSavedPlacesActionCreator;
        this.deleteSavedPlaceActionCreator = deleteSavedPlaceActionCreator;
        this.editSavedPlaceActionCreator = editSavedPlaceActionCreator;
        this.savedPlacesActionCreator = savedPlacesActionCreator;
        this.savedPlacesStateHolder = savedPlacesStateHolder;
    }

    public static MapScreenComponentFactory create(i_2<AppResources> provider, i_2<GetSavedPlacesActionCreator> provider2, i_2<DeleteSavedPlaceActionCreator> provider3, i_2<EditSavedPlaceActionCreator> provider4, i_2<SavedPlacesActionCreator> provider5, i_2<SavedPlacesStateHolder> provider6) {
        return new MapScreenComponentFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Takes ready instances and is shared with get(). Both paths pass the six values in the same
     * order to SavedPlaceEditViewModel.
     */
    public static SavedPlaceEditViewModel newInstance(AppResources appResources, GetSavedPlacesActionCreator getSavedPlacesActionCreator, DeleteSavedPlaceActionCreator deleteSavedPlaceActionCreator, EditSavedPlaceActionCreator editSavedPlaceActionCreator, SavedPlacesActionCreator savedPlacesActionCreator, SavedPlacesStateHolder savedPlacesStateHolder) {
        return new SavedPlaceEditViewModel(appResources, getSavedPlacesActionCreator, deleteSavedPlaceActionCreator, editSavedPlaceActionCreator, savedPlacesActionCreator, savedPlacesStateHolder);
    }

    /**
     * Calls all six sources afresh each time, left to right, and returns a new view model per
     * call. A source that throws stops the remaining ones from being called.
     */
    @Override
    public SavedPlaceEditViewModel get() {
        return newInstance(this.appResources.get(), this.getSavedPlacesActionCreator.get(), this.deleteSavedPlaceActionCreator.get(), this.editSavedPlaceActionCreator.get(), this.savedPlacesActionCreator.get(), this.savedPlacesStateHolder.get());
    }
}
