/*
 * The delegate is created lazily by loadDelegate from onCreate and onStart and kept in
 * delegateClass and delegate; onDestroy and onBind only use what is already loaded, so onBind
 * returns null when loading failed. Each call looks up the delegate method by exact name and
 * parameter types, so the plugin class must declare public methods with matching signatures.
 */
package com.mellario.pay.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mellario.pay.Logger;
import com.mellario.pay.PluginLoader;

import java.lang.reflect.Method;

/**
 * Every lifecycle call is forwarded by reflection to a plugin instance, and any failure is
 * logged.
 */
public class PayCtrlService extends Service{
	private static Logger log = Logger.getLogger("[PayCtrlService]");
	private Class<?> delegateClass = null;
	private Object delegate = null;
	
	@Override
	public void onCreate(){
		loadDelegate();
		if (delegateClass != null) {
			try {
				Method method = delegateClass.getMethod("onCreate", new Class[]{Service.class});
				method.invoke(delegate, new Object[]{this});
			}catch (Exception e) {
				log.e("onCreate failed", e);
			}
		}
		// The superclass call still runs after the delegate, even when the delegate is missing or
		// throws.
		super.onCreate();
	}
	
	
	@Override
	public void onDestroy() {
		if (delegateClass != null) {
			try {
				Method method = delegateClass.getMethod("onDestroy", new Class[]{});
				method.invoke(delegate, new Object[]{});
			}catch (Exception e) {
				log.e("onDestroy failed", e);
			}
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent i, int startId) {
		loadDelegate();
		if (delegateClass != null) {
			try {
				Method method = delegateClass.getMethod("onStart", new Class[]{Service.class, Intent.class, int.class});
				method.invoke(delegate, new Object[]{this, i, startId});
			}catch (Exception e) {
				log.e("onStart failed", e);
			}
		}
		super.onStart(i, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		IBinder ret = null;
        // A null return tells Android the service does not accept binds.
        if ( delegateClass != null ) {
            try {
                Method method =  delegateClass.getMethod("onBind", new Class[] { Intent.class });
                ret = (IBinder)method.invoke(delegate, new Object[] { intent });
            } catch (Exception e) {
                log.e("onBind failed", e);
            }
        }
        return ret;
	}
	
	// Loads and instantiates the plugin service implementation that all lifecycle calls are forwarded to
	private void loadDelegate() {

		// Loading is retried on each onCreate or onStart until both class and instance exist;
		// newInstance needs a public no-argument constructor.
		if(delegateClass == null || delegate == null) {
			try {
			 	Class<?> clazz = PluginLoader.loadClass(".common.service.PayCtrlAPKService");
                delegateClass = clazz;
                delegate = clazz.newInstance();
			} catch (Exception e) {
				log.e("loading the plugin failed", e);
        	}
		}
	}
}
