package baseadapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** The base list adapter with one row layout; setData replaces the items and the listener is told of a tapped row. */
public abstract class BaseRecyclerAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    protected BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setData(List<?> list) {
        PPPb6(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        bpp6b(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                listener.onItemClick(BaseRecyclerAdapter.this, view, position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }
}
