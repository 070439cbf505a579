/*
 * Caches one PrefsManager per file name in a static map, so repeated names share one Prefs
 * wrapper; getValue returns null for a missing key.
 */
package com.dralador.tracker.storage;

import android.content.Context;

import java.util.HashMap;

public class PrefsManager {
	private static HashMap instances = new HashMap();
	private Prefs prefs;

	public PrefsManager(String filename, Context context) {
		this.prefs = new Prefs(filename, context);
	}

	// One cached instance per preferences file name.
	public static PrefsManager getInstance(String filename, Context context) {
		if (!PrefsManager.instances.containsKey(filename)) {
			// Only the first call's context for a given name is used; contexts passed in later
			// calls for that name are ignored.
			PrefsManager.instances.put(filename, new PrefsManager(filename, context));
		}
		return (PrefsManager) PrefsManager.instances.get(filename);
	}

	public String getValue(String key) {
		return this.prefs.load(key, null);
	}

	public void setValue(String key, String value) {
		this.prefs.save(key, value);
	}
}
