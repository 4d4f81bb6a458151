/*
 * Drives a screen for rating and reviewing a place, with a rating bar, a comment field, an image
 * list and a submit button. Clicks and text go to PoiReviewViewModel, and its LiveData flows back
 * into the views through observers tied to viewLifecycleOwner. The camera button checks the camera
 * permission, requests it with code 4320 if needed, and opens ImagePicker once it is granted.
 * Picked images come back through onActivityResult and are handed to the ViewModel for compression
 * and upload. Both bindings exist only between onCreateView and onDestroyView.
 */
package raldatia

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.ImageListAdapter
import app.history2.BaseLayoutFragment
import app.login2.LoginFragment
import app.module.AppUtils
import app.res.R
import app.res.ids.ImagePicker
import app.snackbar.CustomSnackbar
import app.ui.binding.RatingBinding
import app.ui.binding.ToolbarSearchBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.LoginPoint
import ir.weldazo.MainActivity
import java.io.File

class PoiReviewFragment : BaseLayoutFragment() {

    /**
     * Nullable backing field that is nulled in onDestroyView, so the non-null getter below throws
     * if it is used outside the view's lifetime.
     */
    private var _binding: ToolbarSearchBinding? = null

    private var _ratingBinding: RatingBinding? = null

    private val binding get() = _binding!!

    private val ratingBinding get() = _ratingBinding!!

    /**
     * Lazy, so the ViewModel is only looked up on first use, once viewModelFactory is available;
     * it is scoped to this fragment and outlives view recreation.
     */
    private val viewModel: PoiReviewViewModel by lazy {
        ViewModelProvider(this, this.viewModelFactory).get(PoiReviewViewModel::class.java)
    }

    /**
     * Created once per fragment instance, so it outlives each view and has to be detached from the
     * RecyclerView in onDestroyView.
     */
    private val imageAdapter = ImageListAdapter()

    private val cameraPermissions = arrayOf(
        Manifest.permission.CAMERA
    )

    override fun getLayoutId() = R.layout.poi_review

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ToolbarSearchBinding.inflate(inflater, container, false)
        // Binds to the same root view, so both bindings see one view hierarchy.
        _ratingBinding = RatingBinding.bind(binding.root)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is nulled, because the binding getter would throw afterwards;
        // detaching keeps the long-lived adapter from holding the destroyed RecyclerView.
        binding.rvImages.adapter = null
        this._binding = null
        this._ratingBinding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 4320 must match the code passed to requestPermissions in checkCameraPermission; if the
        // permission is denied, nothing happens.
        if (requestCode == 4320 && hasPermissions(cameraPermissions)) {
            openImagePicker()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()

        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Skipped when the fragment is detached (context is null); the application context is
        // passed so the background compression holds no fragment or activity.
        ImagePicker.handleResult(requestCode, resultCode, data) {
            context?.let { context ->
                val t = it.map(::File)
                viewModel.uploadImages(t, context.applicationContext)
            }
        }
    }

    private fun bindListeners() {
        // Delete and retry clicks pass the image's id or path on to the ViewModel.
        imageAdapter.setOnDeleteClicked {
            viewModel.deleteImage(it.id)
        }
        imageAdapter.setOnRefreshClicked {
            viewModel.uploadImage(it.path)
        }
        binding.rvImages.adapter = imageAdapter
        binding.toolbar.setOnRightButtonClickListener {
            AppUtils.hideKeyboardFromView(binding.input)
            activity?.onBackPressed()
        }
        binding.toolbar.left
        // Sends the raw rating and text; the ViewModel rejects a zero rating and handles the login
        // requirement.
        binding.btnSubmitComment.setOnClickListener {
            AppUtils.hideKeyboardFromView(binding.input)
            viewModel.submitReview(ratingBinding.ratingBar.rating, binding.input.text.toString())
        }
        binding.primaryButton.setOnClickListener {
            AppUtils.hideKeyboardFromView(binding.input)
            checkCameraPermission()
        }
        // When focused, the floating label shows the placeholder and the field hint shows the
        // ViewModel's hint, or a default when that has no value; when unfocused, only the
        // placeholder stays.
        binding.input.setOnFocusChangeListener { _, hasFocus ->
            binding.inputLayout.isHintEnabled = hasFocus
            if (hasFocus) {
                binding.input.hint = viewModel.commentHint.value ?: getString(R.string.comment_hint_default)
                binding.inputLayout.hint = getString(R.string.comment_hint_placeholder)
                AppUtils.toggleKeyboard(context, binding.input)
            } else {
                binding.input.hint = getString(R.string.comment_hint_placeholder)
            }
        }
    }

    /**
     * Asks only when the permission is missing; the answer arrives in onRequestPermissionsResult.
     */
    private fun checkCameraPermission() {
        if (hasPermissions(cameraPermissions)) {
            openImagePicker()
        } else {
            requestPermissions(cameraPermissions, 4320)
        }
    }

    private fun hasPermissions(permissions: Array<String>): Boolean {
        // For a single-entry array this is just that permission's check; an empty array would give
        // true.
        return permissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun openImagePicker() {
        ImagePicker.fromFragment(this).pick()
    }

    /**
     * Requires the host context to be MainActivity, because the cast throws otherwise.
     */
    private fun showLoginDialog(@LoginPoint loginPoint: Int) {
        val loginFragment = LoginFragment.newInstance(loginPoint)
        loginFragment.show((context as MainActivity).supportFragmentManager, "")
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop before onDestroyView nulls the
     * bindings.
     */
    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) {
            // Loading swaps the submit button for the progress bar, and back again.
            if (it) {
                binding.btnSubmitComment.hideView(false)
                binding.pbLoading.makeVisible()
            } else {
                binding.pbLoading.hideView(false)
                binding.btnSubmitComment.makeVisible()
            }
        }
        viewModel.commentHint.observe(viewLifecycleOwner) {
            // Clears the floating label so only the field's own hint shows the ViewModel's text.
            binding.inputLayout.hint = ""
            binding.input.hint = it
        }
        viewModel.error.observe(viewLifecycleOwner) {
            CustomSnackbar.showSimple(binding.llRoot, it, 0)
        }
        viewModel.rating.observe(viewLifecycleOwner) {
            ratingBinding.ratingBar.rating = it
        }
        viewModel.comment.observe(viewLifecycleOwner) {
            binding.input.setText(it)
            // Puts the caret after the restored comment; an empty text gives position 0.
            binding.input.setSelection(binding.input.text?.length ?: 0)
        }
        viewModel.title.observe(viewLifecycleOwner) {
            binding.toolbar.setTitle(it)
        }
        viewModel.images.observe(viewLifecycleOwner) {
            // An empty list hides the RecyclerView, but the adapter is still given the empty list.
            if (it.isNotEmpty()) {
                binding.rvImages.makeVisible()
            } else {
                binding.rvImages.hideView(false)
            }
            imageAdapter.submitImages(it)
        }
        // loginRequest is a one-shot event; the value passed on (1001 from submitReview) is the
        // login point for LoginFragment.
        viewModel.loginRequest.observe(viewLifecycleOwner, FunctionObserver<Int> {
            showLoginDialog(it)
        })
    }

    companion object
}
