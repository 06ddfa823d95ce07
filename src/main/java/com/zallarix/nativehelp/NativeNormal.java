/*
 * Builds one string for the installed apps that lack the system flag. Each entry is the app label,
 * first-install time and last-update time joined by underscores, and entries are joined by '&'.
 * Both times are formatted by Ms2Date in the device's locale and time zone.
 */
package com.zallarix.nativehelp;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NativeNormal 
{

	public static String GetAppsTimeInfo(PackageManager pm)
	{
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
		String strInfo = "";
		for (PackageInfo packageInfo : packageInfos)
		{
			// only apps that are not part of the system image
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
			{ 
				String appName = packageInfo.applicationInfo.loadLabel(pm).toString();
				long firstTime = packageInfo.firstInstallTime;
				long lastTime = packageInfo.lastUpdateTime;

				// Adds the separator before every entry except the first, giving
				// "A_t1_t2&B_t3_t4". If there are no non-system apps the result is an empty
				// string.
				if(strInfo.length() > 0)
				{
					strInfo += "&";
				}
				strInfo += appName;
				strInfo += "_";
				strInfo += Ms2Date(firstTime);
				strInfo += "_";
				strInfo += Ms2Date(lastTime);
            }
		}
		return strInfo; 
	}

	/**
	 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the default time zone, building a new
	 * formatter on each call.
	 */
	public static String Ms2Date(long _ms)   
    {
		Date date = new Date(_ms);
		SimpleDateFormat   dateFormat   =   new   SimpleDateFormat( "yyyy-MM-dd HH:mm:ss",   Locale.getDefault());
		return dateFormat.format(date);
    }
	
}
