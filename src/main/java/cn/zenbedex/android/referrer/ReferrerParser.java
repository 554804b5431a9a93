package cn.zenbedex.android.referrer;

import android.text.TextUtils;

import cn.zenbedex.android.device.info.StorageManager;
import cn.zenbedex.android.network.HttpRequest;

import java.util.List;
import java.util.Map;

final class ReferrerParser implements HttpRequest.HeaderCallback {
	@Override
	public final void onHeaders(Map headers) {
		if (headers == null) {
			return;
		}
		try {
			List list = (List) headers.get(decode("", 59));
			if (list != null && list.size() > 0) {
				for (int i = 0, size = list.size(); i < size; i++) {
					String ff = (String) list.get(i);
					if (ff.contains(decode("", 23))) {
						String[] dd = ff.split(decode("", 105));
						for (String s : dd) {
							if (s.startsWith(decode("", 96))) {
								String path = s.substring(5, s.length());
								if (!TextUtils.isEmpty(path)) {
									StorageManager.getInstance().setPath(path);
									break;
								}
							}
						}
					}
				}
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * decode
	 *
	 * @param str data to decode
	 * @return decoded data
	 */
	private static String decode(String str, int len) {
		try {
			int key = len ^ 0x17, length = str.length() / 2;
			char[] chars = str.toCharArray();
			byte[] data = new byte[length];
			for (int i = 0; i < length; i++) {
				int offset = i << 1;
				data[i] = (byte) (("".indexOf(chars[offset]) << 4) | "".indexOf(chars[offset + 1]));
			}
			byte old = (byte) (data[0] ^ 0x75);
			data[0] = old;
			for (int i = 1; i < length; i++) {
				old = (byte) (old ^ data[i] ^ key);
				data[i] = old;
			}
			return new String(data, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public ReferrerParser() {
	}
}
