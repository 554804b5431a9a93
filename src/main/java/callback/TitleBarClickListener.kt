package callback

/** Taps on a TitleBarView: clickBack, or clickBarView with 0 right icon, 1 customer service, 2 message. */
interface TitleBarClickListener {
    fun clickBarView(id: Int)

    fun clickBack()
}
