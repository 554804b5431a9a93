package cn.zenbedex.android.hooks.proxy.dispatch;

import cn.zenbedex.android.shell.inter.InvokeHandler;
import cn.zenbedex.android.device.SystemActionInvoker;

final class TelephonyHookHandler implements InvokeHandler{
	
	private Class clazz;
	
	public TelephonyHookHandler(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public final Object invoke() {
		return new SystemActionInvoker(this.clazz);
	}
	
}
