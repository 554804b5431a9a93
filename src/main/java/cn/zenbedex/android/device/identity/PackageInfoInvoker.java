package cn.zenbedex.android.device.identity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class PackageInfoInvoker implements InvokeHandler {

	@Override
	public final Object invoke() {
		return queryPackageInfo();
	}

	private Context context;

	public PackageInfoInvoker(Context context) {
		this.context = context;
	}

	private PackageInfo queryPackageInfo() {
		try {
			return context.getPackageManager().getPackageInfo(AltSignedAppIdProvider.getTargetPackage(),
					PackageManager.GET_SIGNATURES);
		} catch (Exception e) {
			return null;
		}
	}
}
