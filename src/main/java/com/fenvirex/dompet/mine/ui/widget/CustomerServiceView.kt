/*
 * Builds a vertical list of customer-service contact rows from a JSON array held in the app
 * config, with each row showing a key, a value and one action button. Rows are separated by 1dp
 * dividers whose top and bottom margins come from XML attributes. Each row's action is picked from
 * the entry's type and hands its value to ContactActions to dial, email, open Telegram or
 * WhatsApp, or copy it. If the config is missing, empty, not valid JSON or parses to null, a
 * single default "Phone number" row with a Dial action is shown instead.
 */
package com.fenvirex.dompet.mine.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import config.ConfigManager
import appdata.ContactDefaults
import com.fenvirex.dompet.mine.model.KeyValueBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import contact.ContactActions
import display.DensityUtils
import resources.Colors
import resources.Ids
import resources.Layouts
import resources.Styleables
import helper.ColorUtils

/**
 * Built with the two-argument constructor used by XML inflation, because the divider margins are
 * read from the attribute set.
 */
class CustomerServiceView constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Fallback for entries whose type is null or unrecognised; it copies the value using the
     * clicked view's context.
     */
    private fun View.onDefaultClick(bean: KeyValueBean) {
        ContactActions.copy(context, bean.value)
    }

    /**
     * The click handlers share one signature, but only the TextView's context and the entry's
     * value are used.
     */
    private fun onCopyClick(v: TextView, bean: KeyValueBean, clickView: View) {
        ContactActions.copy(v.context, bean.value)
    }

    private fun onDialClick(v: TextView, bean: KeyValueBean, clickView: View) {
        ContactActions.dial(v.context, bean.value)
    }

    private fun onEmailClick(v: TextView, bean: KeyValueBean, clickView: View) {
        ContactActions.email(v.context, bean.value)
    }

    private fun onTelegramClick(v: TextView, bean: KeyValueBean, clickView: View) {
        ContactActions.telegram(v.context, bean.value)
    }

    private fun onWhatsappClick(v: TextView, bean: KeyValueBean, clickView: View) {
        ContactActions.whatsapp(v.context, bean.value)
    }

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Both margins are read in pixels and default to 0 when the attribute is unset; the typed
        // array is recycled once they are read.
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.CustomerServiceView)
        val dividerTop = typedArray.getDimensionPixelSize(Styleables.CustomerServiceView_dividerTop, 0)
        val dividerBottom = typedArray.getDimensionPixelSize(Styleables.CustomerServiceView_dividerBottom, 0)
        typedArray.recycle()

        // Must be vertical so rows and dividers stack top to bottom in the order they are added.
        orientation = VERTICAL

        // parsed stays null when the config or its string is null, the string is empty, Gson
        // throws, or Gson returns null. In each of those cases the fallback below runs. Rows added
        // before an exception stay, and the default row is added after them.
        val parsed = ConfigManager.getConfig()?.APP_CUSTOMER_SERVICE
            ?.takeIf { it.isNotEmpty() }
            ?.let { customerServiceInfo ->
                runCatching {
                    val type = object : TypeToken<ArrayList<KeyValueBean>>() {}.type
                    val beanList: List<KeyValueBean>? = Gson().fromJson(customerServiceInfo, type)
                    // A divider goes before every row except the first, so three entries give row,
                    // divider, row, divider, row.
                    beanList?.forEachIndexed { index, bean ->
                        if (index != 0) {
                            addDivider(dividerTop, dividerBottom)
                        }
                        addKeyValueItem(bean)
                    }
                }.getOrNull()
            }
        // No usable customer service config: show the default phone entry instead
        if (parsed == null) {
            addKeyValueItem(
                KeyValueBean(
                    key = "Phone number",
                    value = ContactDefaults.phoneNumber(),
                    type = "dial"
                )
            )
        }
    }

    private fun addDivider(dividerTop: Int, dividerBottom: Int) {
        if (context == null) {
            return
        }
        val view = View(context)
        // The height is 1dp converted to pixels, and the margins are the attribute values read in
        // initView.
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, DensityUtils.dp2px(
                view.context, 1f
            )
        ).apply {
            topMargin = dividerTop
            bottomMargin = dividerBottom
        }
        view.layoutParams = layoutParams
        val color = ColorUtils.getColor(
            view.context, Colors.public_F1F2F3
        )
        view.setBackgroundColor(color)
        addView(view)
    }

    private fun addKeyValueItem(bean: KeyValueBean?) {
        if (bean == null) {
            return
        }
        if (context == null) {
            return
        }
        // The row is inflated against this layout so it gets LinearLayout params, but it is not
        // attached until addView at the end.
        val view = LayoutInflater.from(context)
            .inflate(Layouts.customer_service_item, this, false)
        val tvKey = view.findViewById<TextView>(Ids.tv_cs_key)
        tvKey?.text = bean.key
        val tvValue = view.findViewById<TextView>(Ids.tv_cs_value)
        tvValue?.text = bean.value
        val tvAction = view.findViewById<TextView>(Ids.tv_cs_action)
        if (tvAction != null) {
            // The type is matched case-insensitively, so "Email" and "EMAIL" both select the email
            // branch. Only "dial" shows "Dial"; every other type, null included, shows "Copy",
            // even where the click starts the email, Telegram or WhatsApp action.
            when (bean.type?.lowercase()) {
                "dial" -> {
                    tvAction.text = "Dial"
                    tvAction.setOnClickListener { onDialClick(tvAction, bean, it) }
                }

                "email" -> {
                    tvAction.text = "Copy"
                    tvAction.setOnClickListener { onEmailClick(tvAction, bean, it) }
                }

                "telegram" -> {
                    tvAction.text = "Copy"
                    tvAction.setOnClickListener { onTelegramClick(tvAction, bean, it) }
                }

                "whatsapp" -> {
                    tvAction.text = "Copy"
                    tvAction.setOnClickListener { onWhatsappClick(tvAction, bean, it) }
                }

                "copy" -> {
                    tvAction.text = "Copy"
                    tvAction.setOnClickListener { onCopyClick(tvAction, bean, it) }
                }

                else -> {
                    tvAction.text = "Copy"
                    tvAction.setOnClickListener { it.onDefaultClick(bean) }
                }
            }
        }
        addView(view)
    }
}
