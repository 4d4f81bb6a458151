/*
 * Gson maps reportIds to the "report_ids" key as a JSON array. The constructor stores the given
 * list itself, without copying it.
 */
package ir.obredex.domain.entity.poi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PoiReportRequestEntity {
  @SerializedName("report_ids")
  List<String> reportIds;

  public PoiReportRequestEntity(List<String> reportIds){
    this.reportIds = reportIds;
  }

  public List<String> getReportIds() {
    return reportIds;
  }
}
