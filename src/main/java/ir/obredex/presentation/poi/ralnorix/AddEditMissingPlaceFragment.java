/*
 * Hosts a web page form for a place (name, category, coordinates, photo) and bridges it with a
 * view model. The view model pushes URLs, locations, photos, messages and visibility flags as
 * LiveData, which the fragment turns into WebView loads, injected JavaScript calls or view
 * changes. The page calls back through an object exposed as "Android", and each of its callbacks
 * is posted to a main-thread handler and forwarded to the view model. Photo capture runs a
 * permission check, then a picker, then a crop, and the cropped file goes to the view model.
 * onViewCreated creates the handler and view model before setupWebView because the page callbacks
 * use both.
 */
package ir.obredex.presentation.poi.ralnorix;

import D9.v_2;

import O2.b_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import ir.obredex.R;
import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.domain.entity.LatLngEntity;

import kotlin.Unit;

import java.io.File;

import toast.ToastHelper;

public class AddEditMissingPlaceFragment extends Fragment {

    /**
     * Created in onViewCreated, which runs on the main thread, so everything posted to it runs
     * there.
     */
    private Handler handler;

    ViewModelProvider.Factory viewModelFactory;

    AddEditMissingPlaceViewModel viewModel;

    @BindView(2131363663)
    WebView webView;

    @BindView(2131361922)
    AppToolbar appToolbar;

    @BindView(2131363664)
    LoadingErrorStateView loadingErrorStateView;

    Unbinder unbinder;

    private b_2 disposables = new b_2();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on first, with onImagePicked as the callback, before the crop
        // request code is checked.
        A5.a_2.a(requestCode, resultCode, data, null, this::onImagePicked);
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful crop writes its output to the destination URI chosen in
                // onImagePicked; that file and its name go to the view model.
                final File imageFile = new File(UCrop.getOutput(data).getPath());
                viewModel.onImageCaptured(imageFile, imageFile.getName());
            } else if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
                timber.log.Timber.e(cropError);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        com.bumptech.glide.module.AppGlideModule.b(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_edit_missing_place, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Both steps run before super; after unbind the three bound view fields are null.
        disposables.dispose();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 4021 is the same request code passed in ensureCameraPermission. The picker opens only if
        // the camera permission is now granted; otherwise the request simply ends.
        if (requestCode == 4021 && hasCameraPermission()) {
            openImagePicker();
        }
    }

    @Override
    public void onStop() {
        webView.stopLoading();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final AddEditMissingPlaceFragment fragment = this;
        super.onViewCreated(view, savedInstanceState);
        handler = new Handler();
        // Every observer uses the view lifecycle owner, so it stops receiving values once the view
        // is destroyed and the bound fields are nulled.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AddEditMissingPlaceViewModel.class);
        viewModel.url().observe(getViewLifecycleOwner(), fragment::loadUrl);
        viewModel.location().observe(getViewLifecycleOwner(), fragment::updateLocation2);
        viewModel.events().observe(getViewLifecycleOwner(), fragment::handleMissingPlaceEvent);
        viewModel.errorMessages().observe(getViewLifecycleOwner(), fragment::showToast);
        viewModel.loadingState().observe(getViewLifecycleOwner(), fragment::setLoadingState);
        viewModel.toolbarVisibility().observe(getViewLifecycleOwner(), fragment::setToolbarVisible);
        viewModel.loadingVisibility().observe(getViewLifecycleOwner(), this::setLoadingVisible);
        viewModel.clearWebViewSignal().observe(getViewLifecycleOwner(), fragment::clearWebView);
        viewModel.photo().observe(getViewLifecycleOwner(), fragment::setPhoto2);
        viewModel.successMessages().observe(getViewLifecycleOwner(), fragment::showToast);
        viewModel.backPressed().observe(getViewLifecycleOwner(), fragment::onBackPressedEvent);
        loadingErrorStateView.setRetryEnable(false);
        // WebView setup comes after the view model exists, because the page client and the
        // JavaScript callbacks both call into viewModel.
        this.setupWebView();
        this.setupToolbar();
    }

    private void setupToolbar() {
        final AddEditMissingPlaceFragment fragment = this;
        appToolbar.setOnRightButtonClickListener(fragment::onToolbarRightClick);
    }

    private void clearWebView(Boolean clearWebViewSignal) {
        // Whatever the signal value, this replaces the page with an empty HTML document; a null
        // MIME type is treated as text/html.
        webView.loadData("<html></html>", null, null);
    }

    public void onSubmitClicked() {
        viewModel.submit();
    }

    public void setLoadingVisible(Boolean visible) {
        loadingErrorStateView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setLoadingState(Integer state) {
        loadingErrorStateView.setState(state);
    }

    private void updateLocation2(LatLngEntity latLngF) {
        // The coordinates reach the page as a JavaScript call rather than a reload.
        evaluateScript(locationScript(latLngF.getLatitude(), latLngF.getLongitude()));
    }

    private void showToast(String msg) {
        ToastHelper.show(requireContext(), msg);
    }

    /**
     * Receives each script's return value and ignores it.
     */
    private static void onScriptResult(String s) {
    }

    private void onBackPressedEvent(Boolean ignored) {
        this.evaluateScript(this.backPressedScript());
    }

    private void setPhoto2(Pair<String, String> photo) {
        // photo.first is the encoded image and photo.second its MIME type, matching photoScript's
        // parameter order.
        this.evaluateScript(this.photoScript(photo.first, photo.second));
    }

    private void showKeyboard() {

        InputMethodManager methodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the soft keyboard open until it is explicitly hidden. The toggle is
        // tied to the WebView's window token, and focus then moves into the page.
        methodManager.toggleSoftInputFromWindow(
                webView.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
        webView.requestFocus(View.FOCUS_DOWN);
    }

    private void ensureCameraPermission() {
        // Opens the picker at once when the camera permission is held; otherwise opening waits for
        // onRequestPermissionsResult, which uses the same request code.
        if (hasCameraPermission()) {
            openImagePicker();
        } else {
            requestPermissions(
                    new String[]{android.Manifest.permission.CAMERA},
                    4021);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void loadUrl(String url) {
        webView.loadUrl(url);
    }

    private String backPressedScript() {
        // Lets the page run its own back handling when the view model signals a back press.
        return "javascript:onBackPressed();";
    }

    // The page expects longitude before latitude.
    private String locationScript(double latitude, double longitude) {
        // Example: latitude 35.7 and longitude 51.4 give javascript:updateLocation(51.4, 35.7,
        // ''); with an empty third argument.
        return "javascript:updateLocation(" + longitude + ", " + latitude + ", '');";
    }

    private String photoScript(String encodedImageF, String mimeF) {
        // Newlines are stripped because a raw line break inside a single-quoted JavaScript string
        // is a syntax error. For example, 'ab\ncd' with image/jpeg becomes setPhoto('abcd',
        // 'image/jpeg').
        return "javascript:setPhoto('" + encodedImageF.replaceAll("\n", "") + "', '" + mimeF + "');";
    }

    private void evaluateScript(String script) {
        // Runs the script in the current page. Every caller is a LiveData observer, so this always
        // runs on the main thread as evaluateJavascript requires.
        webView.evaluateJavascript(script, AddEditMissingPlaceFragment::onScriptResult);
    }

    private void openImagePicker() {
        A5.a_2.b(AddEditMissingPlaceFragment.this).j();
    }

    private void handleMissingPlaceEvent(MissingPlaceEvent event) {
        if (event instanceof MissingPlaceEvent.ShowToast) {
            final String manId = ((MissingPlaceEvent.ShowToast) event).getMessage();
            ToastHelper.show(requireContext(), manId, false, Toast.LENGTH_LONG);
        } else if (event instanceof MissingPlaceEvent.ShowErrorDialog) {
            v_2.Q.a(1016).h0(requireActivity().getSupportFragmentManager(), "");
        }
        // Called after every event, including types that match neither branch.
        viewModel.onEventConsumed();
    }

    private void setToolbarVisible(Boolean visible) {
        appToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setupWebView() {
        // The client is installed before the settings. If either step throws, the error is logged
        // and the fragment carries on with whatever was already applied.
        try {
            // Configure related browser settings
            this.initializeWebClient()
                    .initializeWebSettings();
        } catch (Exception ex) {
            ex.printStackTrace();
            timber.log.Timber.e(ex);
        }
    }

    private AddEditMissingPlaceFragment initializeWebClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // viewModel is assigned in onViewCreated before setupWebView, so it exists by the
                // time any page event arrives.
                viewModel.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                viewModel.onPageFinished(url);
                // webView is null once onDestroyView has unbound it, so a finish event arriving
                // after that skips the focus request.
                View view2 = webView;
                if (view2 != null) {
                    view2.requestFocus(View.FOCUS_DOWN);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // onReceivedError fires for subresources as well as the main page, so every such
                // error reaches the view model.
                viewModel.onReceivedError(request, error);
            }
        });
        return this;
    }

    private AddEditMissingPlaceFragment initializeWebSettings() {
        // Caching is off and the existing cache and history are wiped, so each load fetches the
        // page afresh.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript must be on for the injected scripts and the "Android" interface to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.clearCache(true);
        webView.clearHistory();
        // Each callback only posts to handler, so view model and view work runs on the main thread
        // whichever thread invokes the callback.
        webView.addJavascriptInterface(new MissingPlaceJsInterface(new MissingPlaceJsInterface.Callback() {

            @Override
            public void onError(String error) {
                handler.post(() -> onErrorReported(error));
            }

            @Override
            public void requestClose() {
                handler.post(() -> onCloseRequested());
            }

            @Override
            public void updateLocation(double lat, double lng) {
                handler.post(() -> onLocationChanged(lng, lat));
            }

            @Override
            public void requestFocus() {
                handler.post(() -> onFocusWebView());
            }

            @Override
            public void pickImage() {
                handler.post(() -> onImagePickerRequested());

            }

            @Override
            public void submitForm(String name, String category, double lat, double lon) {
                handler.post(() -> onFormSubmitted(name, category, lat, lon));
            }

            @Override
            public void clearPhoto() {
                handler.post(() -> onPhotoCleared());

            }

            @Override
            public void submit() {
                handler.post(() -> onSubmit());

            }

            @Override
            public void onSuccess(String message) {
                handler.post(() -> onSuccessReceived(message));
            }

            private void onCloseRequested() {
                viewModel.onCloseRequested();
            }

            private void onSubmit() {
                viewModel.submit();
            }

            private void onErrorReported(String error) {
                viewModel.onErrorReported(error);
            }

            private void onLocationChanged(double latitude, double longitude) {
                viewModel.onLocationChanged(new LatLngEntity(latitude, longitude));
            }

            private void onImagePickerRequested() {
                // Goes through the permission check rather than opening the picker directly.
                AddEditMissingPlaceFragment.this.ensureCameraPermission();
            }

            private void onSuccessReceived(String id) {
                viewModel.onSuccessReceived(id);
            }

            private void onPhotoCleared() {
                viewModel.onPhotoCleared();
            }

            private void onFocusWebView() {
                AddEditMissingPlaceFragment.this.showKeyboard();
            }

            private void onFormSubmitted(String name, String category, double lat, double lon) {
                viewModel.onFormSubmitted(name, category, lat, lon);
            }
        }), "Android");
        return this;
    }

    private Unit onImagePicked(String[] strings) {
        if (getContext() != null) {
            final UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            // The crop produces JPEG at quality 75, caps output at 3025 pixels per side, allows a
            // free-form crop box and hides the bottom controls.
            options.setCompressionQuality(75);
            options.setToolbarTitle("");
            // All three gesture slots are SCALE, so every tab enables only scaling.
            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.SCALE, UCropActivity.SCALE);
            options.withMaxResultSize(3025, 3025);
            options.setHideBottomControls(true);
            options.setFreeStyleCropEnabled(true);
            // Source and destination are the same file, so the crop overwrites the picked image in
            // place; strings must hold at least one path.
            UCrop.of(Uri.fromFile(new File(strings[0])), Uri.fromFile(new File(strings[0])))
                    .withOptions(options)
                    .start(getContext(), this);
        } else {
            // Without a context the crop cannot start, so the picked path is dropped and only a
            // log entry records it.
            timber.log.Timber.e(new NullPointerException("context is null in picker result"));
        }
        // Returns Unit so the method fits a Kotlin function type when passed as
        // this::onImagePicked.
        return Unit.INSTANCE;
    }

    private void onToolbarRightClick(View ignored) {
        onSubmitClicked();
    }

}
