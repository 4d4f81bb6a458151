/*
 * Declares a Dagger AndroidInjector for PoiDeleteBottomSheet, whose nested Builder serves as its
 * factory.
 */
package app.alerts;

import app.poi.delete.PoiDeleteBottomSheet;

import dagger.android.AndroidInjector;

public interface PoiDeleteBottomSheetSubcomponent extends AndroidInjector<PoiDeleteBottomSheet> {

    interface Builder extends AndroidInjector.Factory<PoiDeleteBottomSheet> {

    }
}
