package cn.zenbedex.android.hooks.proxy.dispatch;

import cn.zenbedex.android.shell.inter.InvokeHandler;
import cn.zenbedex.android.device.PackageInfoReader;

final class PackageHookHandler implements InvokeHandler{
	
	private Class clazz;
	
	public PackageHookHandler(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public final Object invoke() {
		return new PackageInfoReader(this.clazz);
	}
	
}
