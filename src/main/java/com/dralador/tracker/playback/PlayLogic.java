/*
 * Drives one player's tracking: it owns a PlaybackSession of statistics, a current PlaybackState
 * chosen by name, and a one-minute send timer that markLoadStart starts. Callers report open
 * success or failure, state names, events, errors and API entries. A requested state waits in
 * pendingState until the player is opened, then switchState exits the old state before entering
 * the new one. sendData fills statistics, computes bounce, length and skip values, builds the
 * report URL and, on success, resets the session under a new player id; adpl builds an ad URL and
 * returns. stop sends once more, forced, and ends the logic for good.
 */
package com.dralador.tracker.playback;

import android.content.Context;

import com.dralador.tracker.Tracker;
import com.dralador.tracker.provider.LiveProgress;
import com.dralador.tracker.provider.PlaybackTimes;
import com.dralador.tracker.provider.VodProgress;
import com.dralador.tracker.storage.PrefsManager;
import com.dralador.tracker.entity.BaseEntity;
import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.entity.MeasureEntity;
import com.dralador.tracker.entity.TrackInfo;
import com.dralador.tracker.interval.TrackerConfig;
import com.dralador.tracker.util.CodeGenerator;
import com.dralador.tracker.util.Logger;
import com.dralador.tracker.util.MapSerializer;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class PlayLogic {

	/**
	 * Minimum gap in milliseconds between two unforced sends in sendData.
	 */
	protected final int shortIntervalMs = 5000;

	/**
	 * Gap in milliseconds after which a send is flagged urgent to the URL builder.
	 */
	protected final int longIntervalMs = 30 * 1000;
	
	protected PlaybackSession playState;

	protected DeviceReport videoInfo = null;

	/**
	 * Zero means not loaded yet; getPlayedCount touches storage only while this is 0 and
	 * afterwards returns the cached value.
	 */
	protected int playedCount = 0;

	/**
	 * Kept equal to the name of state by switchState, which compares against it to skip repeated
	 * or ignored transitions.
	 */
	protected String stateName = null;

	protected PlaybackState state = null;

	private Context context;

	protected Timer sendTimer = null;

	protected TimerTask sendTask = null;

	protected String playerId = null;

	protected String profileId = null;

	protected String appKey = null;

	protected String storeKey = null;
	protected BaseEntity sourceInfo = null;

	/**
	 * Elapsed seconds captured when the open succeeds; it is copied into the session's baseOffset.
	 */
	protected int lastPosition = -1;

	protected PlaybackTimes dataSource = null;

	/**
	 * Last state name requested through setPlayState, replayed by onOpenSuccess because switching
	 * is held back until the player is opened.
	 */
	protected String pendingState = null;

	protected Date lastSendTime = null;

	protected Date lastPeriodicSend = null;

	protected Boolean opened = false;

	protected Boolean stopRequested = false;

	protected Boolean ended = false;

	protected String url = null;

	protected String playerType = "vopl";

	private Boolean infoSet = false;

	/**
	 * 1 while active, 0 while inactive; in mode 0 sendData only sends when forced.
	 */
	private int sendMode = 1;

	/**
	 * Start of the current session; sendPeriodic resets once it is a day old, and sendData derives
	 * skipCount from it.
	 */
	private Date lastResetTime = null;

	/**
	 * Events opened by beginEvent and not yet ended, keyed by their integer id.
	 */
	private HashMap eventMap = null;

	private int nextEventId = 1;

	public PlayLogic(String playerId, String profileId, String appKey,
			DeviceReport videoInfo, PlaybackTimes dataSource, String playerType,
			Context context) {
		this.context = context;
		this.playerId = playerId;
		this.profileId = profileId;
		this.appKey = appKey;
		this.storeKey = appKey;

		this.opened = false;
		this.videoInfo = videoInfo;
		this.dataSource = dataSource;

		this.stateName = "initialized";
		// Logic starts in the initialized state, which is entered here so that every later switch
		// has a state to exit.
		this.state = new InitialState(this);
		this.state.enter(this.stateName);

		this.lastSendTime = new Date();
		// Backdated by one short interval so that the first unforced send is not held back.
		this.lastSendTime.setTime(this.lastSendTime.getTime()
				- this.shortIntervalMs);

		this.lastPeriodicSend = new Date();
		// Backdated by one long interval so that the first built report counts as urgent.
		this.lastPeriodicSend.setTime(this.lastPeriodicSend.getTime()
				- this.longIntervalMs);

		this.playerType = playerType;
		this.eventMap = new HashMap();
		this.lastResetTime = new Date();
		Logger.info("Info", this.playerId + " is " + playerType);
		// Runs last because it reads playerType, appKey, context and videoInfo set above, and it
		// loads the played count.
		this.initCollector();
	}

	/**
	 * Accepted at most once, and only when the new deviceId equals the one already in the session;
	 * any other input is logged and the old info kept. Only the session's deviceInfo changes, not
	 * the videoInfo field.
	 */
	public void setVideoInfo(DeviceReport pVideoInfo) {
		if (!this.infoSet) {
			if (pVideoInfo == null) {
				Logger.error("Error",
						"[CPlayLogic.setVideoInfo] Parameter pVideoInfo should not be NULL");
			} else if (pVideoInfo.deviceId == null) {
				Logger.error("Error",
						"[CPlayLogic.setVideoInfo] pVideoInfo->lpszVideoID should not be NULL.");
			} else if (this.playState.deviceInfo.deviceId == null) {
				Logger.error("Error",
						"[CPlayLogic.SetVideoInfo] Original VideoID should not be NULL.");
			} else if (pVideoInfo.deviceId
					.equals(this.playState.deviceInfo.deviceId)) {
				this.playState.deviceInfo = pVideoInfo;
				this.infoSet = true;
			} else {
				Logger.error("Error",
						"[CPlayLogic.setVideoInfo] VideoID conflicts.");
			}
		} else {
			Logger.error("Error",
					"[CPlayLogic.setVideoInfo] VideoInfo cannot be set more than once.");
		}
	}

	public int getPlayedCount() {
		// Counts live in preferences under storeKey as one serialized map from deviceId to play
		// count. Example: stored {A:3} and device A gives playedCount 4 and stores 4; an unknown
		// device is stored with 1.
		if (this.playedCount == 0) {

			String stored = PrefsManager.getInstance(this.storeKey, this.context)
					.getValue("OTVTRACKERPlayedCountKey");
			if (stored == null) {
				// First use of storage: the map holds only this device, with count 1.
				HashMap playedCounts = new HashMap();
				playedCounts.put(this.videoInfo.deviceId, 1);
				this.playedCount = 1;

				PrefsManager.getInstance(this.storeKey, this.context).setValue(
						"OTVTRACKERPlayedCountKey",
						MapSerializer.encode(playedCounts));
			} else {
				HashMap playedCounts = MapSerializer.decode(stored);
				if (playedCounts.containsKey(this.videoInfo.deviceId)) {
					this.playedCount = ((Integer) playedCounts
							.get(this.videoInfo.deviceId)).intValue() + 1;
					playedCounts.put(this.videoInfo.deviceId, this.playedCount);
				} else {
					int size = playedCounts.size();
					// At 40 or more entries one is removed before the new device is added, so the
					// map never grows past its current size.
					if (size >= 40) {
						// drop one randomly chosen entry to keep the stored map bounded
						int count = (int) Math.floor(Math.random() * size);
						// Math.random() is below 1 so floor cannot reach size; this keeps count
						// a valid index anyway.
						if (count == size) {
							--count;
						}
						// Skips count keys in HashMap order and removes the next one; the loop
						// breaks right away because advancing the iterator after a direct map
						// removal would throw ConcurrentModificationException.
						Iterator keys = playedCounts.keySet().iterator();
						while (keys.hasNext()) {
							String key = (String) keys.next();
							if (count > 0) {
								--count;
							} else {
								playedCounts.remove(key);
								break;
							}
						}
					}
					playedCounts.put(this.videoInfo.deviceId, 1);
					this.playedCount = 1;
				}

				PrefsManager.getInstance(this.storeKey, this.context).setValue(
						"OTVTRACKERPlayedCountKey",
						MapSerializer.encode(playedCounts));
				Logger.info("PlayedCount", "PlayedCount:" + this.playedCount);
			}
		} else {
			Logger.info("PlayedCount", "PlayedCount:" + this.playedCount);
		}
		return this.playedCount;
	}

	/**
	 * vopl and adpl read the player position; sfpl turns server time into seconds since midnight,
	 * e.g. 01:02:05 gives 3600 + 120 + 5 = 3725. Any other type, or no data source, gives -1.
	 */
	public double getPosition() {
		if (dataSource != null) {
			if ("vopl".equals(this.playerType)||"adpl".equals(this.playerType)) {
				return ((VodProgress) dataSource).getCurrentPosition();
			} else if ("sfpl".equals(this.playerType)) {
				Date serverTime = ((LiveProgress) dataSource).getServerTime();
				double sec = serverTime.getHours() * 3600
						+ serverTime.getMinutes() * 60
						+ serverTime.getSeconds();
				return sec;

			}
		}
		return -1;
	}

	/**
	 * Requires sourceInfo, set by setSourceInfo; with metadata enabled and a data source the
	 * source position is truncated to int, otherwise the metadata type value is returned.
	 */
	public int getDurationSeconds() {
		BaseEntity metaData = this.sourceInfo;
		if (metaData.getEnabled() && dataSource != null) {
			return (int) dataSource.getPosition();
		} else {
			int type = metaData.getType();
			return type;
		}

	}

	/**
	 * For vopl and adpl sourceInfo must be a MeasureEntity, or the cast throws; other types get
	 * -1.
	 */
	public double getVideoDuration() {
		if( "vopl".equals(this.playerType)||"adpl".equals(this.playerType)){
			MeasureEntity measure = (MeasureEntity)sourceInfo;
			return measure.duration;
		}
		return -1L;
	}

	/**
	 * Midnight of the server's date for sfpl, null for other types; PlayingState compares these
	 * dates to notice a day change.
	 */
	public Date getStartDate() {
		if("sfpl".equals(this.playerType)){
			Date serverTime = ((LiveProgress) dataSource).getServerTime();
			Date startDate =new Date(serverTime.getYear(),serverTime.getMonth(),serverTime.getDate());
			return startDate;
		}
		return null;
	}

	/**
	 * Starts the load clock that setActive and the open result use, then restarts the send timer,
	 * whose first run fires at once.
	 */
	public void markLoadStart() {
		this.playState.pendingTime = new Date();
		Logger.info("Info", "beginLoading准备初始化数据发送");
		startSendTimer();
	}

	/**
	 * Slots are built only for vopl and sfpl, the types whose position PlayingState maps onto
	 * slots.
	 */
	public void setSourceInfo(BaseEntity metaData) {
		this.sourceInfo = metaData;
		this.playState.setMetaData(metaData);
		if ("vopl".equals(this.playerType)||"sfpl".equals(this.playerType)) {
			this.playState.initSlots();
		}
	}

	public void setOwnerId(String ownerId) {
		this.playState.ownerId = ownerId;
	}

	public void setChannelGroup(String channelGroup) {
		this.playState.channelGroup = channelGroup;
	}

	/**
	 * Only the first call has effect: it marks the open result as 0, stores the elapsed seconds as
	 * baseOffset and applies any state requested before the open.
	 */
	public void onOpenSuccess() {
		if (!this.opened) {
			this.opened = true;
			this.lastPosition = this.stats().elapsedSeconds();
			this.playState.openResult = 0;
			this.playState.baseOffset = this.lastPosition;
			Logger.info("Info", "opensuccess init timer");

			if (this.pendingState != null && !this.pendingState.isEmpty()) {
				this.setPlayState(this.pendingState);
				Logger.info("Info", "openSuccess into state:"
						+ this.pendingState);
			}

		} else {
			Logger.info("Info",
					"openSuccess function should not be executed more than once.");
		}

	}

	/**
	 * openResult 1 marks the failure; stop(false) forces a final send and ends the tracker.
	 */
	public void onOpenFailed() {
		// A non-positive elapsed time leaves the existing baseOffset unchanged.
		int elapsedTime = this.stats().elapsedSeconds();
		if (elapsedTime > 0) {
			this.playState.baseOffset = elapsedTime;
		}
		this.playState.openResult = 1;
		this.stop(false);
	}

	/**
	 * Null arguments are logged; a string longer than 32 characters returns false without logging.
	 */
	public Boolean traceEvent(String pszAction, String pszCategory,
			String pszLabel, int extra) {
		Boolean ret = false;
		if (pszAction == null) {
			Logger.error("Error",
					"[CPlayLogic.traceEvent] Parameter actionName should not be NULL");
		} else if (pszCategory == null) {
			Logger.error("Error",
					"[CPlayLogic.traceEvent] Parameter category should not be NULL");
		} else if (pszLabel == null) {
			Logger.error("Error",
					"[CPlayLogic.traceEvent] Parameter label should not be NULL");
		} else if (pszAction.length() <= 32 && pszCategory.length() <= 32
				&& pszLabel.length() <= 32) {
			this.playState.addHistoryEntryNoTime(pszAction, pszCategory,
					pszLabel, extra);
			ret = true;
		}

		return Boolean.valueOf(ret);
	}

	/**
	 * Returns a new event id, counting up from 1, or -1 on null or over-long input. The event
	 * stays in eventMap and in the session's pending list until endEvent.
	 */
	public int beginEvent(String pszAction, String pszCategory,
			String pszLabel, int value) {
		int ret = -1;
		if (pszAction == null) {
			Logger.error("Error",
					"[CPlayLogic.beginEvent] Parameter actionName should not be NULL");
		} else if (pszCategory == null) {
			Logger.error("Error",
					"[CPlayLogic.beginEvent] Parameter category should not be NULL");
		} else if (pszLabel == null) {
			Logger.error("Error",
					"[CPlayLogic.beginEvent] Parameter label should not be NULL");
		} else if (pszAction.length() <= 32 && pszCategory.length() <= 32
				&& pszLabel.length() <= 32) {
			TrackInfo trackinfo = new TrackInfo(pszAction, pszCategory,
					pszLabel, value);
			trackinfo.setCreatedAt(new Date());
			this.eventMap.put(Integer.valueOf(this.nextEventId), trackinfo);
			this.playState.putPending(this.nextEventId, trackinfo);
			ret = this.nextEventId++;
		}

		return ret;
	}

	/**
	 * The duration is in milliseconds since beginEvent. An unknown or already ended id returns
	 * false and changes nothing.
	 */
	public boolean endEvent(int dwEvent) {
		boolean ret = false;
		TrackInfo history = (TrackInfo) this.eventMap.get(Integer
				.valueOf(dwEvent));
		if (history != null) {
			long duration = new Date().getTime()
					- history.getCreatedAt().getTime();
			this.playState.addHistory(history, duration);
			this.eventMap.remove(Integer.valueOf(dwEvent));
			this.playState.removePending(dwEvent);
			ret = true;
		}

		return ret;
	}

	/**
	 * Same 32-character limit as traceEvent; an over-long name returns false without logging.
	 */
	public boolean traceError(String pszError) {
		boolean ret = false;
		if (pszError == null) {
			Logger.error("Error",
					"[CPlayLogic.onError] Parameter errorName should not be NULL");
		} else if (pszError.length() <= 32) {
			this.playState.countError(pszError);
			ret = true;
		}

		return ret;
	}

	/**
	 * An existing timer is cancelled first, so repeated calls leave a single timer sending every
	 * 60000 ms.
	 */
	private void startSendTimer() {
		if (this.sendTimer != null) {
			this.sendTimer.cancel();
			this.sendTimer = null;
		}

		this.sendTimer = new Timer();
		this.sendTask = new PlayLogicSendTask(this);
		this.sendTimer.schedule(
				this.sendTask, 0, 60000);
	}

	/**
	 * 说明：初始化收集器
	 */
	private void initCollector() {
		// Builds a fresh session and fills its identity and context fields. channelGroup and
		// ownerId fall back to context values when empty, null or "-".
		this.playState = new PlaybackSession(this.playerType);
		Tracker tracker = Tracker
				.getInstance(this.appKey, this.context, "");
		this.playState.setCookieId(tracker.getCookieId());
		this.playState.setAppKey(this.appKey);
		this.playState.setSessionId(this.playerId);
		this.playState.setProfileId(this.profileId);
		ContextInfoProvider contextInfo = new ContextInfoProvider(this.context);
		if ("".equals(this.playState.channelGroup)
				|| this.playState.channelGroup == null
				|| "-".equals(this.playState.channelGroup)) {
			this.playState.channelGroup = contextInfo.getContextTypeName();
		}

		// Set before the ownerId check because that fallback copies appId.
		this.playState.appId = contextInfo.getContextClassName();
		if ("".equals(this.playState.ownerId) || this.playState.ownerId == null
				|| "-".equals(this.playState.ownerId)) {
			this.playState.ownerId = this.playState.appId;
		}

		this.playState.osVersion = Tracker.getOsVersion();
		this.playState.defaultValue = Tracker.getDefaultValue();
		this.playState.platform = Tracker.getPlatform();
		this.playState.timeZone = TimeZoneUtil.getTimeZone();
		Logger.info("Info", "TimeZone is " + this.playState.timeZone);
		this.playState.deviceInfo = this.videoInfo;
		// Loading here increments the stored count for this device once per PlayLogic.
		this.playState.playedCount = this.getPlayedCount();
	}

	/**
	 * Called by the send timer each minute; a session older than 86400000 ms (one day) is reset
	 * before the unforced send.
	 */
	final void sendPeriodic() {
		Date now = new Date();
		if (this.lastResetTime != null
				&& now.getTime() - this.lastResetTime.getTime() > 86400000L) {
			this.resetPlayer();
		}

		Logger.info("Info", "开始非强制性发送数据");
		this.sendData(false);
	}

	/**
	 * Sends only when not ended and either forced, or active with at least shortIntervalMs since
	 * the last send. Example: active mode, last send 3 s ago, unforced call: nothing happens.
	 */
	public void sendData(Boolean force) {
		Logger.info("Info", "以强制值为 " + force + "发送数据");
		if (this.playState != null) {
			Logger.info("Info", "统计信息存在");
			Date now = new Date();
			if ((force.booleanValue() || this.sendMode == 1) && !this.ended
					&& (force.booleanValue() || now.getTime()
							- this.lastSendTime.getTime() >= this.shortIntervalMs)) {
				// Updated before the report is built, so the next gap counts from this attempt.
				this.lastSendTime = now;
				this.fillStatistics();
				// adpl reports through its ad URL and skips the bounce check and the reset below.
				if("adpl".equals(this.playerType)){
					UrlBuilder builder = new UrlBuilder(this.url);
					this.url = builder.buildAdUrl(playState,this.stopRequested);
					return;
				}
				BounceCalculator bounce = new BounceCalculator();
				// Starts as bounced, which stays for player types not listed below.
				Boolean bounced = true;
				if ("vopl".equals(this.playerType)) {
					bounced = Boolean.valueOf(bounce.isVodBounce(
							this.playState.getSlots(),
							this.playState.getPlayedSeconds()));
				} else if ("lvpl".equals(this.playerType)) {
					bounced = Boolean.valueOf(bounce.isLiveBounce(this.playState
							.getPlayedSeconds()));
				} else if ("sfpl".equals(this.playerType)) {
					bounced = Boolean.valueOf(bounce.isSfBounce(this.playState
							.getPlayedSeconds()));
				}
				this.playState.bounced = bounced;
				// Total length comes from the data source, else from the metadata type, else 0.
				if(dataSource!=null){
					this.playState.totalLength = dataSource.getPosition();
				} else if(playState.getMetaData()!=null){
					this.playState.totalLength = playState.getMetaData().getType();
				}else {
					this.playState.totalLength = 0.0;
				}
				this.playState.skipCount = (int) (now.getTime() - this.lastResetTime
						.getTime()) / 1000;
				Logger.info("Info", "数据获取过程结束，构造URL，并等待发送");
				Boolean urgent = false;
				// Urgent at most once per longIntervalMs; the urgent time moves only when the flag
				// is set.
				if (now.getTime() - this.lastPeriodicSend.getTime() >= this.longIntervalMs) {
					urgent = Boolean.valueOf(true);
					this.lastPeriodicSend = now;
				}

				// The builder starts from the previous URL, and its result replaces it.
				UrlBuilder builder = new UrlBuilder(this.url);
				this.url = builder.buildUrl(this.playState,
						urgent);
				// Each successful build starts a new session, so counters never carry over into
				// the next report.
				if (builder.success) {
					this.resetPlayer();
				}
			}
		}
	}

	/**
	 * Only feeds labelled values to a registered id listener; no tracking state changes. The
	 * session's deviceInfo must be non-null while a listener is set.
	 */
	private void fillStatistics() {
		if (Tracker.idListener != null) {
			Tracker.IdListener idListener = Tracker.idListener;
			if (this.playState.getAppKey() != null) {
				idListener.onIdReady("App ID AND  Profile ID:"
						+ this.playState.getAppKey());
			}

			DeviceReport videoInfo = this.playState.deviceInfo;
			idListener.onIdReady("采样率:"
					+ TrackerConfig.getSampleRatio());
			idListener.onIdReady("视频原始名称:" + videoInfo.brand);
			idListener.onIdReady("视频名称:" + videoInfo.sdkVersion);
			idListener.onIdReady("频道名称:" + videoInfo.referrer);
			idListener.onIdReady("网站栏目:" + videoInfo.pageUrl);
			idListener.onIdReady("专题:" + videoInfo.deviceModel);
			idListener.onIdReady("标签:" + videoInfo.trackPath);
			idListener.onIdReady("CDN:" + videoInfo.title);
			if (this.playState.getAppKey() != null
					&& this.playState.getMetaData() != null) {
				if (!this.playState.getMetaData().getEnabled()) {
					idListener.onIdReady("比特率"
							+ this.playState.getMetaData().getType());
				}

				idListener.onIdReady("帧率："
						+ this.playState.getMetaData().getCount());
			}

			idListener.onIdReady("播放次数:" + this.playState.playedCount);
			idListener.onIdReady("加载时间:" + this.playState.elapsedSeconds());
			idListener.onIdReady("播放长度:"
					+ Math.round(this.playState.getPlayedSeconds()));
			idListener.onIdReady("是否播放失败:"
					+ String.valueOf(this.playState.openResult == 1));
			idListener.onIdReady("缓冲次数:" + this.playState.countDurations());
			idListener.onIdReady("缓冲时长:" + this.playState.totalLengthSeconds());
		}

	}

	/**
	 * Only the first call does anything; it leaves the current state (ending its timers), sends
	 * once, forced, then cancels the timer and task.
	 */
	public void stop(Boolean stopReason) {
		if (!this.ended) {
			this.stopRequested = stopReason;
			// Switching to stopped runs the playing state's exit while still opened, so its timers
			// end and the last interval is counted.
			if (this.opened) {
				this.switchState("stopped");
			}
			this.opened = false;
			this.sendData(true);
			if (this.sendTimer != null) {
				this.sendTimer.cancel();
				this.sendTimer = null;
			}

			if (this.sendTask != null) {
				this.sendTask.cancel();
				this.sendTask = null;
			}

			// Set only after the forced send, since sendData does nothing once ended is true.
			this.ended = true;
		}

	}

	/**
	 * The name is always kept, so a request before the open is applied by onOpenSuccess.
	 */
	public void setPlayState(String pNewState) {
		this.pendingState = pNewState;
		if (this.isOpened().booleanValue()) {
			this.switchState(pNewState);
		}

	}

	private void switchState(String pNewState) {
		// Compares by value; seeking going to buffering is ignored so a seek is not split into
		// buffering.
		if (!Objects.equals(this.stateName, pNewState)
				&& (!"seeking".equals(this.stateName) || !"buffering"
						.equals(pNewState))) {
			// The new state is created before the old one exits, and both exit and enter receive
			// the new name.
			PlaybackState pNew = PlaybackState.create(this, pNewState);
			this.state.exit(pNewState);
			this.state = pNew;
			this.state.enter(pNewState);
			this.stateName = pNewState;
		}
	}

	public Boolean isOpened() {
		return this.opened;
	}

	public PlaybackSession stats() {
		return this.playState;
	}

	public String getUrl() {
		return this.url;
	}

	public String getPlayerType() {
		return this.playerType;
	}

	/**
	 * 说明： 增加 Api调用日志实体
	 */
	public void addEntry(PlayEntry entry) {
		// Each new entry triggers an unforced send, which the send-interval checks may skip.
		this.playState.entries.add(entry);
		this.sendData(false);
	}

	/**
	 * Matches id by value, so an equal String is found.
	 */
	public boolean updateEntry(String id, Boolean closed) {
		// Only the first entry with a matching id is updated.
		int size = this.playState.entries.size();
		for (int i = 0; i < size; i++) {
			if (Objects.equals(this.playState.entries.get(i).id, id)) {
				this.playState.entries.get(i).closed = closed;
				this.sendData(false);
				return true;
			}
		}

		return false;

	}

	/**
	 * Only positive readings are added; sampleCount counts the readings added to totalValue.
	 */
	public void recordBuffer() {
		if (this.dataSource != null) {
			double currentDuration = this.dataSource.getDuration();
			if (currentDuration > 0) {
				this.playState.totalValue = this.playState.totalValue
						+ currentDuration;
				this.playState.sampleCount++;
			}
		}
	}

	/**
	 * Going inactive stops unforced sends, folds the running load time into baseOffset while the
	 * open result is still -1, then sends once, forced; going active restarts the load clock if
	 * the player has not opened yet.
	 */
	public void setActive(boolean value) {
		if (!value) {
			this.sendMode = 0;
			if (this.playState.openResult == -1 && this.playState.pendingTime != null) {
				Date currentDate = new Date();
				int baseOffset = this.playState.baseOffset;
				// Adds milliseconds to baseOffset, as elapsedSeconds, which onOpenSuccess stores, does.
				int offset = (int) (currentDate.getTime() - this.playState.pendingTime
						.getTime()) + baseOffset;
				this.playState.pendingTime = null;
				this.playState.baseOffset = offset;
			}

			this.sendData(true);
		} else {
			this.sendMode = 1;
			if (this.playState.openResult == -1) {
				this.playState.pendingTime = new Date();
			}
		}

	}

	/**
	 * Gives the session a new id and clears its counters and the URL; lastSendTime is set to now,
	 * so the next unforced send waits shortIntervalMs. The played count stays the cached value.
	 */
	private void resetPlayer() {
		Logger.info("Info", "重置播放器");
		this.playerId = CodeGenerator.generateCode();
		this.playState.setSessionId(this.playerId);
		this.lastResetTime = new Date();
		this.playState.playedCount = this.getPlayedCount();
		this.playState.reset();
		this.url = null;
		this.lastSendTime = new Date();
	}

	public void pauseCounting() {
		this.playState.arm();
	}

	public void resumeCounting() {
		this.playState.disarm();
	}
}
