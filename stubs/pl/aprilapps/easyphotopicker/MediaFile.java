// Stand-in for the EasyImage image picker library (pl.aprilapps.easyphotopicker), which Maven
// Central does not serve: only what the app calls.
package pl.aprilapps.easyphotopicker;

import android.net.Uri;

import java.io.File;

/** A picked image: where it came from and the local copy the app reads. */
public class MediaFile {
    private final Uri uri;
    private final File file;

    public MediaFile(Uri uri, File file) {
        this.uri = uri;
        this.file = file;
    }

    public Uri getUri() {
        return uri;
    }

    public File getFile() {
        return file;
    }
}
