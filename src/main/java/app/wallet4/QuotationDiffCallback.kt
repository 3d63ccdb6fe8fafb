/*
 * Tells DiffUtil how two quotation lists differ: items count as the same entry when trade time and
 * value match, and as unchanged only when price, precision, status, time and value all match.
 */
package app.wallet4

import androidx.recyclerview.widget.DiffUtil
import com.soldedex.iso.netcore.bean.QuotationTrans

class QuotationDiffCallback(
    val oldList: List<QuotationTrans>,
    val newList: List<QuotationTrans>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // getOrNull turns an out-of-range position into null, and two nulls compare as equal.
        val itemOld = oldList.getOrNull(oldItemPosition)
        val itemNew = newList.getOrNull(newItemPosition)
        return itemOld?.tranTime == itemNew?.tranTime
                && itemOld?.value == itemNew?.value
    }

    /**
     * Checks fields in turn and returns false at the first mismatch, e.g. equal price but
     * different status gives false.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val itemOld = oldList.getOrNull(oldItemPosition)
        val itemNew = newList.getOrNull(newItemPosition)
        if (itemOld?.price != itemNew?.price){
            return false
        }
        if (itemOld?.pricePrecision != itemNew?.pricePrecision){
            return false
        }
        if (itemOld?.status != itemNew?.status){
            return false
        }
        if (itemOld?.tranTime != itemNew?.tranTime){
            return false
        }
        if (itemOld?.value != itemNew?.value){
            return false
        }
        return true
    }
}
