/*
 * Top-level helpers shared across the app: copy-then-edit operations on lists, sets and maps,
 * LiveData rate limiting, Intent builders that give null on failure, digit and link checks,
 * API-level-gated reads and flags, image-option URL rewriting, and pass-through logging. The
 * collection helpers copy their receiver and leave the original untouched. The image rewrite
 * narrows the URL step by step: applyImageOptions builds the value, appendImageParam splits off
 * the fragment and query, updateXImgQuery finds the x-img parameter, and buildImagePath merges its
 * value. The functions share no state.
 */
@file:JvmName("AppExtensionsKt")

package app.reports

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.sentry.android.core.SentryLogcatAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * remove drops only the first equal element; if none matches, the result is an unchanged copy.
 */
fun <T : Any> List<T>.withoutElement(t: T) = toMutableList().apply {
    remove(t)
}
fun Activity.supportsPictureInPicture(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
}
/**
 * lastEventTime starts at creation, so values within intervalMillis of creation are dropped.
 * Example: interval 500, created at t=0, values at 300, 600 and 900 give only the one at 600.
 * Dropped values are never sent later, unlike debounce.
 */
fun <T> LiveData<T>.throttle(intervalMillis: Long): MediatorLiveData<T> {
    val resultLiveData = MediatorLiveData<T>()
    var lastEventTime = System.currentTimeMillis()
    resultLiveData.addSource(this) {
        val now = System.currentTimeMillis()
        if (now - lastEventTime > intervalMillis) {
            lastEventTime = now
            resultLiveData.postValue(this.value)
        }
    }
    return resultLiveData
}
/**
 * Forwards a source value only once the source has stayed unchanged for durationMillis; each new
 * value restarts the wait, so a burst of values gives only its last one.
 */
fun <T> LiveData<T>.debounce(durationMillis: Long): MediatorLiveData<T> {
    val resultLiveData = MediatorLiveData<T>()
    // The main looper runs emit on the main thread, where assigning value directly is allowed.
    val handler = Handler(Looper.getMainLooper())
    // Reads the source at run time, so the latest value is sent, not the one that scheduled it.
    val emit = Runnable { resultLiveData.value = this.value }
    resultLiveData.addSource(this) {
        // Cancelling the pending emit restarts the wait on every new value.
        handler.removeCallbacks(emit)
        handler.postDelayed(emit, durationMillis)
    }
    return resultLiveData
}
fun <T : Any> List<T>.replaceAt(index: Int, newValue: T) = toMutableList().apply { this[index] = newValue }
fun <T> List<T>.insertAll(index: Int, newItems: List<T>) =
    toMutableList().apply { addAll(index, newItems) }

fun <T : Any> List<T>.insertOrAppend(index: Int? = null, newItem: T) = toMutableList().apply {
    // A non-null index must be within 0..size or add throws; a null index appends.
    index?.let { add(it, newItem) } ?: add(newItem)
}

infix fun <T : Any> Set<T>.withItem(item: T) = toMutableSet().apply { add(item) }

fun <T : Any> List<T>.insertIf(
    index: Int,
    newItem: T,
    condition: (List<T>) -> Boolean
): List<T> {
    // Returns the same instance when the condition fails and a new list otherwise; the condition
    // sees the original list.
    return if (condition(this)) toMutableList().apply { add(index, newItem) }
    else this
}
fun Context.createViewIntent(url: String?): Intent? {
    // Unlike the two builders below, this one does not check that any activity can handle the
    // Intent.
    return try {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
    } catch (e: Exception) {
        null
    }
}

fun Context.createMarketIntent(packageName: String = applicationContext.packageName): Intent? {
    return try {
        // takeIf yields null when no installed activity resolves the market URI.
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).takeIf { intent ->
            intent.resolveActivity(applicationContext.packageManager) != null
        }
    } catch (e: Exception) {
        null
    }
}
fun Context.createAppViewIntent(url: String?): Intent? {
    return try {
        Intent(Intent.ACTION_VIEW).apply {
            // Setting the package limits resolveActivity to this app's own activities, so outside
            // links give null.
            `package` = applicationContext.packageName
            data = Uri.parse(url)
        }.takeIf { intent ->
            intent.resolveActivity(applicationContext.packageManager) != null
        }
    } catch (e: Exception) {
        null
    }
}

// Converts Persian and Arabic-Indic digits to ASCII digits.
val String.normalizeDigits: String
    get() = this
        .replace("\u06f0", "0")
        .replace("\u06f1", "1")
        .replace("\u06f2", "2")
        .replace("\u06f3", "3")
        .replace("\u06f4", "4")
        .replace("\u06f5", "5")
        .replace("\u06f6", "6")
        .replace("\u06f7", "7")
        .replace("\u06f8", "8")
        .replace("\u06f9", "9")
        .replace("\u0660", "0")
        .replace("\u0661", "1")
        .replace("\u0662", "2")
        .replace("\u0663", "3")
        .replace("\u0664", "4")
        .replace("\u0665", "5")
        .replace("\u0666", "6")
        .replace("\u0667", "7")
        .replace("\u0668", "8")
        .replace("\u0669", "9")

/**
 * These are plain substring tests, so a match can fall anywhere in the string, including inside a
 * query.
 */
fun String.isInternalLink(): Boolean {
    return contains("maps.example/p")
            || contains("maps.example/profile")
            || contains("maps.example/poi")
            || contains("maps.example/search/list")
            || contains("maps.example/contributes")
            || contains("maps.example/contribute-recommendation")
            || contains("maps.example/location")
            || contains("maps.example/region")
            || contains("maps.example/notifications")
            || contains("maps.example/viewport")
            || contains("maps.example/chat/conversation/")
            ||startsWith("mapsapp://")
}

fun <K : Any, V : Any> Map<K, V>.withEntry(key: K, value: V) = toMutableMap().apply { this[key] = value }
fun <T> List<T>.withoutIndex(index: Int) = toMutableList().apply { removeAt(index) }

fun <T> List<T>.nullIfEmpty(): List<T>? = if (isEmpty()) null else this

/**
 * Null below API 26 or when the fix carries no speed accuracy.
 */
fun Location.getSpeedAccuracy(): Double? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasSpeedAccuracy()) speedAccuracyMetersPerSecond.toDouble() else null


fun Location.getBearingAccuracy(): Double? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasBearingAccuracy()) bearingAccuracyDegrees.toDouble() else null

/**
 * Indices outside the range are skipped, so unlike subList this never throws. Example: [a, b, c]
 * with 1..5 gives [b, c].
 */
fun <T> List<T>.filterIndices(range: IntRange): List<T> =
    filterIndexed { index, _ -> range.contains(index) }

/**
 * FLAG_IMMUTABLE is added only from API 23; older levels get the mask unchanged.
 */
fun pendingFlagImmutable(mask: Int) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        mask or PendingIntent.FLAG_IMMUTABLE
    else
        mask

 infix fun <T : Any> Set<T>.minusSetItem(item: T): Set<T> =
    toMutableSet().apply { remove(item) }

private const val X_IMG_PARAM = "x-img"

// Sets the x-img parameter in a query string, merging with an existing value.
private fun updateXImgQuery(
    query: String,
    value: String
): String {
    if (query.isEmpty()) return "$X_IMG_PARAM=$value"

    val parts = query.split("&").toMutableList()

    // The key is the text before the first "=", so a part without "=" is compared whole.
    val index = parts.indexOfFirst { part ->
        part.substringBefore("=") == X_IMG_PARAM
    }

    // With no x-img parameter, a new one is appended and the other parts are kept as they are.
    if (index < 0) return "$query&$X_IMG_PARAM=$value"

    // The second argument makes a part without "=" give an empty value.
    val existing = parts[index].substringAfter("=", "")

    val newValue = buildImagePath(existing, value)

    parts[index] = "$X_IMG_PARAM=$newValue"

    return parts.joinToString("&")
}

// Appends the operations of value (without its "v1/" prefix) to the current image path.
private fun buildImagePath(
    current: String,
    value: String
): String {
    // Example: "v1/rotate" gives "rotate", and "v1" alone gives "".
    val newPart = value
        .removePrefix("v1")
        .removePrefix("/")

    // With nothing new to add, keep the current path, or fall back to value if that is empty too.
    if (newPart.isEmpty()) {
        return current.ifEmpty { value }
    }

    if (current.isEmpty()) {
        return value
    }

    // Decodes encoded slashes and commas, ignoring case, so the merged path is not mixed.
    val cleanCurrent = current
        .replace("%2F", "/", true)
        .replace("%2C", ",", true)

    // Ensures one leading v1. Example: current "resize%2Cw_100" with value "v1/rotate" gives
    // "v1/resize,w_100/rotate".
    val base = if (cleanCurrent == "v1" || cleanCurrent.startsWith("v1/")) {
        cleanCurrent
    } else {
        "v1/$cleanCurrent"
    }

    return "$base/$newPart"
}
private fun appendImageParam(
    url: String,
    value: String
): String {
    // The fragment is split off and added back last, so the parameter goes into the query, not the
    // fragment.
    val fragmentIndex = url.indexOf('#')
    val fragment = if (fragmentIndex >= 0) url.substring(fragmentIndex) else ""
    val withoutFragment = if (fragmentIndex >= 0) url.substring(0, fragmentIndex) else url

    val queryIndex = withoutFragment.indexOf('?')
    if (queryIndex < 0) {
        return "$withoutFragment?$X_IMG_PARAM=$value$fragment"
    }

    val path = withoutFragment.substring(0, queryIndex)
    val query = withoutFragment.substring(queryIndex + 1)

    return "$path?${updateXImgQuery(query, value)}$fragment"
}

fun String.applyImageOptions(options: ImageOptions): String {
    // With neither option set, the URL is returned unchanged.
    if (options.autorotate == null && options.resize == null) {
        return this
    }

    // Autorotate is applied first and resize builds on its result, which fixes the order of
    // operations in the path.
    val initialValue = options.autorotate?.applyTo("v1") ?: "v1"

    val finalValue = options.resize?.applyTo(initialValue) ?: initialValue

    return appendImageParam(this, finalValue)
}
fun <T : Any> T.logAndReturn(
    tag: String = "taggg",
    withSentry: Boolean = false,
    withStamp: Boolean = true,
    str: String = ""
): T {
    var newTag = tag
    if (withStamp) {
        // Appends minutes, seconds and milliseconds in the US locale to the tag.
        val formatTime = SimpleDateFormat("mm:ss.SSS", Locale.US).format(
            Calendar.getInstance().time
        )
        newTag = "$tag ( $formatTime )"

    }
    // A list is logged one element per call; any other value is logged through its string form.
    if (this is List<*>) {
        this.forEach {
            if (!withSentry) {
                Log.d(newTag , "$it")
            } else {
                SentryLogcatAdapter.d(newTag, "$it")
            }
        }
    } else {
        if (!withSentry) {
            Log.d(newTag, "$this")
        } else {
            SentryLogcatAdapter.d(newTag, "$this")
        }
    }
    // Returning the receiver lets the call wrap an expression without changing its value.
    return this
}
/**
 * Same gating as pendingFlagImmutable, written as an extension on the flag mask.
 */
fun Int.withImmutableFlag(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this or PendingIntent.FLAG_IMMUTABLE
    } else {
        this
    }
}
