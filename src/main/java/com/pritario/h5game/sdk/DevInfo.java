/*
 * Lazily created singleton that reads device and locale details from Build, Locale and TimeZone.
 * Most getters return a Build field or a locale display name unchanged. The only computed value is
 * the time-zone string, which createGmtOffsetString builds with appendNumber zero-padding each
 * part.
 */
package com.pritario.h5game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

public class DevInfo {
	
	static DevInfo ins = null;

	Activity activity = null;
	
	public void setActivity(Activity act) {
		activity = act;
	}
	
	public void initDevInfo(Context mContext) {
		
	}
	
	public static DevInfo getInstance() {
		if (ins == null) {
			ins = new DevInfo();
		}
		return ins;
	}
	
    /**
     * Left-pads value with zeros to length digits: length 2 with value 5 gives "05", while 123 is
     * appended whole as "123" because the loop runs zero times.
     */
    private static void appendNumber(StringBuilder sb, int length, int value) { 
    	String str = Integer.toString(value);
    	for (int i = 0; i < length - str.length(); i++) {
    		sb.append('0'); 
    	} 
    	sb.append(str);
    }
    
    
    public static String createGmtOffsetString(boolean includeGmt,boolean includeMinuteSeparator, int offsetMillis) {
        // Integer division truncates toward zero, so seconds are dropped. For example, 19800000 ms
        // becomes 330 minutes, printed as GMT+05:30, and -12600000 becomes -210, which is flipped
        // to 210 with sign '-' to give GMT-03:30.
        int offsetMinutes = offsetMillis / 60000; 

        char sign ='+'; 
        if (offsetMinutes < 0) {
            sign = '-'; offsetMinutes = -offsetMinutes;
        }
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) { 
	        builder.append("GMT");
        } 
    
        builder.append(sign);
         
        appendNumber(builder, 2, offsetMinutes / 60); 
        if (includeMinuteSeparator) {
            builder.append(':');
        } 
        appendNumber(builder, 2, offsetMinutes % 60); 
        return builder.toString();
    }
    
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // getRawOffset excludes daylight saving, so during summer time the string still shows the
        // standard offset.
        return createGmtOffsetString(true, true, tz.getRawOffset());
    }

	public static String getCountryZipCode(Context context){
		// Returns the country's display name in the default locale's language, not a country code.
		Locale locale = context.getResources().getConfiguration().locale;
		return locale.getDisplayCountry();
	}


	public String getDeviceManufacturer() {
		return Build.MANUFACTURER;
	}
	
	public String getDeviceBoand() {
		return Build.BOARD;
	}
	
	public String getDeviceBrand() {
		return Build.BRAND;
	}
	
	public String getSystemDevice() {
		return Build.DEVICE;
	}

	public String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}
	
	public String getSystemModel() {
		return Build.MODEL;
	}
	
	public Locale[] getSystemLanguageList() {
		return Locale.getAvailableLocales();
	}
	
	public String getSystemLanguage() {
		return Locale.getDefault().getDisplayLanguage();
	}
	
	public String getIMEI(Context ctx) {
		return "";
	}
}
