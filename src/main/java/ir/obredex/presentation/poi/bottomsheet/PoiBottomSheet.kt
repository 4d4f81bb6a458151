/*
 * Hosts the details panel for a selected map point as a hideable bottom sheet, and relays between
 * the panel's subviews and PoiViewModel. setup() wires the view model's LiveData streams to view
 * updates and wires the subviews' clicks back to view model calls. It must run after
 * onAttachedToWindow() has created bottomSheetBehavior, because it adds a callback to that
 * behavior. Sheet movement drives the shared navigation options view and the layout guideline, and
 * state changes are reported back to the view model. Photo picking runs from a permission check
 * through the EasyImage chooser and a uCrop crop, and ends in onActivityResult, which must be
 * forwarded from the activity.
 */
package ir.obredex.presentation.poi.bottomsheet

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.R
import ir.obredex.boom.snackbar.BoomSnackbar
import ir.obredex.boom.toast.BoomToastUtils
import ir.obredex.boom.util.BoomDisplayUtils
import ir.obredex.domain.util.PhoneUtils
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.presentation.custom.NavigationOptionsView
import ir.obredex.presentation.dialog.EnterNameDialogs
import ir.obredex.presentation.imaging.bitmap.BitmapEncoder
import ir.obredex.presentation.imaging.snapshot.MapSnapshotUtils
import ir.obredex.presentation.login.LoginDialogFragment
import ir.obredex.presentation.poi.PoiViewModel
import ir.obredex.presentation.poi.util.PoiDimens
import ir.obredex.presentation.poi.editdelete.PoiEditDeleteListener
import ir.obredex.presentation.poi.editdelete.PoiEditDeletePickerBottomSheet2
import ir.obredex.presentation.poi.models.ShowingPoiDetails
import ir.obredex.presentation.routing.HomeViewModel
import ir.weldazo.MainActivity
import ir.weldazo.RaahUtils
import java.io.File
import kotlin.math.abs
import kotlin.math.min
import kotlinx.android.synthetic.main.bottomsheet_poi.view.*
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

class PoiBottomSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs), PoiEditDeleteListener {

    /**
     * Set by setup(). The sheet slides it down, shows or hides it, and toggles its call and
     * saved-state controls.
     */
    lateinit var poiNavigationOptionsView: NavigationOptionsView
    /**
     * Its end offset tracks the sheet: the peek height minus fabNegativeMargin when collapsed, and
     * 0 when hidden.
     */
    lateinit var poiGuideline: Guideline
    lateinit var poiViewModel: PoiViewModel
    private lateinit var easyImage: EasyImage
    /**
     * Assigned in onAttachedToWindow(). Any use before the view is attached throws, because the
     * property is lateinit.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    private var disposable: Disposable? = null
    /**
     * Holds the last two states seen by onStateChanged. A hidden state counts as a user dismissal
     * only when the state two changes back was dragging.
     */
    var previousState: Int = 0
    var prePreviousState: Int = 0
    /**
     * Rewritten after every global layout pass of the navigation options view.
     */
    var poiNavigationOptionsViewInitialY = 0f

    /**
     * Receives non-negative slide offsets. It receives 0 when the sheet hides without a drag two
     * states earlier.
     */
    lateinit var onSlide: (f: Float) -> Unit

    /**
     * 24dp in pixels. It is subtracted from the peek height for the collapsed guideline end, so at
     * density 2 a 120px peek gives 120 - 48 = 72.
     */
    val fabNegativeMargin: Int = BoomDisplayUtils.dpToPx(context, 24f)

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        inflate(context, R.layout.bottomsheet_poi, this)
    }

    /**
     * Call once, after the view is attached. It stores the shared views, registers observers bound
     * to lifecycleOwner, sets the click listeners and adds the sheet callback.
     */
    fun setup(
        poiViewModel: PoiViewModel,
        homeViewModel: HomeViewModel,
        poiNavigationOptionsView: NavigationOptionsView,
        poiGuideline: Guideline,
        lifecycleOwner: LifecycleOwner,
        onSlide: (f: Float) -> Unit
    ) {
        // init
        this.poiViewModel = poiViewModel
        this.poiNavigationOptionsView = poiNavigationOptionsView
        this.poiGuideline = poiGuideline
        this.onSlide = onSlide

        // remember the initial position of the navigation options
        val vto = poiNavigationOptionsView.viewTreeObserver
        // The listener stays registered, so the stored Y follows each later layout rather than
        // only the first one.
        vto.addOnGlobalLayoutListener { poiNavigationOptionsViewInitialY = poiNavigationOptionsView.y }
        // The call button starts hidden. updateNavigationOptions shows it only after details
        // arrive with a phone number that PhoneUtils accepts.
        poiNavigationOptionsView.hideCallButton()

        // init easyImages
        easyImage = EasyImage.Builder(context)
            .setChooserTitle(context.getString(R.string.select_image))
            .setChooserType(ChooserType.CAMERA_AND_GALLERY)
            .allowMultiple(false)
            .build()

        // observe view model
        poiViewModel.poiDetails.observe(lifecycleOwner, Observer { updatePoiDetails(it) })
        // The markerVisibility and markerSelection observers below use postValue, so those values
        // reach homeViewModel asynchronously on the main thread rather than inside this callback.
        poiViewModel.resetPreviewEvent.observe(lifecycleOwner, Observer {
            previewSectionView.reset()
        })
        poiViewModel.webUrl.observe(lifecycleOwner, Observer(::openWeb))
        poiViewModel.phoneNumber.observe(lifecycleOwner, Observer(::openPhoneDialer))
        poiViewModel.loginRequired.observe(lifecycleOwner, Observer(::showLoginRequiredDialog))
        poiViewModel.editPoiPage.observe(lifecycleOwner, Observer(::showEditPoiPage))
        poiViewModel.editDeletePicker.observe(
            lifecycleOwner,
            Observer(::showEditDeletePicker)
        )
        poiViewModel.shareIntent.observe(lifecycleOwner, Observer { context.startActivity(it) })
        poiViewModel.pendingDestination.observe(
            lifecycleOwner,
            Observer { value ->
                homeViewModel.setPendingDestination(value)
            })
        poiViewModel.markerVisibility.observe(
            lifecycleOwner,
            Observer { value ->
                homeViewModel.markerVisibility.postValue(value)
            })
        poiViewModel.markerSelection.observe(
            lifecycleOwner,
            Observer { value ->
                homeViewModel.markerSelection.postValue(value)
            })
        poiViewModel.saveFavoriteDialog.observe(
            lifecycleOwner,
            Observer(::showSaveFavoriteDialog)
        )
        poiViewModel.changeSavedState.observe(lifecycleOwner, Observer(::changeIsSavedState))
        poiViewModel.loading.observe(lifecycleOwner, Observer(::showLoading))
        poiViewModel.errorMessage.observe(lifecycleOwner, Observer(::showErrorMessage))
        poiViewModel.pickImage.observe(lifecycleOwner, Observer { pickImageWithPermissions() })
        poiViewModel.previewVisible.observe(lifecycleOwner, Observer {
            previewSectionView.setPreviewVisible(it)
        })
        poiViewModel.toastMessage.observe(
            lifecycleOwner,
            Observer {
                BoomToastUtils.show(context, it)
            })
        poiViewModel.errorToast.observe(
            lifecycleOwner,
            Observer {
                BoomToastUtils.show(context, it)
            }
        )
        poiViewModel.snackbarMessage.observe(lifecycleOwner, Observer(::showSnackbar))
        poiViewModel.dynamicQuestion.observe(lifecycleOwner, Observer {
            dynamicQuestionView.setQuestion(it)
        })
        poiViewModel.dynamicQuestionVisible.observe(lifecycleOwner, Observer {
            // Maps the boolean onto the question view's integer states.
            if (it)
                dynamicQuestionView.setState(1)
            else
                dynamicQuestionView.setState(2)
        })

        // setup listeners
        btnClose.setOnClickListener { poiViewModel.onCloseClicked() }
        // Gives the header a shadow once content scrolls. Elevation is min(scrollY * margin,
        // margin), so it is 0 at the top and the full margin for any scrollY of 1 or more. With a
        // 16px margin, scrollY 3 gives min(48, 16) = 16. Below API 21, where elevation is
        // unavailable, a divider fades in instead, with alpha min(scrollY, 1).
        scrollViewContent.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            val margin = RaahUtils.dpToPx(context, 8f)
            if (Build.VERSION.SDK_INT >= 21) {
                rlHeader.elevation = min((scrollY * margin), margin).toFloat()
                headerDividerView.visibility = View.GONE
            } else {
                headerDividerView.visibility = View.VISIBLE
                headerDividerView.alpha = min((scrollY * 1.0f), 1.0f)
            }
        }
        reviewsView.setOnShowAllReviewsClickListener(poiViewModel::onShowAllCommentsClicked)
        reviewsView.setOnSingleReviewClickListener(poiViewModel::singlePoiReviewClicked)
        reviewsView.setOnAddCommentClickListener(poiViewModel::onAddCommentClicked)
        submitReviewView.setOnSubmitReviewClickListener(poiViewModel::onAddCommentClicked)
        poiNavigationOptionsView.setOnCallClicked { poiViewModel.onBtnCallClicked() }
        poiNavigationOptionsView.setOnShareClicked { poiViewModel.onShareClicked() }
        poiNavigationOptionsView.setOnNavigateClicked { poiViewModel.onBtnRouteClicked() }
        poiNavigationOptionsView.setOnSaveClicked { poiViewModel.onSaveBtnClicked() }
        dynamicQuestionView.setOnSubmitAnswer { question: String, answer: String ->
            poiViewModel.onSubmitAnswer(question, answer)
        }

        // setup bottomsheet behavior
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Negative offsets, between collapsed and hidden, push the navigation options down.
            // The absolute value is capped at 0.5 and then doubled, so the view is fully off by
            // halfway. For example, -0.25 gives 0.5 of its height, and -0.7 gives the full height.
            // Offsets of 0 or more restore the view and go to the onSlide callback.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset < 0) { // slideOffset 0 -> -1 between collapsed and hidden
                    var clampedY = abs(slideOffset)

                    if (clampedY >= 0.5f) clampedY = 0.5f

                    clampedY *= 2
                    poiNavigationOptionsView.translationY = poiNavigationOptionsView.height * clampedY

                } else {
                    // if it was animated before, reset it
                    poiNavigationOptionsView.translationY = 0f
                    onSlide.invoke(slideOffset)
                }
            }

            // The branches are checked in order, so the drag-aware hidden case takes precedence
            // over the plain hidden case. The state history is updated only at the end, so every
            // branch compares against the earlier states.
            override fun onStateChanged(view: View, state: Int) {
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    poiViewModel.onStateExpanded()
                } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    poiViewModel.onStateCollapsed()
                    // Returns the content to the top so the next expansion starts from the header.
                    scrollViewContent.scrollTo(0, 0)
                    poiGuideline.setGuidelineEnd(
                        PoiDimens.dimenToPx(context, R.dimen.poi_bottom_sheet_peek_height) -
                                fabNegativeMargin
                    )

                } else if (state == BottomSheetBehavior.STATE_HIDDEN && prePreviousState == BottomSheetBehavior.STATE_DRAGGING) {
                    poiViewModel.onStateHidden()
                    poiGuideline.setGuidelineEnd(0)

                } else if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    onSlide.invoke(0f)
                }
                prePreviousState = previousState
                previousState = state
            }
        })
    }

    override fun onEditClicked() {
        poiViewModel.onEditClicked()
    }

    override fun onDeleteClicked() {
        poiViewModel.onDeleteClicked()
    }

    private fun showSnackbar(message: String) {
        // Anchors the snackbar to the root view of the hierarchy, not to this sheet.
        val snackbar = BoomSnackbar.make(getRootView(), Snackbar.LENGTH_LONG)
        snackbar.setText(message).show()
    }

    private fun showErrorMessage(message: String) {
        BoomToastUtils.show(context, message)
    }

    private fun openWeb(url: String) {
        RaahUtils.openWeb(context, url)
    }

    private fun openPhoneDialer(phone: String) {
        RaahUtils.openPhoneDialer(context, phone)
    }

    private fun showLoginRequiredDialog(@LoginPoint loginPoint: Int) {
        val loginDialog = LoginDialogFragment.newInstance(loginPoint)
        // Requires the context to be MainActivity. Any other context fails this cast with an
        // exception.
        val fragmentManager = (context as MainActivity).supportFragmentManager
        loginDialog.show(fragmentManager, "")
    }

    /**
     * Editing starts from a map snapshot centered on the point. It is skipped, with a log entry,
     * when the context is not MainActivity.
     */
    private fun showEditPoiPage(lng: LatLng) {
        if (context is MainActivity) {
            captureMapSnapshot(context as MainActivity, lng)
        } else {
            FirebaseCrashlytics.getInstance().log("context is not an Activity")
        }
    }

    private fun showEditDeletePicker(show: Boolean) {
        // Opens the picker only when asked to and hosted in MainActivity. This sheet is registered
        // as the listener, so the picker's choices come back through onEditClicked and
        // onDeleteClicked.
        if (context is MainActivity && show) {
            val editDeletePickerBottomSheet2 =
                PoiEditDeletePickerBottomSheet2.create(context)
            editDeletePickerBottomSheet2.setListener(this)
            editDeletePickerBottomSheet2.show()
        } else {
            FirebaseCrashlytics.getInstance().log("context is not an Activity")
        }
    }

    /**
     * Keeps the map's current bearing, tilt and zoom, and moves only the target to the point, so
     * the snapshot matches what the user sees. Progress is shown until the snapshot succeeds or
     * fails. The encoded bytes reach the view model on the main thread. A failure only hides
     * progress.
     */
    private fun captureMapSnapshot(mainActivity: MainActivity, lng: LatLng) {
        showProgress()
        val mapbox = mainActivity.mapboxMap
        val cameraPosition = CameraPosition.Builder()
            .target(lng)
            .bearing(mapbox.cameraPosition.bearing)
            .tilt(mapbox.cameraPosition.tilt)
            .zoom(mapbox.cameraPosition.zoom)
            .build()
        MapSnapshotUtils.takeSnapshot(mapbox, mainActivity, cameraPosition)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .map { BitmapEncoder.encode(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ByteArray> {
                override fun onSuccess(byteArray: ByteArray) {
                    hideProgress()
                    poiViewModel.onMapSnapshot(byteArray)
                }

                override fun onSubscribe(d: Disposable) {
                    // Kept so onDetachedFromWindow can cancel a snapshot still in progress.
                    disposable = d
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                }
            })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The behavior is looked up here because BottomSheetBehavior.from needs this view's layout
        // params. Those params are in place once the view is attached.
        setupBottomSheetBehavior()
    }

    private fun setupBottomSheetBehavior() {
        bottomSheetBehavior = BottomSheetBehavior.from(this)
        bottomSheetBehavior.setHideable(true)
        bottomSheetBehavior.setSkipCollapsed(false)
        // The sheet starts hidden with a peek height from resources. It is hideable, and collapse
        // is not skipped, so it can rest in the peek state.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        bottomSheetBehavior.setPeekHeight(PoiDimens.dimenToPx(context, R.dimen.poi_bottom_sheet_peek_height))
    }

    fun expand() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        poiNavigationOptionsView.visibility = View.VISIBLE
    }

    fun collapse() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        poiNavigationOptionsView.visibility = View.VISIBLE
        // Sets the guideline directly, matching the collapsed branch of onStateChanged, so the
        // guideline is right even before the state callback fires.
        poiGuideline.setGuidelineEnd(
            PoiDimens.dimenToPx(
                context,
                R.dimen.poi_bottom_sheet_peek_height
            ) - fabNegativeMargin
        )
    }

    fun hide() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        poiNavigationOptionsView.visibility = View.GONE
        poiGuideline.setGuidelineEnd(0)
    }

    /**
     * Must be forwarded from the activity. Code 121 is the one passed to uCrop's start below, so
     * it marks the crop result. A successful crop is reported as a File built from the output
     * URI's path. A crop error is recorded to Crashlytics. On both paths, data is assumed
     * non-null. Every other request code goes to EasyImage.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 121) {
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = UCrop.getOutput(data!!)
                val file = File(resultUri!!.path)
                poiViewModel.onPhotoPicked(file)
            } else if (resultCode == UCrop.RESULT_ERROR) {
                val throwable = UCrop.getError(data!!)
                if (throwable != null) {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            }
        } else {
            // An intent with a null or empty data string is passed as null, so EasyImage treats it
            // as having no data at all. This covers camera captures that return an intent without
            // a URI.
            val filteredData = filterEmptyDataIntent(data)

            easyImage.handleActivityResult(requestCode, resultCode, filteredData, context as MainActivity,
                        object : DefaultCallback() {
                            override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                                if (context != null) {
                                    // Multiple selection is off, so only the first file is used.
                                    // It is both the crop source and the destination, so the
                                    // cropped JPEG at quality 75 overwrites the picked file.
                                    val imageUri = Uri.parse(imageFiles[0].file.toURI().toString())
                                    val ucrop = UCrop.of(imageUri, imageUri)
                                    val options = UCrop.Options().apply {
                                        setToolbarTitle("")
                                        setAllowedGestures(
                                            UCropActivity.SCALE, UCropActivity.SCALE,
                                            UCropActivity.SCALE
                                        )
                                        setHideBottomControls(true)
                                        setFreeStyleCropEnabled(true)
                                        setCompressionFormat(Bitmap.CompressFormat.JPEG)
                                        setCompressionQuality(75)
                                    }

                                    // The crop is started under code 121, so its result returns to
                                    // the first branch of onActivityResult. The output is limited
                                    // to 3025 pixels on each side.
                                    ucrop.withOptions(options)
                                        .withMaxResultSize(3025, 3025)
                                        .withAspectRatio(0f, 0f)
                                        .start(context as MainActivity, 121)
                                }
                            }

                            override fun onCanceled(source: MediaSource) {
                                super.onCanceled(source)
                            }

                            override fun onImagePickerError(
                                error: Throwable,
                                source: MediaSource
                            ) {
                                super.onImagePickerError(error, source)
                                error.printStackTrace()
                            }
                        }
            )
        }
    }

    /**
     * Opens the picker only if both permissions are already granted. It never prompts the user,
     * unlike pickImageWithPermissions.
     */
    fun requestPhotoPick() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        if (hasPermissions(permissions)) pickImageWithPermissions()
    }

    /**
     * For example, an intent whose dataString is "" becomes null, and a null intent stays null.
     */
    private fun filterEmptyDataIntent(data: Intent?): Intent? {
        return if (data == null) null
        else if (data.dataString.isNullOrEmpty()) null
        else data
    }

    private fun updatePoiDetails(details: ShowingPoiDetails) {
        bindTitle(details)
        // The three lambdas route image pager taps, image picker taps and row taps to the view
        // model.
        previewSectionView.bind(
            details, { position ->
                poiViewModel.onImagePagerClicked(position)
            }, {
                poiViewModel.onImagePickerClicked()
            }, { rowType ->
                poiViewModel.onRowItemClicked(rowType)
            })
        rowsView.bind(details) { poiViewModel.onRowItemClicked(it) }
        reviewsView.bind(details)
        submitReviewView.bind(details)
        updateNavigationOptions(details)
        updateDynamicQuestion(details.poiEntity)
    }

    private fun updateDynamicQuestion(poiEntity: PoiEntity?) {
        // Only Details entities carry a question. Any other entity, or a null one, clears the
        // question by passing null.
        dynamicQuestionView.setQuestion((poiEntity as? PoiEntity.Details)?.question)
    }

    private fun pickImageWithPermissions() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (hasPermissions(permissions)) openImagePicker()
        else ActivityCompat.requestPermissions(context as MainActivity, permissions, 4020)
    }

    /**
     * True only when no permission is ungranted, so an empty array counts as granted.
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        return !permissions.any { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
    }

    private fun openImagePicker() {
        easyImage.openChooser(context as MainActivity)
    }

    private fun bindTitle(details: ShowingPoiDetails) {
        // Shows an empty title when the entity or its name is null.
        tvTitle.text = details.poiEntity?.name ?: ""
    }

    private fun updateNavigationOptions(details: ShowingPoiDetails) {
        if (PhoneUtils.isValid(details.poiEntity?.phone)) {
            poiNavigationOptionsView.showCallButton()
        } else {
            poiNavigationOptionsView.hideCallButton()
        }
    }

    /**
     * The second value of the pair is given to the dialog, and the first value is sent with the
     * entered text to onSaveFavorite. Both values are asserted non-null.
     */
    private fun showSaveFavoriteDialog(typeNamePair: androidx.core.util.Pair<Int, String>) {
        EnterNameDialogs.show(
            context,
            { message ->
                poiViewModel.onSaveFavorite(
                    message,
                    typeNamePair.first!!
                )
            },
            typeNamePair.second!!
        )
    }

    private fun changeIsSavedState(saved: Boolean) {
        poiNavigationOptionsView.setSavedState(saved)
    }

    /**
     * Shares pbLoading with showProgress and hideProgress, so the snapshot flow and view model
     * loading events can override each other's visibility.
     */
    private fun showLoading(visibility: Boolean) {
        pbLoading.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun showProgress() {
        pbLoading.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        pbLoading.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending snapshot so it does not update this view after detach. Only the last
        // stored subscription is tracked.
        disposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

}
