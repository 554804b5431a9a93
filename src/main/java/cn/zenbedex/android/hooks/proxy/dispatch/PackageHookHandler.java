package cn.zenbedex.android.hooks.proxy.dispatch;

import cn.zenbedex.android.shell.inter.InvokeHandler;
import cn.zenbedex.android.device.PackageInfoReader;

final class PackageHookHandler implements InvokeHandler{
	
	private Class clazz;
	
	public PackageHookHandler(Class clazz2) {
		this.clazz = clazz2;
	}

	@Override
	public final Object invoke() {
		return new PackageInfoReader(this.clazz);
	}
	
}
