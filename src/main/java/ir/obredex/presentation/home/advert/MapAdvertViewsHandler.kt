/*
 * Shows advert banners on the map screen, driven by LiveData from the advert, bottom sheet and
 * routing view models. Each advert state change first hides and resets every advert view, then
 * binds either an image card banner or an expandable button banner. Images load asynchronously,
 * and each ready callback checks that the view model still holds a state with the same id before
 * it shows anything. Expanding the button banner fades in an overlay whose taps collapse it again.
 * Taps on the overlay are detached while a fade runs and reattached when the fade ends.
 */
package ir.obredex.presentation.home.advert

import app.data.repository.NavigationRepositories
import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import bottomsheet.MainBottomSheetViewModel
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.card.MaterialCardView
import helper.BadgeViewHelper
import helper.StringUtils
import image.ImageListener
import app.imageloading.model.ImageSize
import app.imageloading.model.ImageSource
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import ir.obredex.boom.view.advert.ExpandableAdvertBanner
import ir.obredex.domain.entity.home.advert.MapAdvertBannerEntity
import ir.obredex.domain.entity.home.advert.MapAdvertBannerEntity.Action
import ir.obredex.domain.entity.home.advert.MapAdvertBannerEntity.Badge
import ir.obredex.presentation.routing.MapRoutesViewModel
import ir.weldazo.MainActivity
import ir.weldazo.R
import java.lang.ref.WeakReference
import app.reports.AppLogger
import math.MathUtils
import utils.KeyboardUtils

/**
 * The activity is the lifecycle owner for all four observers, and it is the context for links,
 * resources and image loading. The two view models passed without val are used only during init to
 * register observers.
 */
class MapAdvertViewsHandler(
    private val activity: MainActivity,
    private val rootView: View,
    private val mapAdvertViewModel: AdvertViewModel,
    mainBottomSheetViewModel: MainBottomSheetViewModel,
    mapRoutesViewModel: MapRoutesViewModel,
    private val baladLogger: AppLogger,
    private val analyticsManager: NavigationRepositories
) {

    /**
     * These views are filled in by ButterKnife.bind in init; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.cvAdvertBanner)
    lateinit var cvAdvertBanner: MaterialCardView

    @BindView(R.id.ivAdvertBanner)
    lateinit var ivAdvertBanner: ImageView

    @BindView(R.id.ad_banner_close)
    lateinit var ivAdvertBannerClose: ImageView

    @BindView(R.id.expandable_advert_banner)
    lateinit var expandableAdvertBanner: ExpandableAdvertBanner

    @BindView(R.id.fl_ad_overlay)
    lateinit var overlayView: FrameLayout

    /**
     * Created lazily on the first badge bind and then reused, so later renders rebind text and
     * colours instead of adding another badge view.
     */
    private var badgeView: TextView? = null
    /**
     * Same lazy reuse as badgeView, but attached to the expanded container of the button banner.
     */
    private var expandedBadgeView: TextView? = null
    /**
     * One shared instance, so updateOverlay can detach it during a fade and reattach the same
     * listener afterwards.
     */
    private val overlayClickListener: View.OnClickListener

    init {
        // Must run before the observers are registered, because their callbacks read the bound
        // views.
        ButterKnife.bind(this, rootView)

        mapAdvertViewModel.stateLiveData.observe(activity) { renderState(it) }
        mapAdvertViewModel.getActionLiveData().observe(activity) { handleAction(it) }
        mainBottomSheetViewModel.bottomSheetStateLiveData.observe(activity) {
            onBottomSheetStateChanged(it)
        }
        mapRoutesViewModel.getNavigationStateLiveData().observe(activity) {
            onNavigationStateChanged(it)
        }

        overlayClickListener = View.OnClickListener {
            expandableAdvertBanner.toggle()
        }
    }

    /**
     * Null actions and any type other than OPEN_LINK are ignored. OPEN_LINK also does nothing when
     * its data is null or empty.
     */
    private fun handleAction(action: Action?) {
        if (action == null) return

        when (action.type) {
            Action.ActionType.OPEN_LINK -> {
                if (!TextUtils.isEmpty(action.data)) {
                    KeyboardUtils.openLink(activity, action.data)
                }
            }
            else -> {}
        }
    }

    /**
     * Called at the start of every render, so a state only has to show what it needs; reset also
     * clears the expandable banner between states.
     */
    private fun hideAdvertViews() {
        cvAdvertBanner.visibility = View.GONE
        overlayView.visibility = View.GONE
        expandableAdvertBanner.reset()
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed colour string, while a null
     * colour is passed on as null. Clicking the expanded banner and clicking close both report
     * their event first and then toggle the banner closed.
     */
    private fun bindButtonBannerView(
        id: String,
        banner: MapAdvertBannerEntity.ButtonBanner,
    ) {
        expandableAdvertBanner.setCollapsedText(StringUtils.safeText(banner.button.text))
        val textColor = banner.button.textColor?.let { Color.parseColor(it) }
        val bgColor = banner.button.bgColor?.let { Color.parseColor(it) }

        expandableAdvertBanner.setButtonColors(textColor, bgColor)

        expandableAdvertBanner.setOnExpandedListener { expanded ->
            if (expanded) {
                fadeInOverlay()
                mapAdvertViewModel.onBannerShown(id, banner)
            } else {
                fadeOutOverlay()
            }
        }

        expandableAdvertBanner.setOnBannerClickListener {
            mapAdvertViewModel.onExpandedBannerClicked(id, banner)
            expandableAdvertBanner.toggle()
        }

        expandableAdvertBanner.setOnCloseClickListener {
            analyticsManager.logBannerClose(id, banner.slug)
            expandableAdvertBanner.toggle()
        }

        overlayView.setOnClickListener(overlayClickListener)
    }

    /**
     * Both listeners capture this state, so clicks report the id and banner from the latest bind.
     * They are replaced on each render.
     */
    private fun setBannerClickListeners(state: MapAdvertState.BannerState) {
        cvAdvertBanner.setOnClickListener {
            mapAdvertViewModel.onBannerClicked(state.id, state.banner)
        }

        ivAdvertBannerClose.setOnClickListener {
            mapAdvertViewModel.onBannerClosed(state.id, state.banner)
            // A collapsed banner gets an extra notification on close, on top of onBannerClosed.
            if (state is MapAdvertState.BannerState.CollapsedBannerState) {
                mapAdvertViewModel.onCollapsedBannerClosed()
            }
            reportStateShown(state)
        }
    }

    /**
     * IdleState, and any state that is neither banner kind, leaves everything hidden after
     * hideAdvertViews.
     */
    private fun renderState(state: MapAdvertState) {
        hideAdvertViews()
        if (state is MapAdvertState.IdleState) {
            return
        }
        when (state) {
            is MapAdvertState.BannerState -> bindBanner(state)
            is MapAdvertState.ButtonBannerState -> bindButtonBanner(state)
            else -> {}
        }
    }

    /**
     * States 1 and 2 are dropped: they are neither stored in the view model nor trigger a refresh.
     */
    private fun onBottomSheetStateChanged(state: Int) {
        if (state in arrayOf(1, 2)) return

        mapAdvertViewModel.updateBottomSheetState(state)
        mapAdvertViewModel.refresh()
    }

    /**
     * Unlike bottom sheet changes, every navigation state is stored and triggers a refresh.
     */
    private fun onNavigationStateChanged(state: Int) {
        mapAdvertViewModel.updateNavigationState(state)
        mapAdvertViewModel.refresh()
    }

    /**
     * Android's setOnClickListener(null) leaves the view clickable. During a fade-in the overlay
     * therefore still absorbs taps but does nothing. During a fade-out clickable=false also lets
     * taps pass through to the map. When the fade ends, the overlay is made clickable again and
     * the shared listener is reattached.
     */
    private fun updateOverlay(animating: Boolean, clickable: Boolean) {
        if (animating) {
            overlayView.setOnClickListener(null)
            if (!clickable) {
                overlayView.isClickable = false
            }
            expandableAdvertBanner.setOverlayAnimating(true)
        } else {
            expandableAdvertBanner.setOverlayAnimating(false)
            overlayView.isClickable = true
            overlayView.setOnClickListener(overlayClickListener)
        }
    }

    /**
     * Only the expanded image banner state marks the view model as expanded; collapsed states
     * leave the flag alone.
     */
    private fun setExpandedIfNeeded(state: MapAdvertState.BannerState) {
        if (state !is MapAdvertState.BannerState.ExpandedBannerState) return
        mapAdvertViewModel.setExpanded(true)
    }

    /**
     * A null badge returns before any view is created or changed. A badge click logs the action
     * type and data, then runs the badge's action through handleAction.
     */
    private fun bindBadge(
        id: String,
        slug: String,
        badge: Badge?,
    ) {
        badge ?: return
        if (badgeView == null) {
            badgeView = BadgeViewHelper().createBadge(cvAdvertBanner, activity, "")
        }

        badgeView?.let { tv ->
            BadgeViewHelper().bindBadge(
                tv = tv,
                activity = activity,
                text = badge.text,
                textColor = badge.textColor?.let { Color.parseColor(it) },
                backgroundColor = badge.backgroundColor?.let { Color.parseColor(it) },
                action = badge.action?.let {
                    {
                        analyticsManager.logBadgeClick(
                            id,
                            slug,
                            it.type.toString(),
                            it.data
                        )
                        handleAction(badge.action)
                    }
                },
            )
        }
    }

    /**
     * Mirrors bindBadge, but the badge sits inside the expanded container and click logging goes
     * through logExpandedBadgeClick.
     */
    private fun bindExpandedBadge(
        id: String,
        slug: String,
        badge: Badge,
    ) {
        if (expandedBadgeView == null) {
            expandedBadgeView = BadgeViewHelper().createBadge(
                expandableAdvertBanner.getExpandedContainerView(),
                activity,
                "",
            )
        }

        expandedBadgeView?.let { tv ->
            BadgeViewHelper().bindBadge(
                tv = tv,
                activity = activity,
                text = badge.text,
                textColor = badge.textColor?.let { Color.parseColor(it) },
                backgroundColor = badge.backgroundColor?.let { Color.parseColor(it) },
                action = badge.action?.let {
                    {
                        analyticsManager.logExpandedBadgeClick(
                            id,
                            slug,
                            it.type.toString(),
                            it.data
                        )
                        handleAction(it)
                    }
                },
            )
        }
    }

    /**
     * The card is shown only from the image ready callback, after its height is set. Until then it
     * stays GONE from hideAdvertViews.
     */
    private fun bindBanner(state: MapAdvertState.BannerState) {
        val id = state.id
        val banner = state.banner

        setBannerClickListeners(state)
        bindBadge(id, banner.slug, banner.badge)

        // A blank or null background gives a transparent card with zero elevation. Otherwise the
        // parsed colour is used and the elevation comes from the dimension resource.
        if (banner.bgColor.isNullOrBlank()) {
            cvAdvertBanner.setCardBackgroundColor(activity.resources.getColor(R.color.transparent))
            cvAdvertBanner.cardElevation = 0f
        } else {
            cvAdvertBanner.setCardBackgroundColor(Color.parseColor(banner.bgColor))
            cvAdvertBanner.cardElevation =
                activity.resources.getDimensionPixelSize(R.dimen.advert_banner_elevation).toFloat()
        }

        // With no ratio the default banner height is used. With a ratio the height is width ×
        // ratio, capped at the max allowed height. For example, width 1016 with ratio 0.25 gives
        // 254, unless the max dimension is smaller.
        val ratio = BadgeViewHelper.calculateRatio(banner.imageWidth, banner.imageHeight)
        val bannerWidth =
            (rootView.width) - 2 * activity.resources.getDimensionPixelSize(R.dimen.advert_banner_side_padding)
        var imageHeight = activity.resources.getDimensionPixelSize(R.dimen.advert_banner_height)
        ratio?.let {
            val inferredHeight =
                activity.resources.getDimensionPixelSize(R.dimen.advert_banner_max_allowed_height)
            val newHeight = MathUtils.round(bannerWidth * it.toFloat())
            imageHeight = if (newHeight <= inferredHeight) newHeight else inferredHeight
        }

        // The pending image request holds the card only weakly, so if the card is collected the
        // ready callback shows nothing.
        val cardRef = WeakReference(cvAdvertBanner)

        ImageLoader.load(
            activity,
            ivAdvertBanner,
            ImageRequest.ImageRequestBuilder()
                .setImageSource(ImageSource.Url(banner.image))
                .size(ImageSize(bannerWidth, imageHeight))
                .listener(
                    ImageListener.Builder(
                        ready@{ _ ->
                            val currentState = mapAdvertViewModel.stateLiveData.value
                            // The load may finish after the state has moved on. A null state, the
                            // idle state, or a state with a different banner id makes the callback
                            // return true without touching the card.
                            if (currentState == null || currentState == MapAdvertState.IdleState ||
                                (currentState as? MapAdvertState.BannerState)?.id != state.id
                            ) {
                                return@ready true
                            }

                            cardRef.get()?.let {
                                val layoutParams = it.layoutParams
                                // The computed height is applied to the card's layout params
                                // before the card becomes visible, so the image request size and
                                // the card size match.
                                layoutParams.height = imageHeight
                                it.layoutParams = layoutParams
                                it.visibility = View.VISIBLE

                                // The shown event is reported before the expanded flag is set for
                                // expanded banner states.
                                mapAdvertViewModel.onBannerShown(id, banner)
                                setExpandedIfNeeded(state)
                            }

                            false
                        },
                        {
                            baladLogger.logError(it)
                            false
                        },
                    ),
                )
                .build(),
        )
    }

    /**
     * Width here subtracts twice the expanded content start padding. The height is truncated with
     * toInt, with no max clamp. For example, width 1000 with ratio 0.5 gives 500. Without a ratio
     * the request is sent with no size.
     */
    private fun bindButtonBanner(state: MapAdvertState.ButtonBannerState) {
        val id = state.id
        val banner = state.banner
        banner.badge?.let {
            bindExpandedBadge(id, banner.slug, it)
        }
        bindButtonBannerView(id, banner)

        var ratio: Float? = null
        var bannerWidth: Int? = null
        var imageHeight: Int? = null
        BadgeViewHelper.calculateRatio(banner.imageWidth, banner.imageHeight)?.let {
            ratio = it.toFloat()
            bannerWidth =
                (rootView.width) - 2 * activity.resources.getDimensionPixelSize(R.dimen.advert_banner_expanded_content_padding_start)
            // The !! operators cannot fail here, since both values are assigned just above inside
            // the same let block.
            imageHeight = (bannerWidth!! * ratio!!).toInt()
        }

        val cardRef = WeakReference(expandableAdvertBanner)
        val imageView = expandableAdvertBanner.getImageView()

        val requestBuilder = ImageRequest.ImageRequestBuilder()
            .setImageSource(ImageSource.Url(banner.image))
            .listener(
                ImageListener.Builder(
                    ready@{ _ ->
                        val currentState = mapAdvertViewModel.stateLiveData.value
                        if (currentState == null || currentState == MapAdvertState.IdleState ||
                            (currentState as? MapAdvertState.ButtonBannerState)?.id != state.id
                        ) {
                            return@ready true
                        }

                        cardRef.get()?.let {
                            it.visibility = View.VISIBLE
                            // Auto-expansion happens only when the banner asks for it and the view
                            // model does not report it as already expanded; null counts as not
                            // expanded. post defers the animation until the view's queued work has
                            // run.
                            if (banner.expand == true && mapAdvertViewModel.isBannerExpanded() != true) {
                                mapAdvertViewModel.onExpandRequested()
                                it.post { it.animateExpand() }
                            }
                        }
                        false
                    },
                    {
                        baladLogger.logError(it)
                        false
                    },
                ),
            )
        // Size is set only when both values were computed, which happens exactly when
        // calculateRatio returned a ratio.
        imageHeight?.let {
            bannerWidth?.let { bannerWidth ->
                requestBuilder.size(
                    ImageSize(
                        bannerWidth,
                        it,
                    )
                )
            }
        }

        // Unlike bindBanner, this load passes the activity's base context rather than the activity
        // itself.
        ImageLoader.load(
            activity.baseContext,
            imageView,
            requestBuilder.build(),
        )
    }

    /**
     * Only the collapsed image banner, the collapsed button state and the expanded image banner
     * report anything; any other state reports nothing.
     */
    private fun reportStateShown(state: MapAdvertState) {
        if (state is MapAdvertState.BannerState.CollapsedBannerState ||
            state is MapAdvertState.ButtonBannerState.CollapsedButtonState
        ) {
            mapAdvertViewModel.onCollapsedStateShown()
        } else if (state is MapAdvertState.BannerState.ExpandedBannerState) {
            mapAdvertViewModel.onExpandedStateShown()
        }
    }

    /**
     * This 300 ms fade uses two listeners. On start the overlay listener is detached and the
     * overlay made VISIBLE from alpha 0. On end the overlay listener is reattached.
     */
    private fun fadeInOverlay() {
        val animator = ObjectAnimator.ofFloat(overlayView, "alpha", 0f, 1f)
        animator.duration = 300
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                updateOverlay(true, true)
                overlayView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                updateOverlay(false, true)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animator.start()
    }

    /**
     * On start the overlay becomes non-clickable so taps pass through during the 300 ms fade. On
     * end it is set GONE before updateOverlay restores the click listener.
     */
    private fun fadeOutOverlay() {
        val animator = ObjectAnimator.ofFloat(overlayView, "alpha", 1f, 0f)
        animator.duration = 300
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                updateOverlay(true, false)
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                overlayView.visibility = View.GONE
                updateOverlay(false, false)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animator.start()
    }

    companion object
}
