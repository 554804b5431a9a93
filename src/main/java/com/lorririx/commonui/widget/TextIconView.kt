/*
 * Builds a horizontal row of a text label and an icon, configured once from TextIconView XML
 * attributes and adjustable later through the setTiv methods. parseAttributes reads every
 * attribute, recycles the TypedArray, inflates the child layout into this view and then applies
 * each value to the TextView and ImageView it finds there.
 */
package com.lorririx.commonui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorririx.commonui.R

class TextIconView : LinearLayout {


    /**
     * Only the (Context, AttributeSet?) constructor exists, so the view is created from XML or
     * with an attribute set passed explicitly.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this@TextIconView.parseAttributes(context, attrs)
    }

    /**
     * These initializers run before the secondary constructor's body, so parseAttributes assigns
     * the views after they are set to null, not before.
     */
    private var textView: TextView? = null
    private var iconView: ImageView? = null
    private var rootView: View? = null

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextIconView)
        val text = typedArray.getString(R.styleable.TextIconView_tivText)
        val color = typedArray.getColor(
            R.styleable.TextIconView_tivTextColor,
            context.resources.getColor(R.color.common_white)
        )
        // A missing size reads as 0, which later keeps the text size from the inflated layout.
        val textSize = typedArray.getDimensionPixelOffset(R.styleable.TextIconView_tivTextSize, 0)
        val textStyle = typedArray.getInt(R.styleable.TextIconView_tivTextStyle, Typeface.NORMAL)
        val imageIcon = typedArray.getResourceId(
            R.styleable.TextIconView_tivImageIcon,
            R.drawable.icon_right_white
        )

        // Read as a raw int and assigned directly as visibility, so the attribute's values must
        // match View.VISIBLE, INVISIBLE or GONE.
        val imageVisible = typedArray.getInt(R.styleable.TextIconView_tivImageIconVisibility, View.VISIBLE)
        val tivBackground = typedArray.getResourceId(R.styleable.TextIconView_tivBackground, -1)

        typedArray.recycle()

        this.orientation = HORIZONTAL
        this.setBackgroundResource(if (-1 == tivBackground) R.drawable.public_button_selector else tivBackground)

        // Inflating with attachToRoot true returns the parent, so rootView is this view and the
        // lookups search its newly added children.
        rootView =
            LayoutInflater.from(context).inflate(R.layout.common_text_icon_view, this, true)
        textView = rootView?.findViewById(R.id.tv_text)
        if (!text.isNullOrEmpty()) {
            textView?.text = text
        }
        if (-1 != color) {
            textView?.setTextColor(color)
        }
        if (0 != textSize) {
            // The unit is pixels, which matches the pixel offset read above, so no second scaling
            // happens.
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        textView?.typeface = Typeface.defaultFromStyle(textStyle)
        iconView = rootView?.findViewById(R.id.iv_icon)
        if (-1 != imageIcon) {
            iconView?.setImageResource(imageIcon)
        }
        iconView?.visibility = imageVisible
    }

    fun setTivIconVisible(visible: Boolean) {
        iconView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTivText(text: Int) {
        textView?.text = context.resources.getText(text)
    }

    fun setTivTextColor(color: Int) {
        textView?.setTextColor(color)
    }

    fun setTivText(text: String) {
        textView?.text = text
    }
}
