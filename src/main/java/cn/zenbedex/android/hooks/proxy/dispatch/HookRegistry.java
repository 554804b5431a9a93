package cn.zenbedex.android.hooks.proxy.dispatch;

import android.text.TextUtils;

import cn.zenbedex.android.shell.inter.InvokeHandler;
import cn.zenbedex.android.device.Executable;
import cn.zenbedex.android.device.NetworkInfoReader;
import cn.zenbedex.android.device.PackageInfoReader;
import cn.zenbedex.android.device.SensorInfoReader;
import cn.zenbedex.android.device.SystemActionInvoker;
import cn.zenbedex.android.device.TelephonyInfoReader;
import cn.zenbedex.android.device.WifiInfoReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hook 注册表
 * 
 */
public final class HookRegistry {
	
	private static final Map REG = new HashMap();
	static {
		decode("", 20);
		registerHandlers();
	}
	public static Executable getHandler(String sign) {
		if (TextUtils.isEmpty(sign))
			return null;
		return (Executable) REG.get(sign);
	}
	
	/**
	 * 获取所有Hook项
	 * @return
	 */
	public static List getAllHandlers() {
		List list = null;
		Set entrySet = REG.entrySet();
		Iterator it = entrySet.iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Executable handler = (Executable) entry.getValue();
			if (list == null) {
				list = new ArrayList();
			}
			list.add(handler);
		}
		return list;

	}

	/**
	 * 注册 handler
	 */
	private static void registerHandlers() {
		Map temp = new LinkedHashMap(9);
		temp.put(decode("",109),PackageInfoReader.class);
		temp.put(decode("",13), TelephonyInfoReader.class);
		temp.put(decode("",67), SystemActionInvoker.class);
		temp.put(decode("",1), NetworkInfoReader.class);
		temp.put(decode("",125), WifiInfoReader.class);
		temp.put(decode("",59), SensorInfoReader.class);
		Iterator itor = temp.entrySet().iterator();
		while(itor.hasNext()){
			try {
				Map.Entry entry = (Map.Entry) itor.next();
				Class targetClass = Class.forName((String) entry.getKey());
				Class readerClass = (Class) entry.getValue();
				String sign = "";
				InvokeHandler handler = null;
				if(PackageInfoReader.class.equals(readerClass)){
					sign = decode("",7);
					handler = new PackageHookHandler(targetClass);
				}else if(TelephonyInfoReader.class.equals(readerClass)){
					sign = decode("",102);
					handler = new ActivityHookHandler(targetClass);
				}else if(SystemActionInvoker.class.equals(readerClass)){
					sign = decode("",28);
					handler = new TelephonyHookHandler(targetClass);
				}else if(NetworkInfoReader.class.equals(readerClass)){
					sign = decode("",4);
					handler = new WindowHookHandler(targetClass);
				}else if(WifiInfoReader.class.equals(readerClass)){
					sign = decode("",31);
					handler = new ServiceHookHandler(targetClass);
				}else if(SensorInfoReader.class.equals(readerClass)){
					sign = decode("",99);
					handler = new ClipboardHookHandler(targetClass);
				}else{
					continue;
				}
				getOrCreate(sign, handler);
			} catch (Exception e) {
			}
		}
	}
	
	private static Executable getOrCreate(String sign, InvokeHandler handler) {
		Executable obj = (Executable) REG.get(sign);
		if (obj == null) {
			obj = (Executable) handler.invoke();
			if (obj != null)
				REG.put(sign, obj);
		}
		return obj;
	}
	
	
	private static String decode(String data,int key){
		try {
			int len = data.length() / 2;
			char[] chars = data.toCharArray();
			byte[] bytesTemp = new byte[len];
			for (int i = 0; i < bytesTemp.length; i++) {
				bytesTemp[i] = (byte) ("".indexOf(chars[i << 1]) << 4 | ""
						.indexOf(chars[(i << 1) + 1]));
			}
			int decodeKey = 0x6D ^ key;
			byte tempByte = (byte) (0x33 ^ bytesTemp[0]);
			bytesTemp[0] = tempByte;
			for (int i = 1; i < bytesTemp.length; i++) {
				tempByte = (byte) (tempByte ^ bytesTemp[i] ^ decodeKey);
				bytesTemp[i] = tempByte;
			}
			return new String(bytesTemp, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	
}
