/*
 * Keeps one static IpInfo for the process. init creates it, fills netmask and the new-user flag at
 * once, then starts a background fetch whose JSON reply later fills areaId, ispId and ip. getInfo
 * throws until init has run, and until the fetch finishes, those three fields keep the values
 * IpInfo starts with.
 */
package com.dralador.tracker.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralador.tracker.entity.IpInfo;
import com.dralador.tracker.util.NetworkUtils;
import com.dralador.tracker.util.ThreadPools;

import org.json.JSONException;
import org.json.JSONObject;

public class IpInfoProvider {

	private static final String TAG = "NewInfoProvider";
	private static final String RICH_INFO_URL = "http://tracker.example/ipstore/getRichInfo";
	private static IpInfo info;

	private IpInfoProvider() {}

	/**
	 * Calling init again replaces the object and drops any values an earlier fetch wrote.
	 */
	public static void init(Context context) {
		info = new IpInfo();
		fetchInfo(context);
	}

	public static IpInfo getInfo() {
		if (info == null) {
			throw new IllegalArgumentException("NewInfoProvider has not initialized !");
		}
		return info;
	}

	private static void fetchInfo(Context context) {
		info.netmask = NetworkUtils.getNetmask();
		info.newUser = checkNewUser(context);
		ThreadPools.getCachedExecutor().execute(new InfoFetchTask());
	}

	// Returns 1 on the first call ever for this app, 0 afterwards.
	private static int checkNewUser(Context context) {
		int ret = 0;
		SharedPreferences sp = context.getSharedPreferences("otv_tracker", Context.MODE_PRIVATE);
		boolean first = sp.getBoolean("is_new_user", true);
		if (first) {
			sp.edit().putBoolean("is_new_user", false).apply();
		}
		ret = first ? 1 : 0;
		return ret;
	}

	static void parseInfo(String content) {
		try {
			JSONObject root = new JSONObject(content);
			JSONObject result = root.getJSONObject("result");
			boolean success = root.getBoolean("success");
			// getJSONObject and getBoolean throw JSONException when a key is missing; the
			// exception is caught and info is left unchanged.
			if (result != null && success) {
				int areaId = result.getInt("areaId");
				result.getString("city");
				String ip = result.getString("ip");
				result.getString("isp");
				int ispid = result.getInt("ispId");
				result.getString("nationality");
				result.getString("province");
				// Fields are written only after every read has succeeded, so any missing key
				// leaves info untouched; an areaId of 12 is stored as "12".
				info.areaId = "" + areaId;
				info.ispId = "" + ispid;
				info.ip = ip;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
