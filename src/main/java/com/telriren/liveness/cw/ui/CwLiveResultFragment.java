package com.telriren.liveness.cw.ui;

import com.telriren.liveness.cw.api.ui.TDLiveResultFragment;

/**
 * 结果页：LiveResultActivity 按这个类名创建，页面就是 TDLiveResultFragment
 */
public class CwLiveResultFragment extends TDLiveResultFragment {
}
