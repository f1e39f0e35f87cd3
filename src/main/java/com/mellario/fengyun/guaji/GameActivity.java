/*
 * Hosts the Cocos2d-x game and links it to Android. It loads the native "game" library, forwards
 * lifecycle events to native code by name, and exposes static methods that native code calls into.
 * onCreate must store this instance in the static activity field and in JniUtil.activity first,
 * because the static helpers and the JniUtil handler read those fields without null checks.
 * Requests for UI work from native code go through JniUtil.mHandler. Calls back into Lua are
 * posted to the GL thread with runOnGLThread.
 */
package com.mellario.fengyun.guaji;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;

import com.mellario.fengyun.guaji.common.Constant;
import com.mellario.fengyun.guaji.common.GameProgressDialogUtil;
import com.mellario.fengyun.guaji.common.GameUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;

public class GameActivity extends Cocos2dxActivity {

	static {  
	     // Runs when the class loads, before any native method here can be called; if the library
	     // cannot be loaded, class initialisation fails.
	     System.loadLibrary("game");
	}
	
	public static GameActivity activity;
	
	/**
	 * Receives the lifecycle event as a plain name such as "onResume"; every caller here ignores
	 * the returned int.
	 */
	public static native int onCCActivityEvent(String message);
	public static native int onCCCallFunc(String key, String args);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		GameUtil.print("INIT Guaji Running......");  
		
		// Assigned before super.onCreate, so the static methods below already see this instance if
		// they are called while the base class is being set up.
		activity=this;  
        super.onCreate(savedInstanceState);  
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
        // Clear all notifications
        NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, including ones GameNotificationService
        // showed while the game was in the background.
        nManager.cancelAll();
        
        // Start the notification service.
        startService(new Intent(this, GameNotificationService.class));
        
        JniUtil.activity = this;
        
        SdkUtil.init(this);
    }
	
    // 重写方法为了加入LuaGLSurfaceView
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        return new LuaGLSurfaceView(this);  
    } 
    
    @Override  
    protected void onResume() {  
        super.onResume();  
        // Each lifecycle override runs super first and only then tells native code the event name.
        onCCActivityEvent("onResume");  
    }  
    @Override  
    protected void onPause() {  
        super.onPause();  
        onCCActivityEvent("onPause");  
    }  
    @Override  
    protected void onStop() {  
        super.onStop();  
        onCCActivityEvent("onStop");  
    }  
    @Override  
    protected void onStart() {  
        super.onStart();  
        onCCActivityEvent("onStart");  
    }  
    @Override  
    protected void onDestroy() {  
        super.onDestroy();  
        onCCActivityEvent("onDestroy");  
    } 
    
    // Called from native code
    public static String jniProxy(String message,String data) {
    	
    	// Starts as an empty string, so a JSONException from JniUtil gives native code "" instead
    	// of failing the call.
    	String r= "";
		try {
			r = JniUtil.jniProxy(message, data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return r;
    }
    
    // Called from native code
    public static int getAvailMemory() {  
    	return GameUtil.getAvailMemory(activity);
    }   
    
    public static String getUa() {
    	return new Ua().getUa(activity);
    }
    
    public static boolean isWifi3G() {
    	return GameUtil.isWifi3G(activity);
    }
    
    public static void alertMsgBox(String msg) {
    	// Goes through the handler, so the dialog is built on the handler's thread and not on the
    	// native caller's thread; the handler turns it into exitByError, which ends the process on
    	// confirm.
    	Message message = new Message();
		message.obj = msg;
		message.what = Constant.CC_MSG_MSGBOX;
		JniUtil.mHandler.sendMessage(message);
    }
    
    /*************************MESSAGE Notification Service*************************/
	public void notfiyServiceHandler(String obj) { 
		// The JSON text travels as the "message" extra; the service's onStartCommand passes it to
		// showNotification as a new request.
		Intent it = new Intent(this, GameNotificationService.class);
		it.putExtra("message", obj);
		startService(it);
	}
	
	public void sendSmsHandler(String obj) {    
		// The bare "smsto:" URI leaves the recipient for the user to choose, while the body is
		// filled in.
		Uri smsToUri = Uri.parse("smsto:"); 
		Intent it = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);  
		it.putExtra("sms_body", obj);
		activity.startActivity(it);
	} 
	
	/*************************Native事件*************************/
	
	public static void callFuncLua(final String key, final String args) {
		
		GameUtil.print("onCCCallFunc : " + key + " : " + args);  
		
		// onCCCallFunc must run on the GL thread; the call is queued, so callFuncLua returns
		// before Lua has handled it.
		activity.runOnGLThread(new Runnable() {  
	        @Override  
	        public void run() {  
	        	onCCCallFunc(key, args);
	        }  
	    }); 
	}
	
	public static void exit() {
		// This task calls callFuncLua, which queues again, so the back-key call reaches Lua two
		// GL-thread turns later.
		activity.runOnGLThread(new Runnable() {  
	        @Override  
	        public void run() {  
	        	callFuncLua(Constant.CALL_CC_FUNC_BACK_KEY, "");
	        }  
	    }); 
	}
	 
	public void exitByError(String str) {
		// Hides any loading dialog first, so the error dialog is the only thing left on screen.
		GameProgressDialogUtil.isProgress = false;
		GameProgressDialogUtil.hideProgressDialogHandler();
		AlertDialog.Builder builder = new AlertDialog.Builder(Cocos2dxActivity.getContext()); 
	    builder.setMessage(str);  
	    builder.setTitle("错误");
	
	    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Confirming ends the whole process, so nothing after this runs.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
	    });  
	    AlertDialog alert = builder.create();
	    alert.show();  
	}  
}
