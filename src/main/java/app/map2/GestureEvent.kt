package app.map2

/**
 * One step of a pinch (scale) gesture on the map.
 */
sealed class GestureEvent {
    object ScaleBeginEvent : GestureEvent()
    object ScaleEvent : GestureEvent()
    object ScaleEndEvent : GestureEvent()
}
