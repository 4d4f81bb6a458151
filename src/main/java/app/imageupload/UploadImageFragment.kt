/*
 * Lets the user pick images after the camera permission is granted, hands the chosen paths to the
 * view model for compression and upload, and renders the view model's state. onViewCreated binds
 * the views, wires the adapter and buttons, subscribes to the view model's LiveData and, only on a
 * fresh start, begins the permission flow. The flow opens the picker, whose result comes back
 * through onActivityResult into handleSelectedPaths. The observers then toggle the list, swap the
 * submit button with a progress bar, show snackbars and open a login dialog. The binding is usable
 * only between onViewCreated and onDestroyView.
 */
package app.imageupload

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import app.binding.ImageListAdapter
import app.history2.BaseLayoutFragment
import app.login2.LoginFragment
import app.res.R
import app.res.ids.ImagePicker
import app.snackbar.CustomSnackbar
import app.ui.binding.ToolbarScreenBinding
import app.ui.util2.hasPermissions
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PreUploadImage
import ir.weldazo.MainActivity
import java.io.File

class UploadImageFragment : BaseLayoutFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no views once they
     * are destroyed.
     */
    private var _binding: ToolbarScreenBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so every view access must stay
     * inside that window.
     */
    private val binding: ToolbarScreenBinding
        get() = _binding!!
    /**
     * Created on first use through a ViewModelProvider scoped to this fragment, so the same
     * instance and its state survive configuration changes.
     */
    private val viewModel: UploadImageViewModel by lazy {
        return@lazy ViewModelProvider(this, viewModelFactory)[UploadImageViewModel::class.java]
    }
    /**
     * Outlives the views; it is attached in setupViews and detached in onDestroyView.
     */
    private val adapter = ImageListAdapter()

    private val permissions = arrayOf(Manifest.permission.CAMERA)

    @LayoutRes
    override fun getLayoutId() = R.layout.fragment_upload_image

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ToolbarScreenBinding.bind(view)
        setupViews()
        observeViewModel()
        // A restored instance skips this, so rotating the screen does not reopen the picker.
        if (savedInstanceState == null) {
            requestCameraPermission()
        }
    }

    override fun onDestroyView() {
        // Must run before _binding is nulled, because the binding getter throws afterwards; it
        // detaches the fragment-owned adapter from the dying RecyclerView.
        binding.rvImages.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker checks whether the result is its own; only a successful pick reaches
        // handleSelectedPaths with the chosen paths.
        ImagePicker.handleResult(requestCode, resultCode, data, onSuccess = {
            handleSelectedPaths(it)
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_CAMERA) {
            // Checks the permission state again instead of reading grantResults; if it is still
            // denied, nothing happens.
            if (requireContext().hasPermissions(this.permissions))
                openImagePicker()
        }
    }

    private fun requestCameraPermission() {
        if (requireContext().hasPermissions(this.permissions)) {
            openImagePicker()
        } else {
            requestPermissions(this.permissions, PERMISSION_CAMERA)
        }
    }

    private fun handleSelectedPaths(paths: Array<out String>) {
        // A result that arrives while detached is dropped; the application context is passed so
        // background compression does not keep this fragment's context.
        context?.let {
            val files = paths.map { path -> File(path) }
            val appContext = it.applicationContext
            viewModel.uploadImages(files, appContext)
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Bound to viewLifecycleOwner, so observers are removed with the view and added again
            // once when it is recreated.
            errorMessage.observe(viewLifecycleOwner, ::showSnackbar)
            images.observe(viewLifecycleOwner, ::updateImageList)
            loading.observe(viewLifecycleOwner, ::updateSubmitState)
            loginRequest.observe(viewLifecycleOwner, ::handleLoginRequest)
        }
    }

    private fun showSnackbar(message: String) {
        CustomSnackbar.showSimple(binding.clRoot, message, 0)
    }

    private fun updateImageList(images: List<BaladImage>) {
        // An empty list only hides the RecyclerView; the adapter still receives it, so stale items
        // are cleared.
        if (images.isNotEmpty()) {
            binding.rvImages.makeVisible()
        } else {
            binding.rvImages.hideView(false)
        }
        adapter.submitImages(images)
    }

    private fun updateSubmitState(loading: Boolean) {
        // The submit button is hidden while loading, so a submit cannot be sent again until
        // loading turns false.
        if (loading) {
            binding.btnSubmit.hideView(false)
            binding.pbLoading.makeVisible()
        } else {
            binding.pbLoading.hideView(false)
            binding.btnSubmit.makeVisible()
        }
    }

    private fun handleLoginRequest(@LoginPoint loginPoint: Int) {
        showLoginPage(loginPoint)
    }

    private fun setupViews() {
        with(adapter) {
            // Delete sends the entity id; refresh retries a single upload by its stored path.
            setOnDeleteClicked(::onImageRemoved)
            setOnRefreshClicked(::onImageAdded)
        }
        with(binding) {
            rvImages.adapter = adapter
            toolbar.setOnRightButtonClickListener(::onBackClicked)
            // Reruns the permission check, so each press can add more images to the list.
            cancelButton.setOnClickListener(::onAddPhotoClicked)
            btnSubmit.setOnClickListener(::onSubmitClicked)
        }
    }

    private fun onImageRemoved(imageEntity: ImageEntity) {
        viewModel.deleteImage(imageEntity.id)
    }

    private fun onImageAdded(preUploadImage: PreUploadImage) {
        viewModel.uploadImage(preUploadImage.path)
    }

    private fun onBackClicked(view: View) {
        viewModel.goBack()
    }

    private fun onAddPhotoClicked(view: View) {
        requestCameraPermission()
    }

    private fun onSubmitClicked(view: View) {
        viewModel.submit()
    }

    private fun openImagePicker() {
        ImagePicker
            .fromFragment(this)
            .allowMultiple(true)
            .pick()
    }

    private fun showLoginPage(@LoginPoint loginPoint: Int) {
        // Requires the host activity to be MainActivity; the dialog is shown through that
        // activity's fragment manager.
        LoginFragment.newInstance(loginPoint).show((context as MainActivity).supportFragmentManager, "")
    }

    companion object {
        /**
         * Request code checked in onRequestPermissionsResult to recognise this fragment's own
         * permission request.
         */
        private const val PERMISSION_CAMERA = 9821
    }
}
