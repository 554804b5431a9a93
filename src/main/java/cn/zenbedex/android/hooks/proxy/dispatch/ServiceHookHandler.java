package cn.zenbedex.android.hooks.proxy.dispatch;

import cn.zenbedex.android.shell.inter.InvokeHandler;
import cn.zenbedex.android.device.WifiInfoReader;

final class ServiceHookHandler implements InvokeHandler{
	
	private Class clazz;
	
	public ServiceHookHandler(Class clazz2) {
		this.clazz = clazz2;
	}

	@Override
	public final Object invoke() {
		return new WifiInfoReader(this.clazz);
	}
	
}
