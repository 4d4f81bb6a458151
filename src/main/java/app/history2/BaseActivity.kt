package app.history2

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Whether this screen is reached without going through the splash; the splash answers false.
     */
    open fun isSplashSkipped(): Boolean = true
}
