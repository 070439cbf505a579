/*
 * Stores a user id string and a serialized IpStoreInfo in one private SharedPreferences file. init
 * must run first, because every other method reads the stored application context. The uid is
 * written synchronously. The info object goes through Java serialization and a text encoding so it
 * fits in a string preference.
 */
package com.dralador.tracker.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralador.tracker.entity.IpStoreInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class PrefsHelper {

	public final static String PREFS_NAME = "share_data";

	public final static String INFO_KEY = "_info";
	public final static String UID_KEY = "uid";

	private  static Context appContext;
	
	public static void init(Context context){
		// Keeps the application context rather than the one passed in, so a passed activity is not
		// held.
		appContext = context.getApplicationContext();
	}

	public static boolean saveUid(String userName) {
		SharedPreferences settings = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(UID_KEY, userName);		 
		// commit writes synchronously and returns whether the write succeeded.
		return  editor.commit();
	}
	
	public static String getUid() {
		SharedPreferences settings = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Returns null when no uid has been saved.
		String userName=settings.getString(UID_KEY, null);		 
		return userName;
	}
	
	public static void saveInfo(IpStoreInfo info) {
		try {
			SharedPreferences preferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(info); 
			// ISO-8859-1 maps each byte to exactly one char, and URL encoding turns that into
			// plain ASCII text; loadInfo reverses both steps in the opposite order.
			editor.putString(INFO_KEY,
					URLEncoder.encode(baos.toString("ISO-8859-1"), "UTF-8"));
			oos.close();
			baos.close();
			// apply writes in the background without reporting failure; serialization errors are
			// caught and only printed.
			editor.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static IpStoreInfo loadInfo() {
		IpStoreInfo info = null;
		try {
			SharedPreferences preferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String stored = URLDecoder.decode(preferences.getString(INFO_KEY, ""), "UTF-8");
			// A missing key reads as "", which leaves info null.
			if (stored != null && !stored.equals("")) {
				ByteArrayInputStream bais = new ByteArrayInputStream(stored.getBytes("ISO-8859-1"));
				ObjectInputStream ois = new ObjectInputStream(bais);
				info = (IpStoreInfo) ois.readObject();
				ois.close();
				bais.close();
			}
		} catch (Exception e) {
			// Any decode or deserialization failure, including a class mismatch, makes this return
			// null.
			info = null;
			e.printStackTrace();
		}
		return info;
	}
	 
}
