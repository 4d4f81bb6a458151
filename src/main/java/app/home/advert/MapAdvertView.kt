/*
 * Shows a map-screen advert in one of two forms: a card with an image and optional top badge, or
 * an expandable button banner. Both are driven by LiveData from the advert view model. Observers
 * registered at construction forward bottom-sheet and route-navigation state to the view model and
 * ask it to recompute, and every new advert state first hides everything and then rebuilds the
 * matching form. Images load asynchronously, and their success callbacks recheck the view model's
 * current advert id, so a late image for a replaced advert is ignored. Expanding and collapsing
 * the banner fades the container, and updateInteractionState detaches and restores click handling
 * around each fade.
 */
package app.home.advert

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.event.BottomSheetViewModel
import app.mapscreen.RoutePreviewViewModel
import app.module.AppUtils
import app.data.repository.AnalyticsTracker
import app.imageloading.model.Callback2
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.reports.AppLogger
import app.res.ColorRes
import app.res.DimenRes
import app.res.ResourceIds
import app.ui.util2.TextViewBuilder
import app.ui.util2.parseColorOrNull
import app.ui.util2.parseHtml
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import ir.obredex.boom.view.advert.ExpandableAdvertBanner
import ir.obredex.domain.entity.home.advert.MapAdvertBannerEntity
import ir.weldazo.MainActivity
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.ImageSize
import app.imageloading.model.ImageSource

/**
 * Must be built after the layout containing the advert views exists, because the view fields look
 * them up in mainContentRoot during construction. The two view models passed without val are used
 * only to register observers in init.
 */
class MapAdvertView(
    private val activity: MainActivity,
    private val mainContentRoot: View,
    private val mapAdvertViewModel: MapAdvertViewModel,
    mainBottomSheetViewModel: BottomSheetViewModel,
    mapRoutesViewModel: RoutePreviewViewModel,
    private val baladLogger: AppLogger,
    private val analyticsManager: AnalyticsTracker
) {

    private val advertContainer: FrameLayout = mainContentRoot.findViewById(ResourceIds.advert_container)
    private val advertBanner: ExpandableAdvertBanner = mainContentRoot.findViewById(ResourceIds.expandable_advert_banner)
    private val primaryImage: ImageView = mainContentRoot.findViewById(ResourceIds.advert_image)
    private val secondaryImage: ImageView = mainContentRoot.findViewById(ResourceIds.advert_secondary_image)
    private val advertCard: MaterialCardView = mainContentRoot.findViewById(ResourceIds.advert_card)

    /**
     * Created lazily on first use and then kept, so later adverts restyle the same TextView
     * instead of adding another child each time.
     */
    private var topBadgeView: TextView? = null
    private var expandedBadgeView: TextView? = null

    /**
     * All four observers are bound to the activity's lifecycle. Advert states are rendered and
     * action events go to handleAction, while the sheet and navigation observers only feed the
     * view model.
     */
    init {
        mapAdvertViewModel.advert.observe(activity) { mapAdvertState -> renderState(mapAdvertState) }
        mapAdvertViewModel.actionEvents.observe(activity) { handleAction(it) }
        mainBottomSheetViewModel.sheetState.observe(activity) { onBottomSheetStateChanged(it) }
        mapRoutesViewModel.getNavigationState().observe(activity) { onMapRoutesStateChanged(it) }
    }

    /**
     * Kept as one instance so updateInteractionState can detach it during a fade and reattach the
     * same listener afterwards.
     */
    private val containerClickListener = View.OnClickListener {
        onContainerClick()
    }

    /**
     * Hiding and resetting first means switching between forms, or to EmptyAdvert, leaves nothing
     * of the previous advert showing. EmptyAdvert stops after the reset.
     */
    private fun renderState(advertState: MapAdvertItem) {
        hideAdvert()

        when (advertState) {
            is MapAdvertItem.EmptyAdvert -> Unit
            is MapAdvertItem.BannerAdvert -> showCardBanner(advertState)
            is MapAdvertItem.ButtonAdvert -> showButtonBanner(advertState)
        }
    }

    /**
     * Example: a sheet that goes dragging, settling, then expanded reaches the view model once,
     * with the expanded state. The state is stored before updateAdvertState so the recomputation
     * sees it.
     */
    private fun onBottomSheetStateChanged(newState: Int) {
        // Transient sheet states do not change the advert
        if (newState in arrayOf(BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING)) {
            return
        }

        mapAdvertViewModel.setCameraState(newState)
        mapAdvertViewModel.updateAdvertState()
    }

    /**
     * Unlike sheet states, every navigation state is forwarded without filtering.
     */
    private fun onMapRoutesStateChanged(newState: Int) {
        mapAdvertViewModel.setNavigationStep(newState)
        mapAdvertViewModel.updateAdvertState()
    }

    /**
     * While a fade runs, the container listener is removed so a tap cannot toggle the banner
     * mid-fade. Only a fade-out also clears the clickable flag; during a fade-in the container
     * stays clickable with no listener. When the fade ends, the overlay flag is cleared and clicks
     * are restored.
     */
    private fun updateInteractionState(isAnimating: Boolean, isFadingIn: Boolean) {
        if (isAnimating) {
            advertContainer.setOnClickListener(null)
            if (!isFadingIn) {
                advertContainer.setClickable(false)
            }
            advertBanner.setOverlayAnimating(true)
        } else {
            advertBanner.setOverlayAnimating(false)
            advertContainer.setClickable(true)
            advertContainer.setOnClickListener(containerClickListener)
        }
    }

    private fun onContainerClick() {
        advertBanner.toggle()
    }

    private fun onCardClick(advert: MapAdvertItem.BannerAdvert, view: View?) {
        mapAdvertViewModel.onBannerClick(advert.id, advert.bannerEntity)
    }

    /**
     * The secondary image reports a view to the view model and sends onAdvertClicked only for Home
     * banners. It then dismisses the advert according to its kind.
     */
    private fun onSecondaryClick(advert: MapAdvertItem.BannerAdvert, view: View?) {
        mapAdvertViewModel.onBannerView(advert.id, advert.bannerEntity)
        if (advert is MapAdvertItem.BannerAdvert.Home) {
            mapAdvertViewModel.onAdvertClicked()
        }
        onAdvertDismissed(advert)
    }

    /**
     * Home adverts of either form are dismissed and route-preview banners are closed. Every other
     * state, including EmptyAdvert, does nothing.
     */
    private fun onAdvertDismissed(advert: MapAdvertItem) {
        when (advert) {
            is MapAdvertItem.BannerAdvert.Home,
            is MapAdvertItem.ButtonAdvert.Home -> mapAdvertViewModel.onAdvertDismissed()
            is MapAdvertItem.BannerAdvert.MapRoutes -> mapAdvertViewModel.onAdvertClosed()
            else -> Unit
        }
    }

    /**
     * Called on every showCardBanner and replaces the previous listeners, so taps report the
     * advert most recently bound.
     */
    private fun setClickListeners(advert: MapAdvertItem.BannerAdvert) {
        advertCard.setOnClickListener { onCardClick(advert, it) }
        secondaryImage.setOnClickListener { onSecondaryClick(advert, it) }
    }

    /**
     * Only route-preview banners are flagged visible in the view model; Home banners leave the
     * flag untouched.
     */
    private fun markBannerShown(advert: MapAdvertItem.BannerAdvert) {
        if (advert is MapAdvertItem.BannerAdvert.MapRoutes) {
            mapAdvertViewModel.setVisible(true)
        }
    }

    /**
     * Only the card and the button container go GONE here. The badge views keep their state until
     * the next bind call.
     */
    private fun hideAdvert() {
        advertCard.setVisibility(View.GONE)
        advertContainer.setVisibility(View.GONE)
        advertBanner.reset()
    }

    /**
     * The view is created once, then each call restyles it with the badge text, optional parsed
     * colours and an optional tap handler. A badge without an action passes null as the handler,
     * and a null badge only hides the view.
     */
    private fun bindTopBadge(advertId: String, slugs: String, badge: MapAdvertBannerEntity.Badge?) {
        if (badge != null) {
            if (topBadgeView == null) {
                topBadgeView = with(TextViewBuilder()) { advertCard.addTextView(activity, "") }
            }
            topBadgeView?.setVisibility(View.VISIBLE)
            with(TextViewBuilder()) {
                topBadgeView?.let {
                    it.styleTextView(
                        activity,
                        badge.text,
                        badge.textColor?.let { color -> Color.parseColor(color) },
                        badge.backgroundColor?.let { color -> Color.parseColor(color) },
                        badge.action?.let { action -> { onTopBadgeAction(advertId, slugs, action, badge) } }
                    )
                }
            }
        } else {
            topBadgeView?.setVisibility(View.GONE)
        }
    }

    /**
     * The action argument and badge.action are the same object, because bindTopBadge builds this
     * handler only from badge.action. The tap is logged with the advert id and slug, then the
     * action runs.
     */
    private fun onTopBadgeAction(pos: String, slugs: String, action: MapAdvertBannerEntity.Action, badge: MapAdvertBannerEntity.Badge) {
        analyticsManager.logRouteRequest(pos, slugs, action.type.toString(), action.data)
        handleAction(badge.action)
    }

    /**
     * Callers pass only non-null badges, so there is no hide branch. The view is created once
     * inside the banner's expanded container and restyled on each call.
     */
    private fun bindExpandedBadge(advertId: String, slugs: String, badge: MapAdvertBannerEntity.Badge) {
        if (expandedBadgeView == null) {
            expandedBadgeView = with(TextViewBuilder()) {
                advertBanner.expandedContainerView.addTextView(activity, "")
            }
        }
        with(TextViewBuilder()) {
            expandedBadgeView?.let {
                it.styleTextView(
                    activity,
                    badge.text,
                    badge.textColor?.let { color -> Color.parseColor(color) },
                    badge.backgroundColor?.let { color -> Color.parseColor(color) },
                    badge.action?.let { action -> { onExpandedBadgeAction(advertId, slugs, action) } }
                )
            }
        }
    }

    private fun onExpandedBadgeAction(pos: String, slugs: String, action: MapAdvertBannerEntity.Action) {
        analyticsManager.logHomeSet(pos, slugs, action.type.toString(), action.data)
        handleAction(action)
    }

    /**
     * Sets the collapsed text from HTML and applies the optional colours. It then installs
     * callbacks that capture this advert id and entity, replacing those of any earlier button
     * advert. The container listener is attached here so a tap on the container toggles the
     * banner.
     */
    private fun bindButtonBanner(advertId: String, buttonBanner: MapAdvertBannerEntity.ButtonBanner) {
        advertBanner.setCollapsedText(buttonBanner.button.text.parseHtml())
        advertBanner.applyColors(
            buttonBanner.button.textColor?.let { Color.parseColor(it) },
            buttonBanner.button.bgColor?.let { Color.parseColor(it) }
        )
        advertBanner.onExpandedListener = { expanded ->
            onExpandedChanged(advertId, buttonBanner, expanded)
        }
        advertBanner.onBannerClickListener = { onBannerClicked(advertId, buttonBanner) }
        advertBanner.onCloseClickListener = { onCloseClicked(advertId, buttonBanner) }
        advertContainer.setOnClickListener(containerClickListener)
    }

    /**
     * Each expansion fades the container in and records an impression, while collapsing fades it
     * out. Example: expand, collapse, expand records two impressions.
     */
    private fun onExpandedChanged(advertId: String, buttonBanner: MapAdvertBannerEntity.ButtonBanner, expanded: Boolean) {
        if (expanded) {
            fadeIn()
            mapAdvertViewModel.onAdvertImpression(advertId, buttonBanner)
        } else {
            fadeOut()
        }
    }

    private fun onBannerClicked(advertId: String, buttonBanner: MapAdvertBannerEntity.ButtonBanner) {
        mapAdvertViewModel.onButtonBannerClick(advertId, buttonBanner)
        advertBanner.toggle()
    }

    /**
     * The parameter named slugs receives the advert id from bindButtonBanner. It is logged
     * together with the banner's slug before toggling.
     */
    private fun onCloseClicked(slugs: String, buttonBanner: MapAdvertBannerEntity.ButtonBanner) {
        analyticsManager.logCrashSource(slugs, buttonBanner.slug)
        advertBanner.toggle()
    }

    /**
     * Two listeners split the work of the 300 ms fade. The first, at start, blocks interaction and
     * makes the container visible so the alpha change can be seen. The second, at end, restores
     * clicks.
     */
    private fun fadeIn() {
        val fadeIn = ObjectAnimator.ofFloat(advertContainer, "alpha", 0f, 1f).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    updateInteractionState(true, true)
                    advertContainer.setVisibility(View.VISIBLE)
                }

                override fun onAnimationEnd(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }

        fadeIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                updateInteractionState(false, true)
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        fadeIn.start()
    }

    /**
     * Interaction is blocked when the fade starts. Only when the 300 ms fade ends does the
     * container go GONE and get its click handling back, so it keeps its layout space until fully
     * transparent.
     */
    private fun fadeOut() {
        val fadeOut = ObjectAnimator.ofFloat(advertContainer, "alpha", 1f, 0f).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    updateInteractionState(true, false)
                }

                override fun onAnimationEnd(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }
        fadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                advertContainer.setVisibility(View.GONE)
                updateInteractionState(false, false)
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })

        fadeOut.start()
    }

    /**
     * A null action and NO_ACTION both do nothing. OPEN_LINK hands the data to openChooserText
     * only when it is neither null nor empty.
     */
    private fun handleAction(action: MapAdvertBannerEntity.Action?) {
        if (action != null) {
            when (action.type) {
                MapAdvertBannerEntity.Action.ActionType.NO_ACTION -> Unit
                MapAdvertBannerEntity.Action.ActionType.OPEN_LINK -> if (!TextUtils.isEmpty(action.data)) {
                    AppUtils.openChooserText(activity, action.data)
                }
            }
        }
    }

    /**
     * Listeners, badge and colours are bound at once, but the card becomes visible only in
     * onCardImageLoaded. A failed image load therefore leaves the card hidden.
     */
    private fun showCardBanner(advert: MapAdvertItem.BannerAdvert) {
        val advertId = advert.id
        val banner = advert.bannerEntity

        setClickListeners(advert)
        bindTopBadge(advertId, banner.slug, banner.badge)

        val bgColor = banner.bgColor.parseColorOrNull()
        // A null, blank or invalid colour falls back to the resource colour with zero elevation.
        if (bgColor != null) {
            advertCard.setCardBackgroundColor(bgColor)
            advertCard.setCardElevation(activity.resources.getDimensionPixelSize(DimenRes.advert_card_elevation).toFloat())
        } else {
            advertCard.setCardBackgroundColor(activity.resources.getColor(ColorRes.advert_card_background))
            advertCard.setCardElevation(0f)
        }

        // The height comes from applying the ratio to the width left after two card margins,
        // capped at the max height; with no ratio, the default height stays. Example: root 1080 px
        // and margin 16 px give width 1048. A ratio of 0.5 then gives 524, which becomes 400 if
        // the max is 400.
        val aspectRatio = TextViewBuilder.calculateRatio(banner.imageWidth, banner.imageHeight)
        var targetHeight = activity.resources.getDimensionPixelSize(DimenRes.advert_image_default_height)

        val availableWidth = mainContentRoot.width - activity.resources.getDimensionPixelSize(DimenRes.advert_card_margin) * 2

        aspectRatio?.let {
            val maxHeight = activity.resources.getDimensionPixelSize(DimenRes.advert_image_max_height)
            val calculateHeight = (availableWidth * it).roundToInt()
            targetHeight = if (calculateHeight <= maxHeight) calculateHeight else maxHeight
        }

        // The pending request holds only a weak reference to the card, so it does not keep the
        // card alive. If the card has been collected, the success callback skips the view work.
        val weakCard = WeakReference(advertCard)
        val request = ImageRequest.ImageRequestBuilder()
            .setImageSource(ImageSource.Url(banner.image))
            .setTargetSize(ImageSize(availableWidth, targetHeight))
            .setCallback(
                Callback2.Handler(
                    onSuccess = {
                        onCardImageLoaded(weakCard, targetHeight, advertId, banner, advert, it)
                    },
                    onError = {
                        it?.let(::onCardImageError)
                    }
                )
            )
            .build()

        ImageLoader.load(activity, primaryImage, request)
    }

    private fun onCardImageLoaded(
        weakViewRef: WeakReference<MaterialCardView>,
        targetHeight: Int,
        advertId: String,
        banner: MapAdvertBannerEntity.Banner,
        advert: MapAdvertItem.BannerAdvert,
        it: Drawable
    ): Boolean {
        // The shown advert may have changed while the image was loading
        val advertState = mapAdvertViewModel.advert.value
        // Returns true without touching views when the current advert is null, empty, not a
        // banner, or has another id. Example: banner A's image arriving after banner B became
        // current compares A's id with B's and stops.
        if (advertState == null || advertState == MapAdvertItem.EmptyAdvert || (advertState as? MapAdvertItem.BannerAdvert)?.id != advert.id) {
            return true
        }

        // Height, visibility, the impression and the route-banner flag are all applied only if the
        // card still exists, and only after its image has loaded.
        weakViewRef.get()?.let {
            it.layoutParams = it.layoutParams.apply {
                height = targetHeight
            }

            it.setVisibility(View.VISIBLE)

            mapAdvertViewModel.onAdvertImpression(advertId, banner)
            markBannerShown(advert)
        }

        return false
    }

    /**
     * Errors are only logged and the card stays hidden. Null errors never reach here because the
     * caller guards with ?.let.
     */
    private fun onCardImageError(it: Exception): Boolean {
        baladLogger.logException(it)
        return false
    }

    /**
     * The badge is bound only when present. Unlike the card path, the target size is set only when
     * a ratio exists, and the height is truncated with toInt rather than rounded or capped.
     * Example: width 1048 and ratio 0.5 give 524.
     */
    private fun showButtonBanner(advert: MapAdvertItem.ButtonAdvert) {
        val advertId = advert.id
        val buttonBanner = advert.buttonBannerEntity

        val badge = buttonBanner.badge
        if (badge != null) {
            bindExpandedBadge(advertId, buttonBanner.slug, badge)
        }
        bindButtonBanner(advertId, buttonBanner)

        val aspectRatio = TextViewBuilder.calculateRatio(buttonBanner.imageWidth, buttonBanner.imageHeight)
        // Both are assigned together inside the let, so they are either both null or both set.
        // That is what the later check and the !! depend on.
        var availableWidth: Int? = null
        var targetHeight: Int? = null
        aspectRatio?.let {
            availableWidth = mainContentRoot.width - activity.resources.getDimensionPixelSize(DimenRes.advert_banner_margin) * 2
            targetHeight = (availableWidth!! * it).toInt()
        }

        val weakBanner = WeakReference(advertBanner)
        val request = ImageRequest.ImageRequestBuilder()
            .setImageSource(ImageSource.Url(buttonBanner.image))
            .setCallback(
                Callback2.Handler(
                    onSuccess = { onButtonImageLoaded(weakBanner, buttonBanner, advert, it) },
                    onError = { it?.let(::onButtonImageError) }
                )
            )
            .apply {
                if (availableWidth != null && targetHeight != null) {
                    setTargetSize(ImageSize(availableWidth!!, targetHeight!!))
                }
            }
            .build()

        // Loads with the activity's base context into the banner's own image view rather than
        // primaryImage.
        ImageLoader.load(activity.baseContext, advertBanner.imageView, request)
    }

    private fun onButtonImageLoaded(weakViewRef: WeakReference<ExpandableAdvertBanner>, buttonBanner: MapAdvertBannerEntity.ButtonBanner, advert: MapAdvertItem.ButtonAdvert, it: Drawable): Boolean {
        // The shown advert may have changed while the image was loading
        val state = mapAdvertViewModel.advert.value
        // The same staleness check as the card path, but it matches on ButtonAdvert ids.
        if (state == null || state == MapAdvertItem.EmptyAdvert || (state as? MapAdvertItem.ButtonAdvert)?.id != advert.id) {
            return true
        }

        weakViewRef.get()?.apply {
            setVisibility(View.VISIBLE)

            // Auto-expands only when the entity's expand is true and isStateLoaded is false or
            // null. onAdvertRefreshed is called first, and the expansion is posted so it runs
            // after this callback returns.
            val shouldAutoExpand = buttonBanner.expand == true && mapAdvertViewModel.isStateLoaded() != true
            if (shouldAutoExpand) {
                mapAdvertViewModel.onAdvertRefreshed()
                post { expandIfCollapsed() }
            }
        }

        return false
    }

    /**
     * Logs the error only; the banner is not made visible on failure.
     */
    private fun onButtonImageError(it: Exception): Boolean {
        baladLogger.logException(it)
        return false
    }

    companion object
}
