/*
 * Gives a Unity game static access to Android services. It reads files packed in the APK's assets
 * through the AssetManager of the current Unity activity. It returns network type, IP address and
 * MAC address through NativeNet, reads the IMEI, and gets an install-time summary from
 * NativeNormal using the activity's context or package manager. Every public method except GetMac
 * goes through UnityPlayer.currentActivity, so those calls need a live Unity activity.
 */
package com.zallarix.nativehelp;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NativeHelp 
{
    private static boolean bInited = false;
    private static void Init()
    {
        if(!bInited)
        {
            bInited = true;
        }
    }


    /**
     * Opens the stream only to test that the path exists, then closes it at once. If open throws
     * an IOException, such as for a missing asset, the error is printed and the method returns
     * false.
     */
    public static boolean IsAssetsFile(String strPath)
    {
        AssetManager am = GetUnityActivity().getAssets();
        boolean bIsAssets = false;
        InputStream is = null;
        try
        {
            is = am.open(strPath);
            if(null != is)
            {
                is.close();
                bIsAssets = true;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return bIsAssets;
    }

    /**
     * Reads the whole asset into memory by copying 1024-byte chunks into a growing buffer until
     * read returns -1. An IOException is printed and the method returns null, so callers must
     * check for null as well as catch.
     */
    public static byte[] LoadAssetsFile(String strPath) throws Exception
    {
        AssetManager am = GetUnityActivity().getAssets();
        InputStream is = null;
        try
        {
            is = am.open(strPath);
            if(null == is)
            {
                return null;
            }
            ByteArrayOutputStream outStream=new ByteArrayOutputStream();
            byte[] buffer=new byte[1024];
            int len=-1;
            while( (len=is.read(buffer))!=-1 )
            {
                outStream.write(buffer,0,len);
            }
            outStream.close();
            is.close();
            return outStream.toByteArray();
        } catch(IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String GetNetType()
    {
        return NativeNet.getNetType(GetUnityActivity().getApplicationContext());
    }

    public static String GetIp()
    {
        return NativeNet.getIPAddress(GetUnityActivity().getApplicationContext());
    }

    public static String GetMac()
    {
        return  NativeNet.getMacAddress();
    }

    public static String GetImei()
    {
        // getDeviceId needs the phone-state permission; without it the platform throws
        // SecurityException.
        TelephonyManager tm=(TelephonyManager) GetUnityActivity().getApplication().getSystemService(Context.TELEPHONY_SERVICE); 	
        return tm.getDeviceId();
    }

	public static String GetAppsTimeInfo()
	{
		return NativeNormal.GetAppsTimeInfo(GetUnityActivity().getPackageManager());
	}
	
    /**
     * Returns the static field Unity sets for the running activity; the public methods that use it
     * break if it is null.
     */
    private static Activity GetUnityActivity()
    {
        return UnityPlayer.currentActivity;
    }

}
