/*
 * Starts one camera or gallery request from onCreate and turns the answer in onActivityResult into
 * a result for the caller. On the camera path, the photo goes to a temp file in the cache dir.
 * That file's path is kept in cameraFile and survives recreation through the saved state. On the
 * gallery path, the returned content URI is copied into a fresh cache file.
 */
package ir.obredex.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import imagepicker.ImageSource
import java.io.File

/**
 * Takes a photo or picks one from the gallery, as the extras of app.res.ids.ImagePicker say, and
 * returns the image copied into the cache: its path in "extra.file_path" (RESULT_OK), or a message
 * in "extra.error" (result 64). Cancelling returns RESULT_CANCELED.
 */
class ImagePickerActivity : Activity() {

    /**
     * The temp file the camera writes into; it stays null on the gallery path.
     */
    private var cameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraFile = savedInstanceState?.getString(KEY_CAMERA_FILE)?.let(::File)
        // A recreated activity already has its request in flight, so it only restores cameraFile
        // and waits for the result.
        if (savedInstanceState != null) return
        // A missing or unknown source falls back to the gallery.
        val source = intent.getSerializableExtra("extra.image_provider") as? ImageSource ?: ImageSource.GALLERY
        if (source == ImageSource.CAMERA) {
            val file = File.createTempFile("camera_", ".jpg", cacheDir)
            cameraFile = file
            startActivityForResult(
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)),
                REQUEST_PICK
            )
        } else {
            val mimeTypes = intent.getStringArrayExtra("extra.mime_types")
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            if (!mimeTypes.isNullOrEmpty()) pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            startActivityForResult(pick, REQUEST_PICK)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraFile?.let { outState.putString(KEY_CAMERA_FILE, it.path) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED)
        } else {
            try {
                val uri = data?.data
                // A returned URI wins and is copied. Otherwise the camera file counts only if it
                // is non-empty, so a zero-byte file gives the "No image taken" error.
                val file = if (uri != null) copyToCache(uri) else cameraFile!!.takeIf { it.length() > 0 }
                    ?: throw IllegalStateException("No image taken")
                // The path is returned as a one-element String array, not a plain string.
                setResult(RESULT_OK, Intent().putExtra("extra.file_path", arrayOf(file.path)))
            } catch (e: Exception) {
                // Any failure, such as an unreadable URI, returns RESULT_ERROR with the
                // exception's message.
                setResult(RESULT_ERROR, Intent().putExtra("extra.error", e.message))
            }
        }
        finish()
    }

    /**
     * Copies the content at uri into a new cache file and closes both streams; a null stream from
     * the resolver becomes an error.
     */
    private fun copyToCache(uri: Uri): File {
        val file = File.createTempFile("picked_", ".jpg", cacheDir)
        (contentResolver.openInputStream(uri) ?: throw IllegalStateException("Cannot open $uri")).use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }

    private companion object {
        const val REQUEST_PICK = 1
        const val RESULT_ERROR = 64
        const val KEY_CAMERA_FILE = "camera_file"
    }
}
