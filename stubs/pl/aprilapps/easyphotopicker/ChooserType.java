// Stand-in for the EasyImage image picker library (pl.aprilapps.easyphotopicker), which Maven
// Central does not serve: only what the app calls.
package pl.aprilapps.easyphotopicker;

public enum ChooserType {
    CAMERA_AND_GALLERY,
    CAMERA_AND_DOCUMENTS
}
