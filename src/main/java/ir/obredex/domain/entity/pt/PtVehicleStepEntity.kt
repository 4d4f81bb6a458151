/*
 * Step carrying line data: stations, number, description, colors and optional waiting time.
 */
package ir.obredex.domain.entity.pt

class PtVehicleStepEntity(
    type: PtStepType,
    distance: String?,
    val stationEntities: List<PtStationEntity>,
    val lineNumber: String,
    val lineDescription: String,
    val color: String,
    val textColor: String,
    val waitingTime: String?
): PtStepEntity(distance, type)
