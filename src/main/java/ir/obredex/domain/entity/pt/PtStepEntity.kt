/*
 * Base for route steps, with optional distance text and a PtStepType.
 */
package ir.obredex.domain.entity.pt

abstract class PtStepEntity(
    val distance: String?,
    val type: PtStepType
) {

}
