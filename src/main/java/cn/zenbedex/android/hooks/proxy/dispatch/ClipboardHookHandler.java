package cn.zenbedex.android.hooks.proxy.dispatch;

import cn.zenbedex.android.shell.inter.InvokeHandler;
import cn.zenbedex.android.device.SensorInfoReader;

final class ClipboardHookHandler implements InvokeHandler{
	
	private Class clazz;
	
	public ClipboardHookHandler(Class clazz2) {
		this.clazz = clazz2;
	}

	@Override
	public final Object invoke() {
		return new SensorInfoReader(this.clazz);
	}
	
}
