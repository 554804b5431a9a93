/*
 * Shows a bottom-anchored dialog with a scrolling list of strings and reports the tapped entry.
 * Callers fill it through setContent, which replaces the entries of the shared contentList,
 * resizes the window, sets the title and refreshes the adapter. onCreate then attaches the lazily
 * inflated binding and wires the close button and item clicks. A tap dismisses the dialog and
 * passes the position and its string to dialogListener.
 */
package com.lorririx.commonui.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorririx.commonui.R
import adapter.BottomDialogAdapter
import databinding.DialogCommonBottomBinding
import callback.OnItemClickListener
import util.ScreenUtils

class CommonBottomDialog(context: Context, private val dialogListener: (Int, String) -> Unit) :
    AppCompatDialog(context, R.style.dialog_common_style) {

    private val binding: DialogCommonBottomBinding by lazy {
        DialogCommonBottomBinding.inflate(layoutInflater)
    }

    /**
     * The adapter is built on this same list instance, so setContent edits it in place instead of
     * replacing it.
     */
    private val contentList: ArrayList<String> by lazy {
        arrayListOf<String>()
    }

    private val bottomAdapter: BottomDialogAdapter by lazy {
        BottomDialogAdapter(contentList)
    }

    private val layoutManager by lazy {
        LinearLayoutManager(context)
    }

    /**
     * A null or empty title leaves the previous title text unchanged.
     */
    fun setContent(title: String?, data: Array<String>) {
        contentList.clear()
        contentList.addAll(data)
        adjustWindowLayout()
        if (!title.isNullOrEmpty()) {
            this.binding.titleText.text = title
        }
        bottomAdapter.notifyDataSetChanged()
    }

    fun adjustWindowLayout() {
        this.window?.let {
            // At 10 or more entries the height is a fixed share of the screen, e.g. a 2000px
            // screen gives 1200px even if the rows need less; with 9 entries the window wraps its
            // content. The width always matches the parent.
            val attributes = it.attributes
            // Long lists are capped at 60% of the screen height
            val height =
                if (contentList.size >= 10) {
                    (ScreenUtils.getScreenHeight(it.context) * 0.6).toInt()
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }

            if (attributes != null) {
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            if (attributes != null) {
                attributes.height = height
            }
            it.attributes = attributes
            it.setGravity(Gravity.BOTTOM)
            this.setCanceledOnTouchOutside(true)
        }
    }

    private fun setupViews() {
        this.binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
        binding.recyclerView.let {
            it.layoutManager = this.layoutManager
            it.adapter = bottomAdapter
        }

        bottomAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                this@CommonBottomDialog.notifyItemSelected(position)
            }
        })
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Dismisses before the bounds check, so a position outside 0 until the list size still closes
     * the dialog but never reaches dialogListener.
     */
    private fun notifyItemSelected(position: Int) {
        this.dismiss()
        if (position >= 0 && position < contentList.count()) {
            val content = this.contentList[position]
            dialogListener.invoke(position, content)
        }
    }

    /**
     * setContent may already have inflated the binding through its lazy property; onCreate reuses
     * that same instance rather than inflating again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binding.root
        setContentView(view)
        setupViews()
    }
}
