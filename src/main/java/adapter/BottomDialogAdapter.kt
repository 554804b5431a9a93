package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callback.OnItemClickListener
import com.lorririx.commonui.R

/** One text row per entry of the list it is given; a tap reports the row's index. */
class BottomDialogAdapter(private val items: List<String>) : RecyclerView.Adapter<BottomDialogAdapter.Holder>() {

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.common_item_bottom_dialog, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position]
        holder.text.setOnClickListener { listener?.onItemClick(it, position) }
    }

    override fun getItemCount() = items.size

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
