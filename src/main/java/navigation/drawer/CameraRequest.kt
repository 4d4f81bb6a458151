/*
 * Pairs a nullable camera position with an isImmediate flag.
 */
package navigation.drawer

import ir.obredex.domain.entity.CameraPositionSealed

class CameraRequest(
    val position: CameraPositionSealed?,
    val isImmediate: Boolean
)
