/*
 * Shows a 160x100 dp popup listing the entries of the common_mail string array and hands the
 * chosen string to listener. initContent, run from init, inflates the list layout, wires
 * MailAdapter's item clicks to onMailSelected, fills the adapter and sets the popup's size,
 * background and animation.
 */
package com.lorririx.commonui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorririx.commonui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import util.ScreenUtils

class MailSelectPopup(private val context: Context, private val listener: (String) -> Unit) :
    PopupWindow() {

    init {
        initContent(context)
    }

    fun initContent(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.common_mail_list, null)
        val mailList = view.findViewById<RecyclerView>(R.id.rv_mail)
        val stringArray = context.resources.getStringArray(R.array.common_mail)
        val adapter = MailAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->
            onMailSelected(stringArray, adapter, view, position)
        }
        mailList.adapter = adapter
        mailList.layoutManager = LinearLayoutManager(context)
        adapter.setData(stringArray.toList())
        this.contentView = view
        this.width = ScreenUtils.dp2px(context, 160f)
        this.height = ScreenUtils.dp2px(context, 100f)
        this.setBackgroundDrawable(null)
        this.animationStyle = R.style.selectDataViewAnimation
    }

    /**
     * Looks the text up in the resource array rather than the adapter; both hold the same entries
     * because the adapter was filled from that array. The listener runs before the popup is
     * dismissed.
     */
    private fun onMailSelected(
        stringArray: Array<String>,
        adapter: BaseQuickAdapter<*, *>, view1: View, position: Int
    ) {
        listener.invoke(stringArray[position])
        dismiss()
    }
}
