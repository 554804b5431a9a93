package cn.zenbedex.android.hooks.proxy.dispatch;

import cn.zenbedex.android.shell.inter.InvokeHandler;
import cn.zenbedex.android.device.TelephonyInfoReader;

final class ActivityHookHandler implements InvokeHandler{
	
	private Class clazz;
	
	public ActivityHookHandler(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public final Object invoke() {
		return new TelephonyInfoReader(this.clazz);
	}
	
}
