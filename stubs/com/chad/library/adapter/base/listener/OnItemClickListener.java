// Stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener (not on Maven Central): told of
// a tapped row of a BaseQuickAdapter.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
