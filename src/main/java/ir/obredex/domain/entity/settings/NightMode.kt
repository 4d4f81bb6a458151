/*
 * Groups the three night mode string keys; the annotation is discarded after compilation.
 */
package ir.obredex.domain.entity.settings

@Retention(AnnotationRetention.SOURCE)
annotation class NightMode {
    companion object {
        const val AUTO = "auto"

        const val DAY = "day"

        const val NIGHT = "night"
    }
}
