/*
 * Dispatches string commands from native code and runs the UI work they need through a Handler.
 * jniProxy maps each command name either to a value it returns at once (SD path, app info) or to a
 * Message posted to mHandler. handleMessage switches on the what code and calls back into
 * GameActivity, the progress dialog helper, the SDK helper or the package installer. activity must
 * be set by GameActivity.onCreate before any message is handled, because every branch that uses it
 * dereferences it directly.
 */
package com.mellario.fengyun.guaji;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.mellario.fengyun.guaji.common.Constant;
import com.mellario.fengyun.guaji.common.GameProgressDialogUtil;
import com.mellario.fengyun.guaji.common.GameUniAccount;
import com.mellario.fengyun.guaji.common.GameUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class JniUtil {

	public static GameActivity activity;
	
	/**
	 * A Handler with no Looper argument binds to the looper of the thread that builds it. Here
	 * that is the thread that first loads this class, and GameActivity.onCreate assigns
	 * JniUtil.activity on the main thread, so messages are handled there.
	 */
	public static Handler mHandler = new Handler() {  
	    @Override  
	    public void handleMessage(Message msg) {  
	    	  
	    	switch(msg.what) {
	    	
	    		// msg.obj is the text shown in the progress dialog.
	    		case Constant.CC_SHOW_PROGDIALOG:
	    			GameProgressDialogUtil.showProgressDialogHandler(JniUtil.activity,(String)msg.obj);
	    			break;
	    			
	    		case Constant.CC_HIDE_PROGDIALOG:
	    			GameProgressDialogUtil.hideProgressDialogHandler();
	        		break;
	        		
	    		case Constant.CC_MSG_NOTIFY:
	    			JniUtil.activity.notfiyServiceHandler((String)msg.obj);
	        		break;
	        		
	    		case Constant.CC_MSG_SEND_SMS:
	    			JniUtil.activity.sendSmsHandler((String)msg.obj);
	        		break;
	        		
	    		// This opens the error dialog whose confirm button kills the process.
	    		case Constant.CC_MSG_MSGBOX:
	    			JniUtil.activity.exitByError((String)msg.obj);
	        		break;
	        		
	    		// Login asks no SDK; it reports success to Lua right away with the device id as
	    		// the argument.
	    		case Constant.CC_SDK_USER_LOGIN:
	    			JniUtil.login();
	        		break;
	        		
	    		case Constant.CC_SDK_PAYMENT:
	    			// An order string that is not valid JSON is only printed, and no payment is
	    			// started.
	    			try {
						JniUtil.pay((String)msg.obj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
	        		break;
	        		
	    		case Constant.CC_INSTALL_APK:
	    			JniUtil.installApk((String)msg.obj);
	        		break;
	    			
	    		// Any other what code is ignored.
	    		default:
	    	}
	    }
	};
	
	private static void login() {
		GameActivity.callFuncLua(Constant.CALL_CC_FUNC_LOGIN_SUCCESS, GameUniAccount.QLGetDeviceId());
	}
	
	private static void pay(String orderInfo) throws JSONException {
		JSONObject j = new JSONObject(orderInfo);
		// The order JSON must contain "orderString"; without it, a JSONException ends pay before
		// the SDK is called.
		SdkUtil.pay(JniUtil.activity, j.getString("orderString"));
	}
	
	private static void installApk(String localPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The package-archive MIME type sends the local file to the system installer; NEW_TASK
		// lets the activity start it as a new task.
		intent.setDataAndType(Uri.fromFile(new File(localPath)), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
	    
	public static String jniProxy(String message,String data) throws JSONException {
		String JNI_result_str = "";
		// A null or empty command returns "" and posts nothing.
		if(null==message||message.length()==0) return JNI_result_str;		
		
		if(message.equals("SHOW_LOADING")) {
			GameProgressDialogUtil.showProgressDialog(mHandler, data);
		}
		else if(message.equals("HIDE_LOADING")) {
			GameProgressDialogUtil.hideProgressDialog(mHandler);
		}
		else if(message.equals("MESSAGE_NOTFIY")) {
			// Commands like this one only wrap data in a Message, so jniProxy returns "" right
			// away without waiting for the handler.
			Message message2 = new Message();
			message2.obj = data;
			message2.what = Constant.CC_MSG_NOTIFY;
			mHandler.sendMessage(message2);
		}
		else if(message.equals("SEND_SMS")) {
			Message message2 = new Message();
			message2.obj = data;
			message2.what = Constant.CC_MSG_SEND_SMS;
			mHandler.sendMessage(message2);
		}
		else if(message.equals("GET_SD_PATH")) {
			// GET_SD_PATH and APP_INFO are the only commands that return a value to native code.
			JNI_result_str = GameUtil.getSdPath(JniUtil.activity);
		}
		else if(message.equals("SD_PATH_CHECK_DIR_ERROR")) {
			Message message2 = new Message();
			// Both resource-error commands ignore data and show a fixed error text through the
			// dialog that exits the process.
			message2.obj = "初始化资源出错，请检查内存或者SD卡是否正常？剩余空间是否足够？请稍后再试！";
			message2.what = Constant.CC_MSG_MSGBOX;
			mHandler.sendMessage(message2);
		}
		else if(message.equals("COPY_MPQ_FAILED")) {
			Message message2 = new Message();
			message2.obj = "解压资源出错，请检查内存或者SD卡是否正常？剩余空间是否足够？请稍后再试！";
			message2.what = Constant.CC_MSG_MSGBOX;
			mHandler.sendMessage(message2);
		}
		else if(message.equals("PLAY_VIDEO")) {
			Message message2 = new Message();
			message2.obj = data;
			message2.what = Constant.CC_PLAYER_VIDEO;
			mHandler.sendMessage(message2);
		}
		else if(message.equals("VOIDE_IS_FINISH")) {

		}
		else if(message.equals("COCOS2DX_LOAD_FINISH")) {
			Message message2 = new Message();
			message2.obj = data;
			message2.what = Constant.CC_DELETE_BACKGROUND;
			mHandler.sendMessage(message2);
		}
		else if(message.equals("SDK_USER_LOGIN")) { // SDK用户登录
			Message message2 = new Message();
			message2.obj = data;
			message2.what = Constant.CC_SDK_USER_LOGIN;
			mHandler.sendMessage(message2);
		}
		else if(message.equals("SDK_PAYMENT")) { // SDK支付
			Message message2 = new Message();
			message2.obj = data;
			message2.what = Constant.CC_SDK_PAYMENT;
			mHandler.sendMessage(message2);
		}
		else if(message.equals("APP_INFO")) {
			// Builds a fixed brace-wrapped list of key=value pairs, each followed by a comma, with
			// string values in single quotes; data is ignored.
			JNI_result_str = "{";
			JNI_result_str += "APP_NAME='天天魔兽',";
			JNI_result_str += "APP_VERSION=1000,";
			JNI_result_str += "APP_UPDATE_ID=1027,";
			JNI_result_str += "CHANNEL_NAME='SKYPAY',";
			JNI_result_str += "CHANNEL_APPID=YOUR_CHANNEL_APPID,";
			JNI_result_str += "CHANNEL_CHILD_ID='ttms_7zymmw',";
			JNI_result_str += "SKYPAY_SYSTEM_ID=YOUR_SKYPAY_SYSTEM_ID,";
			JNI_result_str += "SKYPAY_CHANNEL_ID='daiji_ttms_7zymmw',";
			JNI_result_str += "}";
		}
		else if(message.equals("INSTALL_APK")) {
			Message message2 = new Message();
			message2.obj = data;
			message2.what = Constant.CC_INSTALL_APK;
			mHandler.sendMessage(message2);
		}
		
		// Any unrecognised command falls through all branches and returns "".
		return JNI_result_str;
	}
}
