/*
 * Screen for editing the user's profile: name, bio, a read-only phone row and the profile picture.
 * ProfileViewModel2 holds the state. The fragment forwards each text edit to it through two
 * TextWatchers, hands it saves, deletions and image uploads, and renders what its LiveData and
 * SingleLiveEvent fields emit. Picking a picture runs through a camera permission check,
 * ImagePicker and a square UCrop step, and the cropped path goes to uploadImage. setupListeners
 * and observeViewModel need the binding made in onCreateView, and onDestroyView nulls it, so all
 * view work must fall between those callbacks.
 */
package profile

import android.Manifest
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.R
import app.history2.BaseLayoutFragment
import com.squareup.picasso.Picasso
import com.yalantis.ucrop.UCrop
import app.ui.binding.ToolbarFormBinding2
import app.dialog.SheetDialog
import app.res.ids.ImagePicker
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UpdateProfileEntity
import timber.log.Timber
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.showSnackbar
import app.ui.util2.hideKeyboard
import java.io.File

class EditProfileFragment : BaseLayoutFragment() {

    /**
     * Non-null view of binding. It throws if read before onCreateView or after onDestroyView, so
     * every helper that uses it must run only while the view exists.
     */
    private val currentBinding get() = binding!!

    private var binding: ToolbarFormBinding2? = null

    /**
     * Created lazily with the injected viewModelFactory and scoped to this fragment. The view
     * model's init starts loading the profile, so the first access here also triggers that load.
     */
    private val viewModel: ProfileViewModel2 by lazy {
        ViewModelProvider(this, viewModelFactory)[ProfileViewModel2::class.java]
    }

    override fun getLayoutId(): Int = R.layout.fragment_edit_profile

    private fun setSaveButtonEnabled(it: Boolean) {
        currentBinding.btnSave.isEnabled = it
    }

    /**
     * Used for image upload errors. It cancels any pending Picasso load tagged for this screen so
     * that load cannot later overwrite the default picture set next, then shows the message.
     */
    private fun showImageError(message: String?) {
        Picasso.get().cancelTag("EditProfileFragment")
        currentBinding.imgProfile.setImageResource(R.drawable.img_default_profile)
        view?.showSnackbar(message!!)
    }

    private fun showImageLoading(loading: Boolean) {
        if (loading) currentBinding.frmUploadImageLoading.makeVisible() else currentBinding.frmUploadImageLoading.hideView(false)
    }

    /**
     * Shows the cropped local file at once, before the upload finishes. The tag lets
     * showImageError and bindProfile cancel this load.
     */
    private fun loadImageFile(it: String) {
        Picasso.get()
            .load(File(it))
            .tag("EditProfileFragment")
            .into(currentBinding.imgProfile)
    }

    /**
     * Every change is pushed to the view model, which recomputes whether Save is enabled. setText
     * in bindProfile fires this too, so loading a profile also syncs the view model's copy.
     */
    private val fullNameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let { viewModel.setFullName(it.toString()) }
        }
    }

    private val bioWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let { viewModel.setBio(it.toString()) }
        }
    }

    /**
     * Enables layout animations on the container, so rows that bindProfile shows or hides animate
     * instead of jumping. Tapping the picture and tapping the add label both lead to the same
     * permission-gated picking flow.
     */
    private fun setupListeners() = with(currentBinding) {
        profileContainer.layoutTransition.apply {
            enableTransitionType(LayoutTransition.CHANGE_APPEARING)
            enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            enableTransitionType(LayoutTransition.CHANGING)
        }
        btnSave.setOnClickListener {
            onSaveClicked(it)
        }
        toolbar.setOnRightButtonClickListener {
            onToolbarBackClicked(it)
        }
        etFullName.addTextChangedListener(fullNameWatcher)
        bioTv.addTextChangedListener(bioWatcher)
        imgProfile.setOnClickListener { onChangeImageClicked(it) }
        tvAddImage.setOnClickListener { onAddImageClicked(it) }
        tvDeleteImage.setOnClickListener { onDeleteImageClicked(it) }
    }

    /**
     * Sends the fields' current text as the update. The result comes back later as store events
     * through the view model, not from this call.
     */
    private fun onSaveClicked(view: View) = with(currentBinding) {
        val newFullName = etFullName.text.toString()
        val newBio = bioTv.text.toString()

        viewModel.submitProfile(
            UpdateProfileEntity(newFullName, newBio)
        )

        etFullName.hideKeyboard()
        bioTv.clearFocus()
    }

    private fun onToolbarBackClicked(view: View) = with(currentBinding) {
        etFullName.hideKeyboard()
        goBack()
    }

    private fun onChangeImageClicked(view: View) {
        requestCameraPermission()
    }

    private fun onAddImageClicked(view: View) {
        requestCameraPermission()
    }

    private fun onDeleteImageClicked(view: View) {
        showDeleteImageDialog()
    }

    /**
     * Logs through the view model, then launches the picker. The picked paths come back in
     * onActivityResult.
     */
    private fun openImagePicker() {
        viewModel.logScreenView()
        ImagePicker.fromFragment(this).pick()
    }

    /**
     * Bottom sheet that confirms removal. Its positive button asks the view model to delete the
     * image and closes the sheet. The refreshed profile arrives later through
     * editableProfileLiveData.
     */
    private fun showDeleteImageDialog() {
        val dialog = SheetDialog.createWithFlag(context!!)
        dialog.setTitle(getString(R.string.delete_profile_image_dialog_title))
        dialog.setMessage(getString(R.string.delete_profile_image_dialog_message))
            .setPositiveButtonResListener(R.string.deletion) {
                viewModel.exitEditing()
                dismiss()
            }
        dialog.show()
    }

    /**
     * If CAMERA is already granted, the picker opens at once. Otherwise the system asks the user,
     * and onRequestPermissionsResult continues the flow.
     */
    private fun requestCameraPermission() {

        val permissions = arrayOf(
            Manifest.permission.CAMERA
        )

        if (hasPermissions(permissions)) {
            openImagePicker()
        } else {
            requestPermissions(permissions, PERMISSION_REQUEST_CODE)
        }
    }


    /**
     * Fills the form from a profile. setName is false for profiles that follow a save or an image
     * change, so the name being typed is not replaced. The phone row is hidden only when
     * isFromGoogle is exactly true and phone is null. For example, isFromGoogle=null with
     * phone=null still shows the row, with an empty field.
     */
    private fun bindProfile(profileEntity: ProfileEntity, setName: Boolean = true)
        = with(currentBinding) {
        if (setName)
            etFullName.setText(profileEntity.fullName)
        if (profileEntity.isFromGoogle == true && profileEntity.phone == null) {
            tilPhone.hideView(false)
            lblChangePhone.hideView(false)
        } else {
            tilPhone.makeVisible()
            lblChangePhone.makeVisible()
            phoneTv.setText(profileEntity.phone)
        }
        // With an image URL, Picasso loads it over a placeholder and deletion is offered. Without
        // one, any tagged pending load is cancelled first so it cannot replace the default
        // picture.
        if (profileEntity.imageUrl != null) {
            Picasso.get().load(profileEntity.imageUrl)
                .placeholder(R.drawable.img_profile_placeholder)
                .into(imgProfile)
            tvDeleteImage.makeVisible()
        } else {
            Picasso.get().cancelTag("EditProfileFragment")
            imgProfile.setImageResource(R.drawable.img_default_profile)
            tvDeleteImage.hideView(false)
        }
        // A null bio clears the field instead of leaving old text. Either setText fires
        // bioWatcher.
        if (profileEntity.bio == null)
            bioTv.setText("")
        else
            bioTv.setText(profileEntity.bio)
    }

    /**
     * True only when every listed permission is granted. An empty array yields true.
     */
    private fun hasPermissions(permissions : Array<out String>): Boolean {
        return permissions.all { permission ->
            ContextCompat.checkSelfPermission(context!!, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Checks the permissions again instead of reading grantResults. If the user declined, nothing
     * happens and the picker stays closed.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                if (hasPermissions(permissions)) {
                    openImagePicker()
                }
            }
        }
    }

    /**
     * Takes the first picked path and renames that file beside itself to the name plus
     * _cropped.jpg. For example, dir/IMG_1.png becomes dir/IMG_1_cropped.jpg. That file is then
     * cropped in place, since the same URI is both source and destination. If the rename fails, no
     * crop starts and only a debug line is logged. The output is a 1:1 JPEG at quality 75, at most
     * 1024×1024, with the bottom controls hidden.
     */
    private fun cropPickedImage(paths: Array<String>) {
        val context = context
        if (context != null) {
            val mySrcFile = File(paths[0])
            val myDestFile = File(mySrcFile.parentFile, mySrcFile.nameWithoutExtension + "_cropped.jpg")
            if (mySrcFile.renameTo(myDestFile)) {
                val uCropTargetFileUri = Uri.fromFile(myDestFile)
                val options = com.yalantis.ucrop.UCrop.Options()
                options.setCompressionQuality(75)
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                options.setToolbarTitle("")
                options.setAllowedGestures(com.yalantis.ucrop.UCropActivity.SCALE, com.yalantis.ucrop.UCropActivity.SCALE, com.yalantis.ucrop.UCropActivity.SCALE)
                options.withMaxResultSize(1024, 1024)
                options.setHideBottomControls(true)

                val ucrop = com.yalantis.ucrop.UCrop.of(uCropTargetFileUri, uCropTargetFileUri)
                        .withAspectRatio(1F, 1F)
                // Starting with this fragment sends UCrop's result to this fragment's
                // onActivityResult under UCrop.REQUEST_CROP.
                ucrop.withOptions(options).start(context, this)
            } else Timber.d("Failed to prepare image for JPEG cropping")
        } else {
            Timber.e(NullPointerException("context is null in picker result"))
        }
    }

    /**
     * Delegates to the host activity's back handling. Nothing happens while the fragment is
     * detached.
     */
    private fun goBack() =
        activity?.onBackPressed()

    /**
     * Locks the name field while a request runs. The Save button is driven separately by
     * submitEnabled.
     */
    private fun setSubmitEnabled(state: Boolean) {
        currentBinding.etFullName.isEnabled = state
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop before onDestroyView nulls the
     * binding and attach again with a new view. profileLiveData rebinds everything, while
     * editableProfileLiveData rebinds without touching the name. titleText shows a plain snackbar,
     * phoneText shows one with a retry action, and phoneLabel feeds the image error path.
     */
    private fun observeViewModel() = with(viewModel) {
        profileLiveData.observe(viewLifecycleOwner) {
            it.onProfileLoaded()
        }

        editableProfileLiveData.observe(viewLifecycleOwner) {
            it.onProfileUpdated()
        }

        loadingLiveData.observe(viewLifecycleOwner) {
            it.setLoading()
        }
        titleText.observe(viewLifecycleOwner) {
            it.showMessage()
        }
        phoneText.observe(viewLifecycleOwner) {
            it.showErrorWithRetry()
        }
        submitEnabled.observe(viewLifecycleOwner) {
            setSaveButtonEnabled(it)
        }
        phoneLabel.observe(viewLifecycleOwner) {
            showImageError(it)
        }
        imageUploading.observe(viewLifecycleOwner) {
            showImageLoading(it)
        }
        imagePathLiveData.observe(viewLifecycleOwner) {
            loadImageFile(it)
        }
    }

    private fun ProfileEntity.onProfileLoaded() {
        bindProfile(this)
    }

    private fun ProfileEntity.onProfileUpdated() {
        bindProfile(this, false)
    }

    /**
     * While loading, the progress bar shows and the name field is locked. false reverses both.
     */
    private fun Boolean.setLoading() {
        currentBinding.progressBar.visibility =
            if (this) View.VISIBLE else View.GONE
        setSubmitEnabled(!this)
    }

    private fun String.showMessage() {
        view?.showSnackbar(this)
    }

    /**
     * The retry action calls loadProfile. It requests a fresh load only if the store has no
     * profile yet, and otherwise republishes the stored one.
     */
    private fun String.showErrorWithRetry() {
        view?.showSnackbar(this, getString(R.string.retry)) {
            this@EditProfileFragment.retryFetch()
        }
    }

    private fun retryFetch() {
        viewModel.loadProfile()
    }

    companion object {
        /**
         * Matches this screen's camera request to its callback in onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE = 4040
    }

    /**
     * Both picker and crop results arrive here. ImagePicker.handleResult receives every result and
     * passes any picked paths to cropPickedImage. A UCrop result with RESULT_OK then uploads the
     * cropped file's path. A cancelled crop does nothing, and a crop error is only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ImagePicker.handleResult(requestCode, resultCode, data) { paths ->
            cropPickedImage(paths)
        }
        if (requestCode == com.yalantis.ucrop.UCrop.REQUEST_CROP) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val outputUri = com.yalantis.ucrop.UCrop.getOutput(data!!)!!
                    val path = outputUri.path!!
                    viewModel.uploadImage(path)
                }
                com.yalantis.ucrop.UCrop.RESULT_ERROR -> {
                    val cropError = com.yalantis.ucrop.UCrop.getError(data!!)
                    if (cropError != null) {
                        Timber.e(cropError)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = ToolbarFormBinding2.inflate(inflater, container, false)
        return currentBinding.root
    }

    /**
     * Clearing binding means the fragment no longer holds the destroyed view while it lives on
     * without one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding.etFullName.removeTextChangedListener(fullNameWatcher)
        binding = null
    }

    /**
     * Listeners are set before observers, and both need the new binding. observeViewModel's access
     * to viewModel also creates it on first use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeViewModel()
    }

}
