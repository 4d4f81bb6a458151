/*
 * Sealed set of warnings, each with a priority, a text, a result status and an optional timeout.
 * The three singleton warnings report ERROR and have no timeout. TimedWarningItem takes its text
 * and status from the caller, has priority 50 and exposes expireAfterMillis as its timeout.
 */
package app.warning

import app.resource.ids.NotificationStrings
import app.ui.util2.UiText

sealed class WarningItem {
  /**
   * Null means no expiry; only TimedWarningItem overrides it.
   */
  open val timeout: Long? = null
  abstract val priority: Int
  abstract val text: UiText
  abstract val status: ResultType

  object CriticalWarningItem : WarningItem() {
    /**
     * The critical priority, 11, sits above the value 10 shared by the simple and info warnings.
     */
    override val priority: Int
      get() = 11
    override val text: UiText = UiText.Res(NotificationStrings.critical_warning)
    override val status: ResultType
      get() = ResultType.ERROR
  }

  object SimpleWarningItem : WarningItem() {
    override val priority: Int
      get() = 10
    override val text: UiText = UiText.Res(NotificationStrings.simple_warning)
    override val status: ResultType
      get() = ResultType.ERROR
  }

  object InfoWarningItem : WarningItem() {
    override val priority: Int
      get() = 10
    override val text: UiText = UiText.Res(NotificationStrings.info_warning)
    override val status: ResultType
      get() = ResultType.ERROR
  }

  data class TimedWarningItem(
    override val text: UiText,
    override val status: ResultType,
    private val expireAfterMillis: Long = 5000
  ) : WarningItem() {
    override val priority: Int
      get() = 50
    override val timeout: Long?
      get() = expireAfterMillis
  }
}
