/*
 * Shows each mail-suffix string as one row; the root of the row layout must be a TextView, and a
 * null item shows empty text.
 */
package com.lorririx.commonui.widget

import android.widget.TextView
import baseadapter.BaseRecyclerAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorririx.commonui.R

/** One row per mail suffix. */
class MailAdapter : BaseRecyclerAdapter(R.layout.common_item_mail) {
    override fun convert(holder: BaseViewHolder, item: Any?) {
        (holder.itemView as TextView).text = item as String?
    }
}
