package cn.zenbedex.android.hooks.proxy.dispatch;

import cn.zenbedex.android.shell.inter.InvokeHandler;
import cn.zenbedex.android.device.SensorInfoReader;

final class ClipboardHookHandler implements InvokeHandler{
	
	private Class clazz;
	
	public ClipboardHookHandler(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public final Object invoke() {
		return new SensorInfoReader(this.clazz);
	}
	
}
