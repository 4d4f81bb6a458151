/*
 * Groups the string values for kinds of contribution as compile-time constants; the annotation
 * itself declares no members.
 */
package ir.obredex.domain.entity.contributions

@Retention(AnnotationRetention.RUNTIME)
annotation class ContributeMoreType {
    companion object {
        const val ADD_MISSING_PLACE = "poi_new"
        const val REPORT_POI = "poi_report"
        const val RATE_REVIEW = "poi_review"
        const val UPLOAD_IMAGE = "poi_photo"
        const val EDIT_PLACE = "poi_edit"
    }
}
