/*
 * Calls every NativeHelp method once under Robolectric and prints the results. The system property
 * "asset" picks the asset name, which defaults to sample.txt.
 */
package com.zallarix.nativehelp;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Does Unity's part, then prints each job's result.
@RunWith(RobolectricTestRunner.class)
public class NativeHelpExample
{
	@Test
	public void run() throws Exception
	{
		// The activity must be set before any NativeHelp call, as Unity would do.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		String str = System.getProperty("asset", "sample.txt");
		byte[] b = NativeHelp.LoadAssetsFile(str);
		// A missing asset prints "null" because the loaded byte array is null.
		System.out.println(str + ": " + NativeHelp.IsAssetsFile(str) + ", " + (null == b ? null : new String(b))
			+ "\nnet: " + NativeHelp.GetNetType() + ", ip: " + NativeHelp.GetIp() + ", mac: " + NativeHelp.GetMac()
			+ "\nimei: " + NativeHelp.GetImei() + "\napps: " + NativeHelp.GetAppsTimeInfo());
	}
}
