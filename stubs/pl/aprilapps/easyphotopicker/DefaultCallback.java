// Stand-in for the EasyImage image picker library (pl.aprilapps.easyphotopicker), which Maven
// Central does not serve: only what the app calls.
package pl.aprilapps.easyphotopicker;

/** Receives the outcome of a pick; cancel and error do nothing unless overridden. */
public abstract class DefaultCallback {

    public abstract void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

    public void onCanceled(MediaSource source) {
    }

    public void onImagePickerError(Throwable error, MediaSource source) {
    }
}
