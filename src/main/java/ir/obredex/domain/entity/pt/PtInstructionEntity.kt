/*
 * Describes one route instruction read by Gson: its steps, ETA text and minutes, walking distance
 * and optional title, summary and price.
 */
package ir.obredex.domain.entity.pt

import com.google.gson.annotations.SerializedName

data class PtInstructionEntity(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("steps")
    var steps: List<PtStepEntity>,
    @SerializedName("instructionSummary")
    var instructionSummary: String? = null,
    @SerializedName("ETA")
    var eta: String,
    @SerializedName("ETAMintues")
    var etaMinute: Int,
    @SerializedName("walkingDistance")
    var walkingDistance: Int,
    @SerializedName("price")
    var price: String? = null
) {
    /**
     * Keeps the first and last step whatever their type, and drops each WALK step between them.
     * For WALK, BUS, WALK, METRO, WALK the result is WALK, BUS, METRO, WALK. An empty list gives
     * an empty list, and a single step is kept.
     */
    fun getFilteredStepsByWalk(): List<PtStepEntity> {
        val filteredSteps = ArrayList<PtStepEntity>()
        for ((position, step) in steps.withIndex()) {
            if (position == 0 || position == steps.size - 1) {
                filteredSteps.add(step)
                continue
            }
            if (step.type != PtStepType.WALK) {
                filteredSteps.add(step)
            }
        }
        return filteredSteps
    }
}
