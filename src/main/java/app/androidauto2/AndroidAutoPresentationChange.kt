/*
 * Carries the display to present on and the car-state event given as the reason for the switch.
 */
package app.androidauto2

import app.data.repository.CarStateEvent
import app.data.repository.DeviceType

data class AndroidAutoPresentationChange(
  val display: DeviceType,
  val reason: CarStateEvent,
)
