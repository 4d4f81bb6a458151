/*
 * Gson fills this holder from a JSON "result" array of taxi plans, and the list stays null if that
 * key is absent.
 */
package ir.obredex.domain.entity.taxi

import com.google.gson.annotations.SerializedName

class TaxiPlansResponse {

    @SerializedName("result")
    var result: List<TaxiPlanEntity>? = null

}
