/*
 * Declares the allowed integer codes for a LoginPoint value: the IntDef lists each constant of the
 * companion object, so lint can flag an Int annotated with LoginPoint that receives any other
 * number. The constants are compile-time values kept in the annotation's own companion.
 */
package ir.obredex.domain.entity

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * A new code needs both a constant below and an entry here, or lint will reject it wherever
 * LoginPoint is applied.
 */
@IntDef(
  LoginPoint.BUSINESS_DASHBOARD,
  LoginPoint.CAR_SERVICES,
  LoginPoint.SUCCESSFUL_CONTRIBUTION,
  LoginPoint.EXPLORE_ASSISTANT,
  LoginPoint.POI_SUBMIT_QUESTION,
  LoginPoint.POI_SUBMIT_ANSWER,
  LoginPoint.POI_SAVED_ADD_IMAGE,
  LoginPoint.ADD_BUSINESS,
  LoginPoint.POI_DISCOVER_IMAGE,
  LoginPoint.CONTRIBUTE_TUTORIAL,
  LoginPoint.POI_DELETE,
  LoginPoint.DRAWER,
  LoginPoint.MY_CONTRIBUTIONS,
  LoginPoint.MAP_FEEDBACK,
  LoginPoint.ADD_MISSING_PLACE,
  LoginPoint.POI_EDIT_DELETE,
  LoginPoint.POI_EDIT,
  LoginPoint.POI_IMAGE,
  LoginPoint.POI_REVIEW,
  LoginPoint.CONTRIBUTE_TAB,
  LoginPoint.CONTRIBUTE_TAB_ADD_PLACE,
  LoginPoint.CONTRIBUTE_TAB_FIX_ROAD,
  LoginPoint.PUBLIC_PLACE_CATEGORY_POI_ADD_IMAGE,
  LoginPoint.PUBLIC_PLACE_CATEGORY_EDIT_TO_MAKE_PUBLIC,
  LoginPoint.NONE
)
/**
 * RUNTIME retention keeps the annotation visible to reflection, beyond the source-level checks
 * that IntDef provides.
 */
@Retention(RUNTIME)
annotation class LoginPoint {

  companion object {

    const val NONE = 1000
    const val POI_REVIEW = 1001
    const val POI_IMAGE = 1002
    const val POI_EDIT = 1003
    const val POI_EDIT_DELETE = 1004
    const val ADD_MISSING_PLACE = 1005
    const val MAP_FEEDBACK = 1006
    const val MY_CONTRIBUTIONS = 1007
    const val DRAWER = 1008
    const val POI_DELETE = 1009
    const val CONTRIBUTE_TUTORIAL = 1010
    const val POI_DISCOVER_IMAGE = 1011
    const val ADD_BUSINESS = 1012
    const val BUSINESS_DASHBOARD = 1013
    const val CAR_SERVICES = 1014
    /**
     * 1015 is skipped, so the codes do not form a contiguous range starting at NONE.
     */
    const val SUCCESSFUL_CONTRIBUTION = 1016
    const val EXPLORE_ASSISTANT = 1017
    const val POI_SUBMIT_QUESTION = 1018
    const val POI_SUBMIT_ANSWER = 1019
    const val POI_SAVED_ADD_IMAGE = 1020
    const val CONTRIBUTE_TAB = 1021
    const val CONTRIBUTE_TAB_ADD_PLACE = 1022
    const val CONTRIBUTE_TAB_FIX_ROAD = 1023
    const val PUBLIC_PLACE_CATEGORY_POI_ADD_IMAGE = 1024
    const val PUBLIC_PLACE_CATEGORY_EDIT_TO_MAKE_PUBLIC = 1025
  }
}
