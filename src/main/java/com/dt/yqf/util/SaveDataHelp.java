/*
 * Keeps app settings in one private SharedPreferences file: strings, booleans, and serializable
 * objects stored as uppercase hex text. Up to five POS ids live in keys UmpPosId0 to UmpPosId4,
 * each stored as "id,yyMMddHHmm" so entries can be ranked by time. savePosID refreshes a matching
 * entry, fills the first empty slot, or overwrites the oldest, and readLastPosId returns the
 * newest. readData returns "" for a missing key, which the POS code treats as an empty slot.
 */
package com.dt.yqf.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SaveDataHelp {

	//移动端Key版本号
	public static final String KEY_UMPVER = "UmpnewestUmpVer";
	//移动端Key序号
	public static final String KEY_UMPSEQ = "UmpnewestUmpSeq";
	
	//服务端版本号
	public static final String KEY_UPOPVER = "UmpnewestUpopVer";
	//服务端序号
	public static final String KEY_UPOPSEQ = "UmpnewestUpopSeq";

	//posId
	public static final String KEY_UMPPOSID = "UmpPosId";

	//移动端Key更新时间
	public static final String KEY_TIME_KEYUPDATE = "UmpTime";
	public static final String KEY_TERMINALID = "UmpterminalId";
	
    public static final String KEY_UMPDEVICEID = "deviceId";         //设备id
	public static final String KEY_UMPUUID = "umpuuid";              //uuid
	public static final String KEY_ISFIRSTUSE = "is_FristUse";       //第一次使用的标识
	public static final String Key_isFirstLoading = "isFirstLoading12";
	public static final String KEY_APP_CONFIG = "appConfig";

	
	private static final String FILENAME = "UmpayWalletConfig";
	
	
	public static String bytesToHexString(byte[] src){ 
		if (src == null){
			return null;
		}
		if(src.length == 0){
			return "";
		}
	    // Two hex characters are produced per byte; the buffer grows past this initial capacity as
	    // needed.
	    StringBuffer stringBuffer = new StringBuffer(src.length); 
	    String hv; 
	    for (int i = 0; i < src.length; i++) { 
	        // Masking maps a negative byte to 0..255, so -1 becomes "ff" and then "FF", while 10
	        // becomes "a", padded to "0A".
	        hv = Integer.toHexString(src[i] & 0xFF); 
	        if (hv.length() < 2) { 
	            stringBuffer.append(0);                
	        }
	        stringBuffer.append(hv.toUpperCase()); 
	    }
	    return stringBuffer.toString(); 
	} 
	
	public static byte[] StringToBytes(String hexstring) { 
		// Input is case-insensitive; odd length or any non-hex character yields null instead of a
		// partial array.
		hexstring = hexstring.toUpperCase().trim(); 
		if ((hexstring.length() % 2) != 0) {
			return null;
		}
		byte[] retData = new byte[hexstring.length() / 2]; 
		for (int i = 0; i < hexstring.length(); i++) { 
			int int_ch;
			char hex_char1 = hexstring.charAt(i);
			if (hex_char1 >= '0' && hex_char1 <= '9') {
				// '0' is 0x30 and 'A' minus 0x37 is 10, so "7F" gives 7*16 + 15 = 127.
				int_ch = (hex_char1 - 0x30) * 0x10;
			}
			else if (hex_char1 >= 'A' && hex_char1 <= 'F') {
				int_ch = (hex_char1 - 0x37) * 0x10;
			}else{
				return null;
			}
			 
			// Advances to the low-nibble character, so the loop consumes two characters per byte;
			// i is then odd and i / 2 is the byte index, for example 3 gives 1.
			i++; 
			hex_char1 = hexstring.charAt(i);
			if (hex_char1 >= '0' && hex_char1 <= '9') {
				int_ch += (hex_char1 - 0x30);
			}
			else if(hex_char1 >= 'A' && hex_char1 <= 'F') {
				int_ch += (hex_char1 - 0x37);
			}else{
				return null;
			}
			retData[i / 2] = (byte)int_ch;
		} 
		return retData; 
	} 
	
	private static String addTimeToValue(String id){
		Date makeNowTime = Calendar.getInstance().getTime();
		// Ten digits at minute precision, so values fit in a long and compare numerically in time
		// order.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmm");
		String strTime = dateFormat.format(makeNowTime);
		return id+","+strTime;
	}
	/**
	 * 删除时间用于显示
	 * @param idTime
	 * @return
	 */
	public static String deleteTimeFromVaule(String idTime){
		// Text before the first comma, or "" when there is no comma; a missing key therefore also
		// yields "".
		int indexOf = idTime.indexOf(",");
		if(indexOf < 0){
			return "";
		}
		return idTime.substring(0, indexOf);
	}
	public static String getTimeFromVaule(String idTime){
		// Text after the first comma, which is the timestamp written by addTimeToValue.
		int indexOf = idTime.indexOf(",");
		if(indexOf < 0){
			return "";
		}
		return idTime.substring(indexOf+1, idTime.length());	
	}
	
	/**
	 * 保存boolean型数据
	 * @param context
	 * @param key
	 * @param v
	 */
	public static void saveBooleanData(Context context,String key,boolean v){
		SharedPreferences sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, v);
		// commit writes synchronously before returning.
		editor.commit();
	}
	public static void saveData(Context context,String key,String value){
		SharedPreferences sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}
	/**
	 * 存储posID
	 * @param context
	 * @param posID
	 */
	public static void savePosID(Context context,String posID){
		if(posID == null)
			return;
	
		long minTime = Long.MAX_VALUE;
		int i;
		int minIndex = 0;
		
		// Scans the five slots in order, stopping at a match or at the first empty slot.
		for(i = 0;i < 5;i++){
			String key = KEY_UMPPOSID+ i;
			String value = readData(context, key);
			String readPosId = deleteTimeFromVaule(value);
			// A known id keeps its slot and only gets a new timestamp.
			if(posID.equals(readPosId)){
				YQFLog.i("SaveDataHelp","保存设备号"+ posID);
				saveData(context, key, addTimeToValue(posID));
				return;
			}else if(TextUtils.isEmpty(readPosId)){
				// Leaves i at the empty slot, so the new id goes there; later slots are not
				// examined.
				break;
			}else{
				// Expects the part after the comma to be a numeric timestamp as written by
				// addTimeToValue.
				long beforeTime = Long.parseLong(getTimeFromVaule(value));
				if(beforeTime < minTime){
					minIndex = i;
					minTime = beforeTime;
				}
			}
		}
		// 没有空位时覆盖最早保存的一条
		if(i >= 5){
			// With all five full and times 5, 3, 9, 4, 7, minIndex is 1, so slot 1 is overwritten.
			i = minIndex;
		}
		
		String key = KEY_UMPPOSID+ i;
		YQFLog.i("SaveDataHelp","保存设备号"+ posID);
		saveData(context, key, addTimeToValue(posID));
	}
	/**
	 * 得到显示用的数组
	 * @param context
	 * @return
	 */
	public static String[] readAllPosId(Context context){
		String[] posIds = new String[5];
		for(int i = 0;i < posIds.length;i++){
			String key = KEY_UMPPOSID+ i;
			// Empty slots come back as "", so the array always has five entries.
			posIds[i] = deleteTimeFromVaule(readData(context, key));
		}
	
		return posIds;
	}
	
	public static String[] readAllPosIdAndTime(Context context){
		String[] posIds = new String[5];
		for(int i = 0;i < posIds.length;i++){
			String key = KEY_UMPPOSID+ i;
			posIds[i] = readData(context, key);
		}
	
		return posIds;
	}

	public static String readLastPosId(Context context){
		String[] posIds = readAllPosIdAndTime(context);
		// If every slot is empty, maxIndex stays 0 and the result is "". Ties keep the earlier
		// slot because the comparison is strict.
		long maxTime = 0;
		int i;
		int maxIndex = 0;
		for(i = 0;i < posIds.length;i++){

			String time = getTimeFromVaule(posIds[i]);
			if(TextUtils.isEmpty(time)){
				continue;
			}
			long beforeTime = Long.parseLong(time);
			
			if(maxTime < beforeTime){
				maxIndex = i;
				maxTime = beforeTime;
			}
		}
		
		return deleteTimeFromVaule(posIds[maxIndex]);
	}
	
	/**
	 * 读取boolean型数据
	 * @param context
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static boolean readBooleanData(Context context,String key,boolean defaultValue){
		SharedPreferences sharedPreferences = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		// Reading is guarded by contains, so a missing key returns the caller's default.
		if(sharedPreferences.contains(key)){
			return sharedPreferences.getBoolean(key, defaultValue);
		}
		return defaultValue;
	}
	
	public static String readData(Context context,String key){
		SharedPreferences sharedPreferences = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		if(sharedPreferences.contains(key)){
			return sharedPreferences.getString(key, "");
		}
		return "";
	}

	
	/**
	 * 将对象保存保存为string型存入sharedpreference
	 * @param context
	 * @param key
	 * @param obj
	 */
	public static void saveObject(Context context,String key,Object obj){
		try {
			SharedPreferences sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bo);
			oos.writeObject(obj);
			// obj must be Serializable; otherwise writeObject throws an IOException that is caught
			// and logged, and nothing is saved.
			editor.putString(key, bytesToHexString(bo.toByteArray()));
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("", "保存obj失败");
		}
	}
	/**
	 * 读取string型对象数据
	 * @param context
	 * @param key
	 * @return
	 */
	public static Object readObject(Context context,String key){
		try {
			SharedPreferences sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
			if(sp.contains(key)){
				String string = sp.getString(key, "");
				// A stored empty string reads as null, the same as a missing key.
				if(TextUtils.isEmpty(string)){
					return null;
				}else{
					ByteArrayInputStream bi = new ByteArrayInputStream(StringToBytes(string));
					ObjectInputStream ois = new ObjectInputStream(bi);
					return ois.readObject();
				}
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} 
		// A missing key, empty text, or any caught exception all return null, so callers cannot
		// tell them apart from a stored null.
		return null;
	}
	
}
