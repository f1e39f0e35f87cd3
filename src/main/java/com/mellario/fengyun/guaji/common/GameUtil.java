/*
 * Device helpers for the game: memory and network checks, plus a storage chooser. getSdPath2
 * returns the first location that checkPath accepts, trying the default external storage and then
 * mount points parsed from /proc/mounts, and falls back to the app's private files directory.
 * getLastPath and saveLastPath keep a chosen path in the sd_info preferences.
 */
package com.mellario.fengyun.guaji.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mellario.fengyun.guaji.GameActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GameUtil {

    public static void print(String string) {
        Log.i("cocos2d", string);
    }
    
    public static int getAvailMemory(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is in bytes; dividing twice by 1024 gives whole megabytes, so 157286400 bytes
        // become 150.
        return (int)(mi.availMem / 1024 / 1024);
    }

    /**
     * Returns true for connected Wi-Fi, for connected mobile data of any subtype other than GPRS
     * or EDGE, and, when mobile is not connected, for any connected active network; any exception,
     * such as a null active network, yields false.
     */
    public static boolean isWifi3G(Activity activity) {
        boolean result = true;
        try {
            ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nwifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if(nwifi != null && nwifi.getState() == NetworkInfo.State.CONNECTED)
                    return true;
            NetworkInfo mobi = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(mobi != null  && mobi.getState() == NetworkInfo.State.CONNECTED)
            switch (mobi.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                {
                    // 2G networks are not supported
                    result = false;
                    break;
                }
            }
            else if(cm.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED)
                    return true;
            else
                result = false;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public static String getSdPath(Activity activity) {
        String sdPath = getSdPath2(activity);
        print("SD PATH:" + sdPath);
        return sdPath;
    }
    
    public static String getSdPath2(Activity activity) {

        String sd = Environment.getExternalStorageDirectory().getPath();
        String state = Environment.getExternalStorageState();
        
        // The default location wins only when it is mounted and passes checkPath's free-space and
        // write test.
        if (state.equals(Environment.MEDIA_MOUNTED) && checkPath(sd))
            return sd;

        // 获取所有的sd卡列表，都不可用时返回应用私有目录
        List<String> list = getSDCardPath();
        for (String path : list) {
            if (checkPath(path))
                return path;
        }

        // Checking and shared states mean the card exists but is temporarily unavailable, so the
        // user is alerted before the private directory is used.
        if (state.equals(Environment.MEDIA_CHECKING) || state.equals(Environment.MEDIA_SHARED)) {
            GameActivity.alertMsgBox("检测到您的SD卡当前不可用，请稍后再试！");
        }

        sd = activity.getFilesDir().getAbsolutePath();

        return sd;
    }
    
    public static String getLastPath(Activity activity) {
        // Returns an empty string when no path has been saved.
        SharedPreferences userInfo = activity.getSharedPreferences("sd_info", Context.MODE_PRIVATE);  
        return userInfo.getString("path", "");
    }

    public static void saveLastPath(Activity activity, String path) {
        SharedPreferences userInfo = activity.getSharedPreferences("sd_info", Context.MODE_PRIVATE);  
        // commit writes synchronously, blocking until the preference file is stored.
        userInfo.edit().putString("path", path).commit();
    }
    
    public static List<String> getSDCardPath() {
        List<String> pathList = new ArrayList<String>();
        String cmd = "cat /proc/mounts";
        Runtime run = Runtime.getRuntime();// 返回与当前 Java 应用程序相关的运行时对象
        try {
            Process process = run.exec(cmd);// 启动另一个进程来执行命令
            BufferedInputStream in = new BufferedInputStream(process.getInputStream());
            BufferedReader inBr = new BufferedReader(new InputStreamReader(in));
            String lineStr;
            while ((lineStr = inBr.readLine()) != null) {
                // 获得命令执行后在控制台的输出信息
                if (lineStr.contains("sdcard")) {
                    // Mount lines list device, mount point, type, options and more separated by
                    // spaces, so index 1 is the mount point; lines with fewer than five fields are
                    // skipped.
                    String[] strArray = lineStr.split(" ");
                    if (strArray != null && strArray.length >= 5) {
                        String mountPoint = strArray[1];
                        // 去掉 .android_secure 子目录
                        if (mountPoint.contains(".android_secure")) {
                            // Example: /mnt/sdcard/.android_secure becomes /mnt/sdcard.
                            mountPoint = mountPoint.replace("/.android_secure", "");
                        }
                        print("mounts : " + mountPoint);
                        pathList.add(mountPoint);
                    }
                }
                // 检查命令是否执行失败。
                if (process.waitFor() != 0 && process.exitValue() == 1) {
                    // 命令执行失败
                    Log.e("cocos2d", "命令执行失败!");
                }
            }
            // 关闭读取流
            inBr.close();
            // 关闭输入流
            in.close();
        } catch (Exception e) {
            Log.e("cocos2d", e.toString());
        }
        return pathList;
    }

    /**
     * Accepts a path with at least 50 MB free whose test directory, under a package-named folder,
     * can be created; for example 12800 available blocks of 4096 bytes give exactly 50 MB and pass
     * the size test.
     */
    public static boolean checkPath(String path) {
        boolean result = false;
        print("SD checkPath : " + path);
        StatFs fs = new StatFs(path);
        long bSize = fs.getBlockSize();
        long bAvails = fs.getAvailableBlocks();

        long usesize = bAvails * bSize / 1024 / 1024;

        print("SD checkPath : " + path + " size : " + usesize);

        if (usesize >= 50) {
            File file = new File(path + "/com.mellario.fengyun.guaji/test");
            if (file.exists()) {
                // A leftover test entry is removed first so the existence check below reflects
                // this call's mkdirs.
                file.delete();
            }
            file.mkdirs();
            file = new File(path + "/com.mellario.fengyun.guaji/test");
            if (!file.exists()) {
                print("SD checkPath : " + path + " : write error ");
            } else {
                result = true;
            }
        }
        return result;
    }
}
