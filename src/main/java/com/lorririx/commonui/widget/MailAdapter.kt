package com.lorririx.commonui.widget

import android.view.View
import android.widget.TextView
import baseadapter.BaseRecyclerAdapter
import com.lorririx.commonui.R

/** One row per mail suffix. */
class MailAdapter : BaseRecyclerAdapter() {
    override fun getLayoutId() = R.layout.common_item_mail

    override fun bind(itemView: View, item: Any?, position: Int) {
        (itemView as TextView).text = item as String?
    }
}
