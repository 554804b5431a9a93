package baseadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The base list adapter with one row layout; setData replaces the items. */
public abstract class BaseRecyclerAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    protected BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setData(List<?> list) {
        setList(list);
        notifyDataSetChanged();
    }
}
