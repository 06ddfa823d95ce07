/*
 * Checks NativeHelp's static methods under Robolectric by configuring shadows of the connectivity,
 * Wi-Fi, telephony and package manager services and comparing the returned strings. setUp gives
 * each test a fresh activity in UnityPlayer.currentActivity, and app is that activity's
 * application, whose services the tests shadow.
 */
package com.zallarix.nativehelp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.net.ConnectivityManager.*;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.unity3d.player.UnityPlayer;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class NativeHelpTest
{
	private Context app;

	@Before
	public void setUp()
	{
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		app = UnityPlayer.currentActivity.getApplication();
	}

	@Test
	public void assets() throws Exception
	{
		assertTrue(NativeHelp.IsAssetsFile("sample.txt"));
		assertEquals("sample asset\n", new String(NativeHelp.LoadAssetsFile("sample.txt")));
		assertFalse(NativeHelp.IsAssetsFile("missing.txt"));
		// A missing asset yields null, not an empty array.
		assertNull(NativeHelp.LoadAssetsFile("missing.txt"));
	}

	@Test
	public void imei()
	{
		// GetImei is expected to return exactly the device id set on the shadowed
		// TelephonyManager.
		shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setDeviceId("356938035643809");
		assertEquals("356938035643809", NativeHelp.GetImei());
	}

	@Test
	public void appsTimeInfo()
	{
		// UTC fixes the formatted times: 86400000 ms is one day, so it becomes 1970-01-02
		// 00:00:00.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		install(app.getPackageName(), ApplicationInfo.FLAG_SYSTEM, 0L);
		// With only this package, flagged as a system app, the result is empty.
		assertEquals("", NativeHelp.GetAppsTimeInfo());
		install("Alpha", 0, 86400000L);
		install("Beta", 0, 1000L);
		// Entries are name_first_last joined by "&". The first time is the epoch because
		// firstInstallTime stays 0, and the last time comes from lastUpdateTime, for example 1000
		// ms becomes 00:00:01.
		assertEquals("Alpha_1970-01-01 00:00:00_1970-01-02 00:00:00&Beta_1970-01-01 00:00:00_1970-01-01 00:00:01", NativeHelp.GetAppsTimeInfo());
	}

	private void install(String name, int flags, long last)
	{
		PackageInfo p = new PackageInfo();
		p.packageName = name;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.flags = flags;
		p.lastUpdateTime = last;
		shadowOf(app.getPackageManager()).installPackage(p);
	}

	/**
	 * A negative type clears the active network, which gives "NONE".
	 */
	private void net(int type)
	{
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true);
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null : info);
	}

	@Test
	public void netType()
	{
		net(TYPE_WIFI);
		assertEquals("WIFI", NativeHelp.GetNetType());
		net(TYPE_MOBILE);
		assertEquals("MOBILE", NativeHelp.GetNetType());
		net(TYPE_ETHERNET);
		assertEquals("OTHER", NativeHelp.GetNetType());
		net(-1);
		assertEquals("NONE", NativeHelp.GetNetType());
	}

	@Test
	public void ipAndMac() throws Exception
	{
		net(TYPE_WIFI);
		WifiInfo wi = ShadowWifiInfo.newInstance();
		// On Wi-Fi, GetIp reads this WifiManager connection info.
		shadowOf(wi).setInetAddress(InetAddress.getByName("192.168.1.20"));
		shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wi);
		assertEquals("192.168.1.20", NativeHelp.GetIp());
		net(TYPE_MOBILE);
		// On mobile, GetIp scans the host's real interfaces, so only the address form and the fact
		// that it is not loopback are checked.
		String str = NativeHelp.GetIp();
		assertTrue(str.matches("[\\d.]+") && !NetworkInterface.getByInetAddress(InetAddress.getByName(str)).isLoopback());
		// Expects a six-byte host hardware address in uppercase colon-separated pairs.
		assertTrue(NativeHelp.GetMac().matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
	}
}
