package app.history2

import androidx.lifecycle.ViewModel
import app.geo.StringResolver

/**
 * Base of the screens' view models: gives them the text of errors and string resources.
 */
abstract class BaseViewModel(protected val stringMapper: StringResolver) : ViewModel()
