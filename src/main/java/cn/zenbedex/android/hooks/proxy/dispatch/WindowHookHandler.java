package cn.zenbedex.android.hooks.proxy.dispatch;

import cn.zenbedex.android.shell.inter.InvokeHandler;
import cn.zenbedex.android.device.NetworkInfoReader;

final class WindowHookHandler implements InvokeHandler{
	
	private Class clazz;
	
	public WindowHookHandler(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public final Object invoke() {
		return new NetworkInfoReader(this.clazz);
	}
	
}
