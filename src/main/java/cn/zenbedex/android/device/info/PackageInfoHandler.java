/*
 * InvokeHandler that looks up this app's own PackageInfo through the PackageManager, with flags 0,
 * and returns it from invoke.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class PackageInfoHandler implements InvokeHandler {
	private Context context;

	public PackageInfoHandler(Context context) {
		this.context = context;
	}

	private PackageInfo readPackageInfo() {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (Exception e) {
			// Any failure, including the package not being found, gives null, so callers must
			// check for null.
			return null;
		}
	}

	@Override
	public final Object invoke() {
		return readPackageInfo();
	}
}
