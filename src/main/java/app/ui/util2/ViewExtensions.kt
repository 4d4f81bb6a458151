/*
 * Supplies extension functions that the UI layer uses on views, keyboards, RecyclerView lists,
 * Picasso image loads, fonts, links, HTML text and LiveData. Most functions are independent, but
 * some build on others: showSnackbar colours itself through getThemeColor, setTextOrHide and
 * hideAll rely on hide and makeVisible, getThemeFont goes through loadFont, and expandTouchArea
 * posts work to the private applyTouchDelegate. The only shared mutable state is the file-level
 * pendingTargets list. Every loadIconFromUrl call adds its Picasso target to that list, and the
 * target's own callbacks remove it again.
 */
package app.ui.util2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import app.toast.Toaster
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import values.AppColors
import values.AppStrings
import values.SnackbarColors

fun View.showSnackbar(
    message: String,
    actionText: String? = null,
    onAction: (() -> Unit)? = null
) {
    // The duration depends only on onAction: with a callback the snackbar stays up until it is
    // dismissed, and without one it closes after the short duration.
    val snackbar = Snackbar.make(
        this,
        message,

        when {
            onAction != null -> Snackbar.LENGTH_INDEFINITE
            else -> {
                Snackbar.LENGTH_SHORT
            }
        }
    )
    ViewCompat.setLayoutDirection(snackbar.view, 1)
    snackbar.setActionTextColor(context.getThemeColor(SnackbarColors.actionColor))
    val textView =
        snackbar.view.findViewById<TextView>(
            com.google.android.material.R.id.snackbar_text
        )
    // The !! throws if the Material snackbar layout has no view with this id. The message colour
    // comes from the current theme attribute, not a fixed colour.
    textView!!.setTextColor(context.getThemeColor(SnackbarColors.messageColor))
    // The action button is added only when actionText is given. onAction runs inside that button's
    // click handler.
    actionText?.let {
        snackbar.setAction(it) {
            onAction?.invoke()
        }
    }
    snackbar.show()
}

fun View.toggleKeyboard(show: Boolean = true) {
    // When show is true the soft input is toggled with the forced flag, and focus is requested
    // only after that. When show is false the keyboard is hidden for this view's window.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (show) {
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    } else {
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
    if (show) {
        requestFocus()
    }
}

fun Context.getThemeColor(
    @AttrRes attrColor: Int
): Int {
    // Resolves the attribute through the theme, following references (the true flag), and returns
    // the raw data word, which is the colour for a colour attribute. If the attribute cannot be
    // resolved, data keeps its initial 0.
    val typedValue = TypedValue()
    theme.resolveAttribute(attrColor, typedValue, true)
    return typedValue.data
}

/**
 * When no item is visible, both finders return RecyclerView.NO_POSITION (-1), so the range is
 * -1..-1 rather than empty.
 */
inline val LinearLayoutManager.visibleRange: IntRange
    get() = IntRange(findFirstVisibleItemPosition(), findLastVisibleItemPosition())

/** Hides the view if it is visible; [invisible] keeps its layout space. */
fun View.hide(invisible: Boolean = true) {
    // Only a VISIBLE view is changed, so an INVISIBLE view passed to hide(false) stays INVISIBLE
    // instead of becoming GONE.
    if (visibility == View.VISIBLE) {
        visibility = when {
            invisible -> View.INVISIBLE
            else -> View.GONE
        }
    }
}

fun Button.autoHideButtonOnScroll(recyclerView: RecyclerView) {
    // Positive dy (scrolling toward later items) fades the button out and slides it down by its
    // own height. Negative dy brings it back.
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private val duration = 200L
        // The two flags stop a new animation from restarting on every scroll callback while one in
        // the same direction is still running. Each start action clears the opposite flag, so a
        // reversal can interrupt.
        private var hiding = false
        private var showing = false

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0 && !hiding) {
                animate()
                    .alpha(0f)
                    .translationY(height.toFloat())
                    .setDuration(duration)
                    .withStartAction {
                        hiding = true
                        showing = false
                    }
                    .withEndAction {
                        hiding = false
                        // GONE is applied only once the fade has finished, so the slide-out stays
                        // visible.
                        visibility = View.GONE
                    }
                    .start()
            } else if (dy < 0 && !showing) {
                animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(duration)
                    .withStartAction {
                        hiding = false
                        showing = true
                        // Visibility is restored at the start, before the fade-in, because the
                        // button may be GONE after an earlier hide.
                        visibility = View.VISIBLE
                    }
                    .withEndAction {
                        showing = false
                    }
                    .start()
            }
        }
    })
}

fun hideAll(vararg views: View) {
    views.forEach {
        // Passes false, so each view becomes GONE and gives up its layout space.
        it.hide(false)
    }
}

fun RecyclerView.removeAllItemDecorations() {
    // Index 0 is removed repeatedly because each removal shifts the remaining decorations down and
    // lowers the count.
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}

fun RecyclerView.replaceItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
    removeAllItemDecorations()
    addItemDecoration(itemDecoration)
}

fun View.makeVisible(): View =
    apply {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }

fun View.hideKeyboard(clearFocus: Boolean = false) {
    val imm =
        context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
    if (clearFocus) {
        this.clearFocus()
    }
}

fun View.showKeyboard(requestFocus: Boolean) {
    val imm = context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
    if (requestFocus) {
        requestFocus()
    }
}

/**
 * A single-thread pool is created when this file's top-level state is first initialised.
 */
private val executor: ExecutorService = Executors.newFixedThreadPool(1)

// Holds Picasso targets until their load completes.
private val pendingTargets =
    mutableListOf<Target>()

/**
 * A zero id is reported through onError and returns Typeface.DEFAULT, ignoring style. Any
 * throwable from loading or creating the font is also passed to onError, which by default logs
 * through Sentry's logcat adapter, and falls back to the default typeface in the requested style.
 */
fun Context.loadFont(
    @FontRes fontRes: Int,
    style: Int = Typeface.NORMAL,
    onError: (t: Throwable) -> Unit = { throwable: Throwable ->
        SentryLogcatAdapter.e(
            "Font",
            "Using FontFamily fallback",
            throwable
        )
    }
): Typeface {
    if (fontRes == 0) {
        onError(Resources.NotFoundException("font res id is zero"))
        return Typeface.DEFAULT
    }
    return try {
        Typeface.create(
            ResourcesCompat.getFont(this, fontRes),
            style
        )
    } catch (t: Throwable) {
        onError(t)
        Typeface.defaultFromStyle(style)
    }
}

/**
 * Inflates with this group as the parent, so the root view gets layout params from this group.
 * attachToRoot decides whether it is also added as a child.
 */
fun <V : androidx.viewbinding.ViewBinding> ViewGroup.inflateBinding(
    viewBindingInflater: (LayoutInflater, ViewGroup, Boolean) -> V,
    attachToRoot: Boolean = false
): V {
    val inflater = LayoutInflater.from(context)
    return viewBindingInflater(inflater, this, attachToRoot)
}

fun MaterialButton.loadIconFromUrl(
    url: String,
    onComplete: (() -> Unit)? = null
) {
    // The old icon is cleared first so it is not shown while the new one downloads.
    icon = null
    val target = object : Target {
        override fun onBitmapLoaded(
            bitmap: Bitmap,
            from: Picasso.LoadedFrom?
        ) {
            pendingTargets.remove(this)
            icon = BitmapDrawable(resources, bitmap)
            // onComplete runs on both success and failure, so callers can end a loading state in
            // either case.
            onComplete?.invoke()
        }

        override fun onBitmapFailed(
            e: Exception?,
            errorDrawable: Drawable?
        ) {
            pendingTargets.remove(this)
            onComplete?.invoke()
        }

        override fun onPrepareLoad(
            placeHolderDrawable: Drawable?
        ) {}
    }
    // Picasso keeps only a weak reference to a Target, so the list keeps this anonymous target
    // reachable until one of its callbacks removes it.
    pendingTargets.add(target)
    Picasso.get()
        .load(url)
        .into(target)
}

fun View.setOnSingleClickListener(
    onClick: () -> Unit
) {
    setOnClickListener(object : View.OnClickListener {
        // Long.MIN_VALUE makes the first click pass: now minus MIN_VALUE wraps to a huge negative
        // value, and its abs is far above 1000. Clicks at t, t+600 and t+1500 ms run onClick at t
        // and t+1500 only. abs also lets a click through if the clock moves backwards by more than
        // a second.
        private var lastClickTime = Long.MIN_VALUE

        override fun onClick(v: View?) {
            if (
                abs(System.currentTimeMillis() - lastClickTime) > 1000
            ) {
                lastClickTime = System.currentTimeMillis()
                onClick()
            }
        }
    })
}

fun ImageView.loadImage(
    url: String,
    @DrawableRes placeHolderResId: Int? = null,
    placeHolderDrawable: Drawable? = null,
    centerCrop: Boolean = false,
    centerInside: Boolean = false,
    fit: Boolean = false,
    noFade: Boolean = false
) {
    val creator = Picasso.get().load(url)
    // Throws IllegalStateException when both a placeholder resource and a placeholder drawable are
    // given.
    check(
        placeHolderResId == null ||
            placeHolderDrawable == null
    ) { "you must provide only one placeHolder" }
    // The let returns the RequestCreator, which is non-null, so the drawable branch after ?: runs
    // only when no resource id was given. The !! throws if the resource cannot be loaded.
    placeHolderResId?.let {
        creator.placeholder(
            ResourcesCompat.getDrawable(
                resources,
                placeHolderResId,
                null
            )!!
        )
    } ?: placeHolderDrawable?.let {
        creator.placeholder(it)
    }
    if (centerCrop) creator.centerCrop()
    if (centerInside) creator.centerInside()
    // Each option is applied independently to the same creator before the request goes to this
    // view.
    if (fit) creator.fit()
    if (noFade) creator.noFade()
    creator.into(this)
}

// Cancels a loadImage request still on its way to this view, then drops the shown image.
fun ImageView.clearImage() {
    Picasso.get().cancelRequest(this)
    setImageDrawable(null)
}

fun ImageView.loadImageDefaults(
    imageUrl: String,
    @DrawableRes placeHolderResId: Int? = null,
    centerCrop: Boolean = false,
    crossFade: Boolean = false,
    cacheOnDisk: Boolean = true
) {
    val creator = Picasso.get().load(imageUrl)
    placeHolderResId?.let { creator.placeholder(it) }
    // Picasso's centerCrop needs a target size. fit supplies it by measuring this ImageView.
    if (centerCrop) creator.fit().centerCrop()
    // Cross-fading is off unless asked for. With cacheOnDisk false, the response is not written to
    // the disk cache.
    if (!crossFade) creator.noFade()
    if (!cacheOnDisk) creator.networkPolicy(NetworkPolicy.NO_STORE)
    creator.into(this)
}

fun Context.roundedBackground(color: Int): Drawable = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    // Corner radius comes from a dimension resource in pixels. The fill is the given colour
    // integer, not a resource id.
    cornerRadius = resources.getDimension(ir.obredex.R.dimen.card_corner_radius)
    setColor(color)
}

fun formatDuration(
    totalSeconds: Int
): String {
    // 125 gives 2 and 5, formatted as "2:05". Minutes are not folded into hours, so 3725 gives
    // "62:05". Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    return "%d:%02d".format(
        Locale.ENGLISH,
        minutes,
        seconds
    )
}

fun Context.openUrl(url: String, errorResId: Int) {
    // A blank url does nothing. If no app can handle the VIEW intent, a styled toast shows the
    // errorResId string.
    if (!url.isBlank()) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
        } catch (e: ActivityNotFoundException) {
            Toaster.showStyledToast(
                this,
                getString(errorResId)
            )
        }
    }
}

fun Activity.openUrlInCustomTab(
    url: String,
    toolbarColor: Int = AppColors.primaryColor
) {
    // Builds a custom-tab request by hand. The session extra is present with a null binder, the
    // toolbar colour comes from a colour resource id, and the headers bundle is empty.
    val intent =
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
    val browserheaders = Bundle()
    val binder: IBinder? = null
    val session = Bundle()
    session.putBinder(
        "android.support.customtabs.extra.SESSION",
        binder
    )
    intent.putExtra(
        "android.support.customtabs.extra.TOOLBAR_COLOR",
        ContextCompat.getColor(
            this,
            toolbarColor
        )
    )
    intent.putExtras(session)
    intent.putExtra(
        "com.android.browser.headers",
        browserheaders
    )
    // The Chrome package is tried first. If it is not installed, the package is cleared and any
    // app that handles the VIEW intent is tried, with an error toast if none exists.
    intent.setPackage("com.android.chrome")
    try {
        startActivity(intent)
    } catch (ex: ActivityNotFoundException) {

        intent.setPackage(null)
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Toaster.showResToast(this, AppStrings.error, true, 1)

            ex.printStackTrace()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    } catch (ex: Throwable) {
        ex.printStackTrace()
        // After any other failure, the same intent, still bound to the Chrome package, is started
        // once more.
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Toaster.showResToast(this, AppStrings.error, true, 1)

            ex.printStackTrace()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}

fun RecyclerView.scrollToTop() {
    scrollToPosition(0)
}

/**
 * Null or blank input returns null without parsing. Otherwise a string that Color.parseColor
 * accepts, such as "#FF0000", becomes its colour int, and either exception from parsing becomes
 * null.
 */
fun String?.parseColorOrNull(): Int? =
    if (this.isNullOrBlank()) null
    else try {
        android.graphics.Color.parseColor(
            this
        )
    } catch (
        e: IllegalArgumentException
    ) {
        null
    } catch (
        e: IndexOutOfBoundsException
    ) {
        null
    }

fun String.toPersianDigits(): String {
    val persianDigits = charArrayOf(
        '۰', '۱', '۲', '۳',
        '۴', '۵', '۶', '۷',
        '۸', '۹'
    )
    // Subtracting '0' turns an ASCII digit into an index from 0 to 9: "Track 12" becomes "Track
    // ۱۲". All other characters pass through unchanged.
    return map { if (it in '0'..'9') persianDigits[it - '0'] else it }.joinToString("")
}

fun BottomNavigationView.disableLongClickTooltips() {
    // Only the child at index 0 is visited. Each of its children gets a long-click handler that
    // consumes the event, and haptic feedback is turned off.
    for (i in 0 until 1) {
        val view = getChildAt(i)
        if (view is ViewGroup) {
            for (j in 0 until view.childCount) {
                val child = view.getChildAt(j)
                child.setOnLongClickListener { true }
                child.isHapticFeedbackEnabled = false
            }
        }
    }
}

/**
 * Walks depth-first in pre-order: each child is processed before its own descendants. The receiver
 * itself is never passed to process.
 */
fun ViewGroup.forEachDescendant(
    process: (View) -> Unit
) {
    val count = childCount
    (0 until count).forEach { i ->
        val child = getChildAt(i)

        process(child)

        // Leaves stop here. Only child groups recurse.
        if (child !is ViewGroup) return@forEach

        child.forEachDescendant(process)
    }
}

fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    start: Int? = null
) {
    // The cast throws unless the current layout params are MarginLayoutParams. Null arguments
    // leave that margin as it is.
    val params = (layoutParams
        as ViewGroup.MarginLayoutParams)

    left?.let { params.leftMargin = it }
    top?.let { params.topMargin = it }
    right?.let { params.rightMargin = it }
    bottom?.let { params.bottomMargin = it }
    start?.let { params.marginStart = it }

    // The params are assigned back so the view requests a new layout with the changed margins.
    layoutParams =
        params
}

fun ViewGroup.removeViewsByTag(
    keyword: String
) {
    val group =
        this
    // Iterates from the last index down, so removing index i never shifts a child that has not
    // been checked yet. Matching is by substring: keyword "row" removes a child tagged "row_3".
    val count = group.childCount
    (count - 1).downTo(0).forEach { i ->
        val child = group.getChildAt(i)
        val tag = child.tag?.toString()
        if (tag != null &&
            tag.contains(keyword)
        ) {
            group.removeViewAt(i)
        }
    }
}

fun Canvas.drawRoundRectSafe(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    rx: Float,
    ry: Float,
    paint: Paint
) {
    // If this overload is missing at runtime, NoSuchMethodError is caught and a square-cornered
    // rectangle is drawn with the same bounds and paint.
    try {
        drawRoundRect(
            left,
            top,
            right,
            bottom,
            rx,
            ry,
            paint
        )
    } catch (e: NoSuchMethodError) {
        drawRect(
            left,
            top,
            right,
            bottom,
            paint
        )
    }
}

fun Canvas.drawRoundRectRectSafe(
    rect: RectF,
    rx: Float,
    ry: Float,
    paint: Paint
) {
    try {
        drawRoundRect(
            rect,
            rx,
            ry,
            paint
        )
    } catch (e: NoSuchMethodError) {
        drawRect(
            rect,
            paint
        )
    }
}

fun View.expandTouchArea(
    sizePx: Int
) {
    // Posted so it runs after layout, when the hit rect holds real bounds.
    post {
        applyTouchDelegate(
            this@expandTouchArea,
            sizePx
        )
    }
}

fun Context.hasPermissions(
    permissions: Array<String>
): Boolean {
    // An empty array gives true, because all() holds for no elements.
    return permissions.all {
        ContextCompat.checkSelfPermission(
            this,
            it
        ) ==
            PackageManager
                .PERMISSION_GRANTED
    }
}

fun TextView.setTextOrHide(
    text: String?
) {
    // Null or blank text makes the view GONE and leaves its old text in place. Otherwise the view
    // is made visible and given the text.
    if (text.isNullOrBlank()) {
        hide(false)
    } else {
        makeVisible()
        this.text = text
    }
}

private fun applyTouchDelegate(
    view: View,
    sizePx: Int
) {
    val bounds = Rect()
    // The hit rect is in the parent's coordinates. A 100x40 view at (10,10) with sizePx 8 gives
    // (2,2)-(118,58). The parent holds a single TouchDelegate, so this replaces any earlier
    // delegate on that parent.
    view.getHitRect(bounds)
    bounds.top -= sizePx
    bounds.left -= sizePx
    bounds.right += sizePx
    bounds.bottom += sizePx
    (view.parent as? View)
        ?.setTouchDelegate(
            TouchDelegate(
                bounds,
                view
            )
        )
}

fun String.fromHtmlCompat():
    Spanned =
    if (Build.VERSION.SDK_INT >= 24)
        Html.fromHtml(
            this,
            Html.FROM_HTML_MODE_LEGACY
        )
    else Html.fromHtml(
        this
    )

/**
 * setValue must be called on the main thread. Each call notifies active observers even though the
 * value is always Unit.
 */
fun MutableLiveData<Unit>.emitUnit() =
    setValue(
        Unit
    )

/**
 * Writing the current value back makes observers run again without any change to the data.
 */
fun <T> MutableLiveData<T>.renotify() =
    setValue(
        getValue()
    )

fun String.parseHtml():
    Spanned =
    HtmlCompat.fromHtml(
        this,
        63
    )

fun TextView.setHtmlText(
    text: String?
) {
    // Null text clears the view instead of leaving its old content.
    this.text =
        text?.parseHtml()
            ?: ""
}

fun Context.getThemeFont(style: Int = Typeface.NORMAL): Typeface {
    val typedValue = TypedValue()
    // Only a font resource leaves a nonzero resourceId. If fontFamily resolves to something else,
    // loadFont gets 0, reports the error and returns Typeface.DEFAULT.
    theme.resolveAttribute(android.R.attr.fontFamily, typedValue, true)
    return loadFont(
        typedValue.resourceId,
        style
    )
}

fun Context.getDimensionPixelSize(
    @DimenRes dimen: Int
) = resources.getDimensionPixelSize(
    dimen
)
