package titlebar

import callback.TitleBarClickListener

/** The title-bar listener under the name the screens use. */
interface OnTitleClickListener : TitleBarClickListener
