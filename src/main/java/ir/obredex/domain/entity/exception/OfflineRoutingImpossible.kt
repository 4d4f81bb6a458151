/*
 * An exception that carries no message, only an integer problem code; the companion defines three
 * such codes, and a binary-retained annotation marks the problem parameter.
 */
package ir.obredex.domain.entity.exception

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

open class OfflineRoutingImpossible(@OfflineRoutingProblem val problem: Int) : BaladException(null) {
    @Retention(AnnotationRetention.BINARY)
    annotation class OfflineRoutingProblem

    companion object {
        const val ORIGIN_PROVINCE_IS_NOT_DOWNLOADED = 1
        const val DESTINATION_IS_OUT_OF_ORIGIN_PROVINCE = 2
        const val OFFLINE_NOT_AVAILABLE = 3
    }
}
