package app.history2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.geo.StringResolver
import app.res.AppComponent

/**
 * Base of the view models that need the application, the stores (flux) and string resources.
 */
abstract class BaseStoreViewModel(
    application: Application,
    protected val flux: AppComponent,
    protected val stringMapper: StringResolver
) : AndroidViewModel(application)
