/*
 * Builds a session from a type tag: "vopl", "lvpl", "sfpl" and "adpl" each map to their own play
 * class. Each session gets a freshly generated play id, and the time source is cast to the
 * interface that class needs.
 */
package com.dralador.tracker.play;

import android.content.Context;

import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.provider.LivePlaybackTimes;
import com.dralador.tracker.provider.LiveProgress;
import com.dralador.tracker.provider.PlaybackTimes;
import com.dralador.tracker.provider.VodProgress;
import com.dralador.tracker.util.CodeGenerator;

public class PlayFactory {
	// Returns null for an unknown play type.
	public static BasePlay create(String playType, String sourceId, DeviceReport videoInfo, PlaybackTimes timeSource, Context context) {
		BasePlay play = null;
		// Matching is exact and case-sensitive, and a null playType throws NullPointerException
		// here.
		if (playType.equals("vopl")) {
			// The cast throws ClassCastException if timeSource does not match the type, for
			// example a LivePlaybackTimes passed with "vopl".
			play = new VodPlay(
				CodeGenerator.generateCode(),
				sourceId,
				videoInfo,
				(VodProgress) timeSource,
				context
			);
		} else if (playType.equals("lvpl")) {
			play = new LivePlay(
				CodeGenerator.generateCode(),
				sourceId,
				videoInfo,
				(LivePlaybackTimes) timeSource,
				context
			);
		} else if (playType.equals("sfpl")) {
			play = new FilePlay(
				CodeGenerator.generateCode(),
				sourceId,
				videoInfo,
				(LiveProgress) timeSource,
				context
			);
		} else if (playType.equals("adpl")) {
			// This branch alone reads videoInfo.firmware, so a null videoInfo throws here instead
			// of only being logged by BasePlay.
			play = new AdPlay(
				CodeGenerator.generateCode(),
				videoInfo.firmware,
				sourceId,
				videoInfo,
				(VodProgress) timeSource,
				context
			);
		}
		return play;
	}
}
