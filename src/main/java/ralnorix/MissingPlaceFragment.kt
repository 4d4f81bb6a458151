/*
 * Hosts a web form in a WebView and connects it both ways to AddEditMissingPlaceViewModel. The
 * page calls the fragment through a JavaScript bridge named "Android". Each bridge callback is
 * re-posted through a Handler before it reaches the view model or the photo flow. The view model
 * answers through LiveData observed on the view lifecycle, and the fragment turns those values
 * into page loads, injected calls to updateLocation, setPhoto and onBackPressed, toasts, and
 * loading-view states. A photo goes through a camera permission check, then the image picker, then
 * a UCrop crop, then viewModel.uploadImage, and its base64 form returns through imageResultData.
 */
package ralnorix

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import app.ui.binding.ToolbarWebViewBinding
import dagger.android.support.AndroidSupportInjection
import ir.obredex.domain.entity.LatLngEntity
import java.io.File
import javax.inject.Inject
import logging.Logger
import app.login2.LoginFragment
import app.res.ids.ImagePicker
import io.reactivex.disposables.CompositeDisposable
import app.toast.Toaster

class MissingPlaceFragment : Fragment() {

    /**
     * Filled by AndroidSupportInjection in onAttach, so it is ready before onViewCreated builds
     * the view model with it.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    lateinit var viewModel: AddEditMissingPlaceViewModel

    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! access in this class
     * assumes it runs inside that window.
     */
    private var binding: ToolbarWebViewBinding? = null
    /**
     * Created in onViewCreated on the main thread, so the Runnables it posts run on the main
     * looper. The bridge callbacks depend on that.
     */
    private var handler: Handler? = null
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ToolbarWebViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStop() {
        // onStop always comes before onDestroyView, so the binding is still set here.
        binding!!.webView.stopLoading()
        super.onStop()
    }

    override fun onDestroyView() {
        disposables.dispose()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handler = Handler()

        // Passing this scopes the view model to the fragment, so it outlives the view and survives
        // recreation of the view.
        viewModel = ViewModelProvider(this, factory).get(AddEditMissingPlaceViewModel::class.java)
        // The observers are bound to the view lifecycle, not the fragment. Their callbacks all use
        // binding!!, so they must stop once the view is torn down. LiveData delivers values only
        // from STARTED onward, so the WebView is configured below before urlData can trigger a
        // load.
        val viewLifecycle = viewLifecycleOwner
        viewModel.urlData.observe(viewLifecycle, Observer(::loadUrl))
        viewModel.locationData.observe(viewLifecycle, Observer(::onLocationUpdate))
        viewModel.toastData.observe(viewLifecycle, Observer(::showSuccessMessage))
        viewModel.messageData.observe(viewLifecycle, Observer(::showErrorToast))
        viewModel.errorTypeData.observe(viewLifecycle, Observer(::updateLoadingStateView))
        viewModel.formVisibleData.observe(viewLifecycle, Observer(::setToolbarVisibility))
        viewModel.pageLoadingData.observe(viewLifecycle, Observer(::setContentLoadingVisibility))
        viewModel.errorData.observe(viewLifecycle, Observer(::showBlankScreen))
        viewModel.imageResultData.observe(viewLifecycle, Observer(::onBase64Prepared))
        viewModel.imageErrorData.observe(viewLifecycle, Observer(::showErrorToast))
        viewModel.confirmExitData.observe(
            viewLifecycle,
            Observer(::handleBackPressInWeb)
        )

        binding!!.loadingView.setRetryEnable(false)

        setupWebView()
        setupToolbar()
    }

    private fun setupToolbar() {
        // The right toolbar button goes through onSubmitClicked to viewModel.onBackPressed, the
        // same entry point the page's onBack callback uses.
        binding!!.toolbar.setOnRightButtonClickListener {
            onSubmitClicked()
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun setupWebView() {
        // Any exception thrown during setup is logged and swallowed. In that case the WebView may
        // be left without its client or bridge.
        try {
            binding!!.apply {
                webView.webViewClient = object : WebViewClient() {

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        viewModel.onPageStarted(url)
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        viewModel.onPageFinished(url)
                        // The WebView takes focus again after each load so that form fields can
                        // receive keyboard input.
                        binding?.webView?.requestFocus(View.FOCUS_DOWN)
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest,
                        error: WebResourceError?
                    ) {
                        // Failures of subresources such as images or scripts are ignored. Only a
                        // failure of the top-level page reaches the view model.
                        if (request.isForMainFrame) {
                            viewModel.onReceivedError(request, error)
                        }
                    }
                }
                // Disabling the cache, then clearing the cache and history below, makes every
                // visit fetch the form fresh and start with an empty back stack.
                webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                webView.settings.loadWithOverviewMode = true
                webView.settings.useWideViewPort = true
                webView.settings.defaultTextEncodingName = "utf-8"
                webView.settings.setSupportMultipleWindows(true)
                webView.settings.javaScriptCanOpenWindowsAutomatically = true
                webView.clearCache(true)
                webView.clearHistory()
                // The page reaches this object as window.Android, and its annotated methods become
                // callable from page JavaScript.
                webView.addJavascriptInterface(
                    WebViewBridge(
                        object : WebViewBridge.WebViewCallback {
                            override fun onError(message: String) {
                                // Bridge methods run on a thread owned by the WebView, not the UI
                                // thread. Each callback therefore posts its work to the
                                // main-thread handler before it touches the view model or any
                                // view.
                                handler!!.post {
                                    viewModel.postMessage(message)
                                }
                            }

                            override fun onSuccess(url: String?) {
                                handler!!.post {
                                    viewModel.submitContribution(url)
                                }
                            }

                            override fun onBack() {
                                handler!!.post { viewModel.onBackPressed() }
                            }

                            override fun close() {
                                handler!!.post {
                                    viewModel.navigateBack()
                                }
                            }

                            override fun onLocationSelected(latitude: Double, longitude: Double) {
                                handler!!.post {
                                    // The LatLngEntity constructor gets longitude first here, the
                                    // reverse of the order in the callback.
                                    viewModel.selectLocation(LatLngEntity(longitude, latitude))
                                }
                            }

                            override fun onPictureSelected() {
                                handler!!.post {
                                    startCameraFlow()
                                }
                            }

                            override fun showPoi2(token: String, latitude: Double, longitude: Double) {
                                handler!!.post {
                                    viewModel.showPoiPreview(token, latitude, longitude)
                                }
                            }

                            override fun showKeyboard() {
                                handler!!.post {
                                    // The qualified call reaches the fragment's showKeyboard.
                                    // Without it, the call would resolve to this callback method
                                    // and recurse.
                                    this@MissingPlaceFragment.showKeyboard()
                                }
                            }

                            override fun openFavorites() {
                                handler!!.post {
                                    viewModel.onSavedPlacesClicked()
                                }
                            }
                        },
                    ),
                    "Android",
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            Logger.e(exception)
        }
    }

    /**
     * Pushes a location chosen in the app back into the page through the updateLocation script.
     */
    private fun onLocationUpdate(latLng: LatLngEntity) {
        val script = buildLocationScript(latLng.latitude, latLng.longitude)
        evaluateScript(script)
    }

    fun setContentLoadingVisibility(isVisible: Boolean) {
        binding!!.loadingView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun showErrorToast(text: String) {
        Toaster.showStyledToast(requireContext(), text)
    }

    private fun showSuccessMessage(toastState: ToastState?) {
        // SimpleToast shows its message. NoToast opens the login dialog with code 1016. A null
        // state or any other state shows nothing. In every case, control then passes on to
        // onContinueClicked.
        if (toastState is ToastState.SimpleToast) {
            Toaster.showStyledToast(requireContext(), toastState.message, false, 1)
        } else if (toastState is ToastState.NoToast) {
            LoginFragment.newInstance(1016).show(requireActivity().supportFragmentManager, "")
        }

        viewModel.onContinueClicked()
    }

    /**
     * The Boolean is ignored. Every emission asks the page's own onBackPressed to decide what back
     * means.
     */
    private fun handleBackPressInWeb(shouldShowDialog: Boolean?) {
        val script = buildBackPressScript()
        evaluateScript(script)
    }

    /**
     * Fire-and-forget. Any value the script returns is dropped.
     */
    private fun evaluateScript(script: String) {
        binding!!.webView.evaluateJavascript(script) {
            // The script result is not used.
        }
    }

    /**
     * Forces the soft keyboard open for the WebView's window, then focuses the WebView so typed
     * input reaches the page.
     */
    private fun showKeyboard() {
        (requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager).toggleSoftInputFromWindow(
            binding!!.webView.applicationWindowToken,
            InputMethodManager.SHOW_FORCED,
            0,
        )
        binding!!.webView.requestFocus(View.FOCUS_DOWN)
    }

    private fun startCameraFlow() {
        // With the permission already granted, the picker opens at once. Otherwise
        // onRequestPermissionsResult opens it after the user answers.
        if (hasCameraPermission()) {
            launchPicker()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_CODE_CAMERA_PERMISSION
            )
        }
    }

    private fun launchPicker() {
        ImagePicker.fromFragment(this).pick()
    }

    fun onSubmitClicked() {
        viewModel.onBackPressed()
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to ImagePicker first. Its lambda gets the picked paths and
        // starts a crop, and execution then falls through to the UCrop check below.
        ImagePicker.handleResult(requestCode, resultCode, data, null) { imagePaths: Array<String> ->
            if (context != null) {
                val options = UCrop.Options()
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                options.setCompressionQuality(75)
                options.setToolbarTitle("")
                // The same gesture constant is passed to all three tabs.
                options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.SCALE, UCropActivity.SCALE)
                // Caps the cropped output at 3025 by 3025 pixels.
                options.withMaxResultSize(MAX_IMAGE_WIDTH, MAX_IMAGE_HEIGHT)
                options.setHideBottomControls(true)
                options.setFreeStyleCropEnabled(true)
                // Prepare fileName for JPEG crop based on its previous name.
                val originalFile = File(imagePaths[0])
                val renamedFile = File(
                    originalFile.parentFile,
                    originalFile.nameWithoutExtension + "_cropped.jpg",
                )
                val originalFileRenamed = originalFile.renameTo(renamedFile)
                // If the rename fails, no crop is started and the picked image is dropped.
                if (!originalFileRenamed) {
                    Logger.d("Failed to prepare image for JPEG cropping")
                    return@handleResult
                }
                val fileUri = Uri.fromFile(renamedFile)
                // Source and destination are the same URI, so UCrop overwrites the renamed file
                // with the cropped JPEG.
                UCrop.of(fileUri, fileUri)
                    .withOptions(options)
                    .start(requireContext(), this)
            } else {
                Logger.e(NullPointerException("context is null in picker result"))
            }
        }
        // From here on, only crop results are handled. The picker's own result, and any other
        // request, returns here.
        if (requestCode != UCrop.REQUEST_CROP) return
        when (resultCode) {
            RESULT_OK -> {
                // The upload name comes from the file, for example IMG_1_cropped.jpg. The view
                // model later returns the base64 and name as imageResultData.
                val croppedImage = UCrop.getOutput(data!!)!!
                val croppedFile = File(croppedImage.path!!)
                viewModel.uploadImage(croppedFile, croppedFile.name)
            }

            UCrop.RESULT_ERROR ->
                Logger.e(UCrop.getError(data!!))
        }
    }

    /**
     * The array holds a single permission, so only CAMERA is checked.
     */
    private fun hasCameraPermission(): Boolean {
        val REQUIRED_PERMISSION = arrayOf(
            Manifest.permission.CAMERA,
        )

        val permission: String = REQUIRED_PERMISSION[0]
        return ContextCompat.checkSelfPermission(requireContext(), permission) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * first carries the base64 data and second the file name, matching the parameter order of
     * buildPhotoScript.
     */
    private fun onBase64Prepared(imagePair: Pair<String, String>) {
        val script = buildPhotoScript(imagePair.first, imagePair.second)
        evaluateScript(script)
    }

    private fun buildBackPressScript(): String {
        return "javascript:onBackPressed();"
    }

    private fun buildPhotoScript(imageBase64: String, fileName: String): String {
        // Line breaks are removed from the base64 text. A raw newline inside the single-quoted
        // JavaScript literal would end the string and break the call.
        val weirdNewLineRegex = """\n""".toRegex()
        val weirdEmptyStr = ""
        return "javascript:setPhoto(" +
            "'${imageBase64.replace(weirdNewLineRegex, weirdEmptyStr)}'" +
            ", '$fileName'" +
            ");"
    }

    private fun buildLocationScript(lat: Double, lng: Double): String {
        val source: String? = ""
        // Longitude comes before latitude. For example, lat 35.7 and lng 51.4 give
        // "javascript:updateLocation(51.4, 35.7, '');".
        return "javascript:updateLocation($lng, $lat, '$source');"
    }

    private fun loadUrl(url: String) {
        binding!!.webView.loadUrl(url)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission is checked again rather than by reading grantResults, so the picker opens
        // only when CAMERA is actually granted.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION && hasCameraPermission()) {
            launchPicker()
        }
    }

    private fun showBlankScreen(showBlankScreen: Boolean?) {
        // Replaces the page with an empty document. The Boolean value is ignored.
        binding!!.webView.loadData("<html></html>", null, null)
    }

    private fun updateLoadingStateView(viewType: Int) {
        binding!!.loadingView.setState(viewType)
    }

    private fun setToolbarVisibility(isVisible: Boolean) {
        binding!!.toolbar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The request code must match the one passed to requestPermissions in startCameraFlow. The
         * two sizes bound the crop output in withMaxResultSize.
         */
        private const val REQUEST_CODE_CAMERA_PERMISSION = 4021
        private const val MAX_IMAGE_WIDTH = 3025
        private const val MAX_IMAGE_HEIGHT = 3025
    }
}
