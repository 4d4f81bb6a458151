/*
 * Names who owns the presentation: nobody, the phone, or the car.
 */
package ir.obredex.domain.entity.androidauto

enum class AndroidAutoPresentationOwner {
    NONE,
    PHONE,
    CAR,
}
