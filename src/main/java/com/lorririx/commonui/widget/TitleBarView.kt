/*
 * Provides a title bar with a title, back button, customer-service icon, message container and
 * right icon, styled from TitleBarView XML attributes. The binding is inflated into this view as a
 * property initializer, which runs before init, so parseAttributes can use it. Clicks are
 * forwarded to the TitleBarClickListener given through setTitleClickListener: back calls
 * clickBack, while the right icon, service icon and message container call clickBarView with 0, 1
 * and 2. The remaining methods change visibility, images, title text and the outer or inner
 * backgrounds after construction.
 */
package com.lorririx.commonui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorririx.commonui.R
import config.FeatureFlags
import helper.ColorUtils
import extensions.setOnSafeClick
import databinding.TitleBarViewBinding
import callback.TitleBarClickListener

class TitleBarView @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null,
    defaultStyleAttribute: Int = 0
) : LinearLayout(context, attributes, defaultStyleAttribute) {
    private      val binding          = TitleBarViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until setTitleClickListener is called; clicks before then reach no listener
     * because of the safe calls.
     */
    private var listener     : TitleBarClickListener? = null

    init {
        parseAttributes(context, attributes)
    }

    /**
     * Showing the container here means a caller need not also call setMessageVisible.
     */
    fun addMessageView(view: View) {
        this.binding.viewBarFlMessage.addView(view)
        this.binding.viewBarFlMessage.visibility = View.VISIBLE
    }

    /**
     * Counts children of the message container only, whatever its visibility.
     */
    fun hasMessage(): Boolean {
        return binding.viewBarFlMessage.childCount > 0
    }

    fun parseAttributes(
        context: Context, attributes: AttributeSet?
    ) {
        val typedArray = context.obtainStyledAttributes(
            attributes,
            R.styleable.TitleBarView
        )
        val title        = typedArray.getString(R.styleable.TitleBarView_titleText)
        val titleColor: Int =
            typedArray.getColor(R.styleable.TitleBarView_titleTextColor,
                                ColorUtils.getColor(context, R.color.common_white))
        // Each resource id defaults to -1, which the code below reads as not set.
        var backGround           = typedArray.getResourceId(R.styleable.TitleBarView_titleParentBackground, -1)
        val titleBarBackGround   = typedArray.getResourceId(R.styleable.TitleBarView_titleDetailBackground, -1)
        val backImageResource    = typedArray.getResourceId(R.styleable.TitleBarView_backImage, -1)
        // The back button, service icon and message container all default to hidden unless their
        // attribute is true.
        val backImageVisible     = typedArray.getBoolean(R.styleable.TitleBarView_backImageVisibility, false)
        val serviceImageVisible  = typedArray.getBoolean(R.styleable.TitleBarView_serviceImageVisibility, false)
        val serviceImageResource = typedArray.getResourceId(R.styleable.TitleBarView_serviceImageResource, R.drawable.icon_customer_service)
        val messageVisible       = typedArray.getBoolean(R.styleable.TitleBarView_messageImageVisibility, false)
        typedArray.recycle()

        with(this.binding.viewBarIvBack) {
            this.setOnSafeClick {
                this@TitleBarView.listener?.clickBack()
            }
        }
        with(this.binding.viewBarIvCustomerService) {
            this.setOnSafeClick {
                this@TitleBarView.listener?.clickBarView(1)
            }
        }
        with(this.binding.viewBarFlMessage) {
            this.setOnSafeClick {
                this@TitleBarView.listener?.clickBarView(2)
            }
        }
        with(this.binding.viewBarIvRight) {
            this.setOnSafeClick {
                this@TitleBarView.listener?.clickBarView(0)
            }
        }
        this.binding.titleText.text = title
        this.binding.titleText.setTextColor(titleColor)

        this.setPadding(0, 0, 0, 0)
        // With no parent background, the five style flags choose between painting the inner
        // titleBarLayout with public_page_bg, leaving the outer view's background as it is, and
        // painting the outer view with icon_title_top_bg.
        if (-1 != backGround) {
            this.setBackgroundResource(backGround)
        } else {
            if (FeatureFlags.isFlatStyle() || FeatureFlags.isPlainStyle() || FeatureFlags.isSimpleStyle() || FeatureFlags.isLiteStyle() || FeatureFlags.isCompactStyle()) {
                this.binding.titleBarLayout.setBackgroundResource(R.drawable.public_page_bg)
            } else {
                this.setBackgroundResource(R.drawable.icon_title_top_bg)
            }
        }

        // Applied after the flag branch, so an explicit detail background replaces the
        // public_page_bg set on titleBarLayout.
        if (-1 != titleBarBackGround)
            this.binding.titleBarLayout.setBackgroundResource(titleBarBackGround)
        if (-1 != backImageResource)
            this.binding.viewBarIvBack.setImageResource(backImageResource)
        this.binding.viewBarIvBack.visibility = if (backImageVisible) View.VISIBLE else View.GONE

        this.binding.viewBarIvCustomerService.visibility = if (serviceImageVisible) View.VISIBLE else View.GONE
        // The image is set even while hidden, so setServiceVisible(true) later shows it.
        this.binding.viewBarIvCustomerService.setImageResource(serviceImageResource)

        this.binding.viewBarFlMessage.visibility = if (messageVisible) View.VISIBLE else View.GONE
    }

    fun setMessageVisible(visible: Boolean) {
        this.binding.viewBarFlMessage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setServiceVisible(visible: Boolean) {
        this.binding.viewBarIvCustomerService.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBackVisible(visible: Boolean) {
        this.binding.viewBarIvBack.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * This and the other image setters below also force their view visible, overriding a hidden
     * state from the attributes.
     */
    fun setBackViewImage(imageRes: Int) {
        this.binding.viewBarIvBack.visibility = VISIBLE
        this.binding.viewBarIvBack.setImageResource(imageRes)
    }

    fun setCustomerServiceImage(imageRes: Int) {
        this.binding.viewBarIvCustomerService.visibility = VISIBLE
        this.binding.viewBarIvCustomerService.setImageResource(imageRes)
    }

    fun setRightIcon(drawable: Drawable) {
        this.binding.viewBarIvRight.visibility = VISIBLE
        this.binding.viewBarIvRight.setImageDrawable(drawable)
    }

    /**
     * Sets the outer view's background, while setTitleBarBackground sets the inner titleBarLayout.
     */
    fun setRootBackground(bgRes: Int) {
        this.setBackgroundResource(bgRes)
    }

    fun setTitle(titleRes: Int) {
        this.binding.titleText.setText(titleRes)
    }

    fun setTitle(title: String?) {
        this.binding.titleText.text = title
    }

    fun setTitleClickListener(listener: TitleBarClickListener) {
        this.listener = listener
    }

    fun setTitleTextColor(color: Int) {
        this.binding.titleText.setTextColor(color)
    }

    /**
     * color is a color resource id resolved through ColorUtils, unlike setTitleTextColor, which
     * takes a color value.
     */
    fun setTitleAndColor(text: Int, color: Int) {
        this.binding.titleText.setText(text)
        this.binding.titleText.setTextColor(ColorUtils.getColor(context, color))
    }

    fun setTitleBarBackground(drawable: Int) {
        this.binding.titleBarLayout.setBackgroundResource(drawable)
    }
}
