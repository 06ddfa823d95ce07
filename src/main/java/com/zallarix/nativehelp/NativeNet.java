/*
 * Reports the active connection type, a local IPv4 address and a hardware address as plain
 * strings. getIPAddress calls getNetType first: on Wi-Fi it asks WifiManager, otherwise it scans
 * the network interfaces for the first non-loopback IPv4 address. Each method catches any
 * exception, prints the stack trace and returns "", so "" means failure or nothing found, while
 * "NONE" means no connected network.
 */
package com.zallarix.nativehelp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class NativeNet 
{
	public static String getNetType(Context context)
	{
		try
		{
			NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			// A network that exists but is not connected also counts as "NONE".
			if(null == info || !info.isConnected())
			{
				return "NONE";
			}
			int type = info.getType();
			return ConnectivityManager.TYPE_WIFI == type ? "WIFI" : ConnectivityManager.TYPE_MOBILE == type ? "MOBILE" : "OTHER";
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}

	public static String getIPAddress(Context context)
	{
		try
		{
			if("WIFI".equals(getNetType(context)))
			{
				return Formatter.formatIpAddress(((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress());
			}
			// Interface and address order decide which address wins, and IPv6 addresses are
			// skipped.
			for(NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				for(InetAddress addr : Collections.list(ni.getInetAddresses()))
				{
					if(addr instanceof Inet4Address && !addr.isLoopbackAddress())
					{
						return addr.getHostAddress();
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}

	public static String getMacAddress()
	{
		try
		{
			NetworkInterface ni = NetworkInterface.getByName("wlan0");
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			// Prefers wlan0, then falls back to the first enumerated interface with a hardware
			// address.
			byte[] b = null == ni ? null : ni.getHardwareAddress();
			while(null == b && en.hasMoreElements())
			{
				b = en.nextElement().getHardwareAddress();
			}
			String str = "";
			for(int i = 0; null != b && i < b.length; i++)
			{
				// Formats each byte as two uppercase hex digits with a colon before every byte
				// after the first, so a byte of -1 becomes "FF".
				str += String.format(i > 0 ? ":%02X" : "%02X", b[i]);
			}
			return str;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}
}
