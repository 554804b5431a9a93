package callback

import android.view.View

interface OnItemClickListener {
    fun onItemClick(v: View?, position: Int)
}
