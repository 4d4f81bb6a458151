/*
 * Builds and launches an image-picking activity and decodes what it returns. A Builder made from
 * an activity or a fragment collects options. Then pick or pickForResult either starts the picker
 * at once or, while the source is still BOTH, first shows a chooser dialog. Choosing a source
 * stores it, fires onSelected and then starts the picker. Options travel as Intent extras under
 * keys defined in the companion object. The caller passes its activity result to handleResult,
 * which delivers file paths on success or an exception on error, and does so only for the default
 * request code.
 */
package app.res.ids

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.reports.AppLogger
import imagepicker.ImageSource
import imagepicker.ProviderChooser
import ir.obredex.imagepicker.ImagePickerActivity
import ir.obredex.imagepicker.ImagePickerException

class ImagePicker {

    /**
     * Fields start as one image, no crop, zero width, height, crop and size values, source BOTH,
     * no save directory and no callbacks.
     */
    class Builder(private val activity: Activity) {
        private var fragment: Fragment? = null

        private var allowMultiple: Boolean = false

        private var allowPersistableUriPermission: Boolean = false

        private var forceInternalStorage: Boolean = false

        private var saveDirectory: String? = null

        private var imageProvider: ImageSource = ImageSource.BOTH

        private var maxWidth: Int = 0
        private var maxHeight: Int = 0

        private var crop: Boolean = false
        private var cropX: Float = 0f
        private var cropY: Float = 0f

        private var onSelected: ((ImageSource) -> Unit)? = null
        private var onPermissionDenied: (() -> Unit)? = null
        private var onCancel: (() -> Unit)? = null

        private var mimeTypes = emptyArray<String>()

        private var maxSizeBytes: Long = 0L

        /**
         * Keeps the fragment so that it, not the activity, receives the result; requireActivity
         * throws if the fragment is not attached.
         */
        constructor(fragment: Fragment) : this(fragment.requireActivity()) {
            this.fragment = fragment
        }

        /**
         * The chooser gets a lambda that routes the choice back through onProviderChosen with the
         * same request code. The permission-denied and cancel callbacks are passed as they are and
         * may be null.
         */
        private fun showProviderChooser(requestCode: Int) {
            ProviderChooser.showDialog(

                activity,
                { onProviderChosen(imageSource = it, builder = this, requestCode = requestCode) },
                onPermissionDenied,
                onCancel
            )
        }

        private fun onProviderChosen(imageSource: ImageSource?,
                                     builder: Builder,
                                     requestCode: Int) {
            // A null choice does nothing. The source must be stored before startPicker, because
            // createExtras reads imageProvider; this way the picker gets the chosen source rather
            // than BOTH.
            if (imageSource != null) {
                builder.imageProvider = imageSource
                builder.onSelected?.invoke(imageSource)
                builder.startPicker(requestCode)
            }
        }

        private fun startPicker(requestCode: Int) {
            val intent = Intent(activity, ImagePickerActivity::class.java)
            intent.putExtras(createExtras())
            // A fragment-started activity returns its result to that fragment's onActivityResult;
            // otherwise the result goes to the activity's.
            if (fragment != null) {
                fragment?.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Writes every option, defaults included, so all keys are present; saveDirectory may be
         * written as null.
         */
        private fun createExtras(): Bundle {
            return Bundle().apply {
                putSerializable(Companion.EXTRA_IMAGE_PROVIDER, imageProvider)
                putStringArray(Companion.EXTRA_MIME_TYPES, mimeTypes)
                putBoolean(EXTRA_CROP, crop)
                putFloat(EXTRA_CROP_X, cropX)
                putFloat(EXTRA_CROP_Y, cropY)
                putInt(EXTRA_SAVE_MAX_WIDTH, maxWidth)
                putInt(EXTRA_SAVE_MAX_HEIGHT, maxHeight)
                putBoolean(EXTRA_IMAGE_ALLOW_MULTI, allowMultiple)
                putBoolean(EXTRA_IMAGE_ALLOW_PERSISTABLE_URI_PERMISSION,
                           allowPersistableUriPermission)
                putBoolean(EXTRA_IMAGE_FORCE_INTERNAL_STORAGE, forceInternalStorage)
                putLong(EXTRA_IMAGE_MAX_SIZE, maxSizeBytes)
                putString(EXTRA_SAVE_DIRECTORY, saveDirectory)
            }
        }

        fun allowMultiple(allowMultiple: Boolean): Builder {
            this.allowMultiple = allowMultiple
            return this
        }

        fun forceInternalStorage(forceInternalStorage: Boolean): Builder {
            this.forceInternalStorage = forceInternalStorage
            return this
        }

        fun mimeTypes(mimeTypes: Array<String>): Builder {
            this.mimeTypes = mimeTypes
            return this
        }

        fun setOnCancelListener(listener: () -> Unit): Builder {
            this@Builder.onCancel = listener
            return this
        }

        /**
         * Uses the default request code, which is the only one handleResult acts on.
         */
        fun pick() {
            pickForResult(REQUEST_CODE_DEFAULT)
        }

        fun pickForResult(requestCode: Int) {
            // With source BOTH the user first picks camera or gallery; any other source skips the
            // dialog.
            if (imageProvider == ImageSource.BOTH) {
                showProviderChooser(requestCode)
            } else {
                startPicker(requestCode)
            }
        }
    }

    companion object {
        fun fromFragment(fragment: Fragment): Builder = Builder(fragment)

        /**
         * Falls back to a fixed message when data is null or lacks the error extra.
         */
        fun getErrorMessage(data: Intent?): String =
            data?.getStringExtra(Companion.EXTRA_ERROR) ?: "Unknown Error!"

        /**
         * Call this from onActivityResult with its arguments. For the default code, RESULT_OK
         * passes the path array to onSuccess only when data and the path extra are both non-null.
         * RESULT_ERROR builds an exception from the error message, logs it, then calls onError if
         * one was given. Other result codes, such as a cancel, and other request codes do nothing.
         */
        fun handleResult(requestCode: Int,
                         resultCode: Int,
                         data: Intent?,
                         onError: ((ImagePickerException) -> Unit)? = null,
                         onSuccess: (Array<String>) -> Unit): Unit {
            when (requestCode) {
                // Result from ImagePickerActivity
                Companion.REQUEST_CODE_DEFAULT -> {
                    when (resultCode) {
                        // Image chosen successfully
                        Activity.RESULT_OK -> run {
                            data?.run {
                                val extra =
                                    getStringArrayExtra(Companion.EXTRA_FILE_PATH)
                                extra?.run {
                                    onSuccess(this)
                                }
                            }
                        }

                        Companion.RESULT_ERROR -> run {
                            val exception =
                                ImagePickerException(Companion.getErrorMessage(data))

                            AppLogger.instance().logException(exception)
                            onError?.run { invoke(exception) }
                        }
                    }
                }

                else -> {
                }
            }
        }

        /**
         * Request code sent by pick; handleResult ignores any other.
         */
        private const val REQUEST_CODE_DEFAULT = 2404

        /**
         * Key for the message that getErrorMessage reads.
         */
        private const val EXTRA_ERROR = "extra.error"

        /**
         * Intent data for returning array of image path
         */

        private const val EXTRA_FILE_PATH = "extra.file_path"

        /**
         * Intent data for setting maximum width of output after resizing (pixels)
         */

        private const val EXTRA_SAVE_MAX_WIDTH = "extra.max_width"

        /**
         * Intent data for setting maximum height of output after resizing (pixels)
         */

        private const val EXTRA_SAVE_MAX_HEIGHT = "extra.max_height"

        /**
         * Intent data for setting display of crop view
         */

        private const val EXTRA_CROP = "extra.crop"

        /**
         * Intent data for setting X for Crop image with aspect ratio
         */

        private const val EXTRA_CROP_X = "extra.crop_x"

        /**
         * Intent data for setting Y for Crop image with aspect ratio
         */

        private const val EXTRA_CROP_Y = "extra.crop_y"

        /**
         * Intent data for setting source: camera or gallery
         */

        private const val EXTRA_IMAGE_PROVIDER = "extra.image_provider"

        /**
         * Intent data for setting selecting multiple images or not
         */

        private const val EXTRA_IMAGE_ALLOW_MULTI = "extra.allow_multi"

        /**
         * Intent data for setting taking images with custom save directory or not
         */
        private const val EXTRA_SAVE_DIRECTORY = "extra.save_directory"

        /**
         * Intent data for picking images with custom mimetypes
         */

        private const val EXTRA_MIME_TYPES = "extra.mime_types"

        /**
         * Result code that handleResult treats as failure; it differs from Activity.RESULT_OK (-1)
         * and RESULT_CANCELED (0), so neither can be mistaken for it.
         */
        private const val RESULT_ERROR = 64

        private const val EXTRA_IMAGE_FORCE_INTERNAL_STORAGE = "extra.force_internal_storage"

        private const val EXTRA_IMAGE_ALLOW_PERSISTABLE_URI_PERMISSION = "extra.allow_persistable_uri_permission"

        /**
         * Carries maxSizeBytes as a Long; 0 is sent unless another value is set.
         */
        private const val EXTRA_IMAGE_MAX_SIZE = "extra.image_max_size"

    }
}
