package cn.zenbedex.android.hooks.proxy.dispatch;

import cn.zenbedex.android.shell.inter.InvokeHandler;
import cn.zenbedex.android.device.WifiInfoReader;

final class ServiceHookHandler implements InvokeHandler{
	
	private Class clazz;
	
	public ServiceHookHandler(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public final Object invoke() {
		return new WifiInfoReader(this.clazz);
	}
	
}
