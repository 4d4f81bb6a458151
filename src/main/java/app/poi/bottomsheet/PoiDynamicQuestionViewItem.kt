/*
 * Row model that pairs a dynamic question with an integer view state.
 */
package app.poi.bottomsheet

import ir.obredex.domain.entity.DynamicQuestionEntity

data class PoiDynamicQuestionViewItem(val entity: DynamicQuestionEntity, val state: Int) : PoiItem()
