/*
 * Tells DiffUtil how two question lists relate: rows match when their id values are equal, and a
 * matched row is unchanged only when both entities are equal under ==.
 */
package app.poi.questions

import androidx.recyclerview.widget.DiffUtil
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity

class PoiQuestionDiffCallback(
    private val oldList: List<PoiQuestionEntity>,
    private val newList: List<PoiQuestionEntity>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    /**
     * DiffUtil only asks this for pairs that matched by id, and false makes that row rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
