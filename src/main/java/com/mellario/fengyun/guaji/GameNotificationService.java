/*
 * Schedules delayed local notifications described by JSON strings and keeps them in a private
 * SQLite table so they survive restarts. Each request has an id, a tag and an endtime in epoch
 * seconds. showNotification cancels any pending task with the same tag, schedules a new one on a
 * single-thread executor, and stores the JSON until the task fires. On creation, and then every
 * three minutes on a background thread, all stored rows are read back and rescheduled with isInit
 * true, which schedules them again without inserting a second row. A fired task deletes its row
 * and posts a notification only when the game is not the top running task.
 */
package com.mellario.fengyun.guaji;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.mellario.fengyun.guaji.common.GameUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class GameNotificationService extends Service {
	
	/**
	 * appIsTopRunning compares this package name with the top and base activities of running
	 * tasks.
	 */
	private static String APP_PKG_NAME = "com.mellario.fengyun.guaji";
	
	private NotificationManager manager;  
	
	private PendingIntent pending;
	
	public static String APP_RECEIVER_NAME = "com.skymobile.starquest.RECEIVER";
	
	private MsgReceiver msgReceiver;
	
	/**
	 * Called directly from onStartCommand; it reads the "message" extra and treats it as a new
	 * request (isInit false), and a malformed JSON string is only printed.
	 */
	class MsgReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String message = intent.getStringExtra("message");
			log("message "+message);
			try {
				showNotification(message,false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
    }
	
	@Override
	public void onCreate() {
		log("onCreate");
		// The executor and tag map are created before the database is loaded, because
		// showNotification uses both.
		this.se = Executors.newSingleThreadScheduledExecutor();
		this.sfMap =new ConcurrentHashMap<String, ScheduledFuture<?>>();
		manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Intent intent = new Intent(this, GameActivity.class);
		// Tapping a notification opens GameActivity through this pending intent.
		this.pending = PendingIntent.getActivity(this, 0, intent, 0);

		msgReceiver = new MsgReceiver();
		
		super.onCreate();
		
		db = openOrCreateDatabase("notify.db", Context.MODE_PRIVATE, null);
		// No key is declared; rows are found and deleted by their tag column.
		db.execSQL("CREATE TABLE if not exists tbl_nofity (tag VARCHAR , json text)");
		// Reloads requests saved by earlier runs. A row whose endtime has already passed gets
		// delay <= 0, so it is not scheduled here.
		Cursor c=db.rawQuery("SELECT * FROM tbl_nofity", new String[]{});
		while(c.moveToNext()) {
			String json=c.getString(c.getColumnIndex("json"));
			log("Query From Db"+json);
			try {
				showNotification(json,true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		c.close();
		
		// Polls until onDestroy shuts the executor down. Every stored tag is already in sfMap, so
		// each pass cancels that tag's future and reschedules it with a newly computed delay.
		new Thread(new Runnable(){
			public void run(){
				while(!se.isShutdown()){
					db.execSQL("CREATE TABLE if not exists tbl_nofity (tag VARCHAR , json text)");
					Cursor c=db.rawQuery("SELECT * FROM tbl_nofity", new String[]{});
					while(c.moveToNext()) {
						String json=c.getString(c.getColumnIndex("json"));
						log("Query From Db"+json);
						try {
							showNotification(json,true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					c.close();
					try {
						// 180 * 1000 ms, so three minutes between passes.
						Thread.sleep(180 * 1000);				
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
		
	}
	
	private ScheduledExecutorService se;
	private Map<String,ScheduledFuture<?>> sfMap;
	SQLiteDatabase db;
	public void showNotification(String json,boolean isInit) throws JSONException{
		log("showNotification");

		final JSONObject j = new JSONObject(json);
		
		// A missing id, tag or endtime throws JSONException here, before any existing task is
		// cancelled.
		final int id = j.getInt("id");
		final String tag = j.getString("tag");
		
		final int endTime = j.getInt("endtime");
		
		ScheduledFuture<?> sf = this.sfMap.get(tag);
		if(sf != null){
			sf.cancel(false);
			// Only new requests delete the old row; during a reload the row being read is that
			// same row, so it is kept.
			if(!isInit) this.db.execSQL("DELETE FROM tbl_nofity WHERE tag=?",new Object[]{tag});
		}
		
		Runnable taskRunnable = new Runnable() {
			@Override
			public void run() {
				
				log("run:");
				
				// The task drops its tag and row before checking the foreground, so a notification
				// suppressed because the game is on top is discarded, not retried.
				sfMap.remove(tag);
				
				db.execSQL("DELETE FROM tbl_nofity WHERE tag=?",new Object[]{tag});
				
				log("0000"+appIsTopRunning());
				if(!appIsTopRunning()) { 
					log("11111");
					// Starts with sound and auto-cancel; "defaults" and "flags" in the JSON
					// replace these values rather than adding to them.
					Notification notif = new Notification(); 
					notif.icon = R.drawable.icon2;  
					notif.tickerText = "";
					notif.defaults |= Notification.DEFAULT_SOUND;
					notif.flags |= Notification.FLAG_AUTO_CANCEL;
					
					String title = "";
					String content = "";
					
					// If a JSON read fails partway, the fields already read are kept and the rest
					// stay at their defaults.
					try {
						log("22222");
						if (j.has("tickerText") && j.getString("tickerText") != null) {
							notif.tickerText = j.getString("tickerText");	
						}
						if (j.has("defaults")) {
							notif.defaults = j.getInt("defaults");	
						}
						if (j.has("flags")) {
							notif.flags = j.getInt("flags");	
						}
						if (j.has("title") && j.getString("title") != null) {
							title = j.getString("title");	
						}
						if (j.has("content") && j.getString("content") != null) {
							content = j.getString("content");	
						}
						
						log("333333");
					} catch (JSONException e) {
						log("4444");
						e.printStackTrace();
					}
					log("5555");
					// Nothing is posted when title and content are both empty; for example, "" and
					// "Ready" (total length 5) is posted.
					if (title.length() + content.length() > 0) {
						log("6666");
						notif.setLatestEventInfo(GameNotificationService.this, title, content, pending); 
						// The JSON id is the notification id, so a later notification with the
						// same id replaces an earlier one.
						manager.notify(id, notif);
						log("7777");
					}
				}
			}
		};
		
		// Seconds until endtime; for example, endtime 1000 with the clock at 940.5 seconds gives
		// 1000 - 940 = 60.
		int delay =endTime-(int)(new Date().getTime()/1000);
		this.log("endtime:"+endTime);
		this.log("now:"+(new Date().getTime()));
		this.log("delay:"+delay);
		if(delay>0){
			sf = this.se.schedule(taskRunnable, delay, TimeUnit.SECONDS);
			this.sfMap.put(tag, sf);
			// A reloaded request is already in the table, so it is not inserted again.
			if(isInit) return;
			// A new request with delay <= 0 is neither scheduled nor stored, though any earlier
			// task with the same tag was already cancelled above.
			this.db.execSQL("INSERT INTO tbl_nofity(tag,json) VALUES (?,?)",new Object[]{tag,json});
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent is null when the system restarts the service, and it has no extra when
		// GameActivity.onCreate starts the service.
		if (intent != null && intent.hasExtra("message")) {
			msgReceiver.onReceive(this, intent);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
	
	/**
	 * Adds nothing to the default Binder behaviour; binding clients get no extra operations.
	 */
	private final IBinder mBinder = new Binder() { 
        @Override 
        protected boolean onTransact(int code, Parcel data, Parcel reply, 
                int flags) throws RemoteException { 
            return super.onTransact(code, data, reply, flags); 
        } 
	};
	
	@Override
	public void onDestroy() {
		// Cancels pending tasks and ends the polling loop at its next check; cancelAll also
		// removes notifications already shown.
		se.shutdownNow();
		manager.cancelAll();
		super.onDestroy();
	}
	
	public boolean appIsTopRunning() {
		ActivityManager activityManager = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 running tasks and returns true only when one has both its top and
        // base activity in this package.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
 
        boolean isAppRunning = false;
        for (ActivityManager.RunningTaskInfo info : list) {
        	if (info.topActivity.getPackageName().equals(APP_PKG_NAME) && info.baseActivity.getPackageName().equals(APP_PKG_NAME)) {
        		isAppRunning = true;
        		break;
        	}
        }
        return isAppRunning;
	}
	
	private void log(String log) {
		GameUtil.print("[GameNotificationService] " + log);
	}
}
