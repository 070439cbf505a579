/*
 * Holds the statistics of one playback session: timeline slot segments, stall durations with their
 * timestamps, accumulated play time, event history, error counts and open entries. The mode string
 * chosen at construction drives the slot layout. vopl divides the MeasureEntity duration from the
 * metadata into fixed slots, sfpl uses one-minute slots that grow on demand, and lvpl keeps none.
 * For vopl, setMetaData then initSlots must run before segmentAt, which indexes the slots array
 * directly. Stall samples feed ScoreCalculator to produce smoothness ratios. reset clears the
 * gathered data but keeps identifiers and the play timer running.
 */
package com.dralador.tracker.playback;

import com.dralador.tracker.entity.BaseEntity;
import com.dralador.tracker.entity.DeviceReport;
import com.dralador.tracker.entity.MeasureEntity;
import com.dralador.tracker.entity.TrackInfo;
import com.dralador.tracker.timer.ElapsedTimer;
import com.dralador.tracker.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class PlaybackSession {
  private boolean armed;
  private final int windowMinutes = 60;

  /**
   * Seconds per slot: -1 until initSlots computes it for vopl, fixed at 60 by the constructor for
   * sfpl.
   */
  private double slotSeconds = -1.0;
  private BaseEntity metaData = null;
  private PlaybackSegment[] slots = null;
  public Date lastSeen = null;
  /**
   * Absolute minute held by slots[0] in sfpl mode; lowered when segmentAt grows the array
   * backwards.
   */
  public int slotBase = 0;
  private Date playStart = null;
  /**
   * Time banked from finished start/stop intervals; getPlayedSeconds adds the running interval on
   * read.
   */
  private double playedMillis = 0;
  private Boolean playing = false;
  /**
   * addDuration appends to durations and timestamps in pairs, but countWithinMinutes trims only
   * timestamps, so their lengths can differ afterwards.
   */
  private ArrayList<Double> durations = null;
  private ArrayList<Date> timestamps = null;
  private String cookieId = null;
  private int retryCount = 0;
  private String sessionId = null;
  private String profileId = null;
  private String appKey = null;
  private HashMap timeByKey = null;
  private ArrayList<TrackInfo> history = null;
  /**
   * Unfinished entries keyed by integer; they reach the history only in the copy built by
   * getMergedHistory.
   */
  private HashMap pendingEntries = null;
  private HashMap errorCounts = null;
  public Boolean bounced = false;
  public DeviceReport deviceInfo = null;
  public int baseOffset = 0;
  public int bufferCount = 0;
  public int skipCount = 0;
  public String ownerId = null;
  public String appId = null;
  public String channelGroup = null;
  public int timeZone = 0;
  public String platform = null;
  public double totalLength = 0;
  public double totalValue = 0;
  public int sampleCount = 0;
  public String label = "-";
  public String osVersion = null;
  public String defaultValue = null;
  public int playedCount = 1;
  private String mode = "vopl";
  public ArrayList<PlayEntry> entries = null;
  private ElapsedTimer stopwatch = null;
  /**
   * Guards pendingEntries, and durations during reset.
   */
  private Object lock = new Object();
  public Date pendingTime = null;
  /**
   * While this stays -1, elapsedSeconds keeps counting from pendingTime.
   */
  public int openResult = -1;

  /**
   * Starts every mode with empty lists and maps and no slots; initSlots builds the slots.
   */
  public PlaybackSession(String mode) {
    armed = true;
    metaData = null;
    slots = null;
    lastSeen = null;
    slotBase = 0;
    durations = new ArrayList<Double>();
    timestamps = new ArrayList<Date>();
    playing = false;
    playStart = new Date();
    playedMillis = 0.0;
    timeByKey = new HashMap();
    history = new ArrayList<TrackInfo>();
    pendingEntries = new HashMap();
    errorCounts = new HashMap();
    entries = new ArrayList<PlayEntry>();
    this.mode = mode;
    // vopl gets its slot width in initSlots instead, and lvpl keeps -1.
    if ("sfpl".equals(mode)) {
      slotSeconds = 60;
    }
    stopwatch = new ElapsedTimer();
  }

  /**
   * Keys are compared by value, so an equal String matches.
   */
  public  PlayEntry findEntry(String key) {
    // Returns the first entry whose id equals key, so later entries with a duplicate id are never
    // found; a null key matches an entry with a null id.
    if (entries != null) {
      for (PlayEntry e: entries) {
        if (Objects.equals(e.id, key)) {
          return e;
        }
      }
    }
    return null;
  }

  public PlaybackSegment segmentAt(double pos) {
    if ("lvpl".equals(mode)) {
      return null;
    }
    if ("vopl".equals(mode)) {
      // For example, a 100 s item in 50 slots gives 2 s slots, so position 37.5 maps to slot 18.
      int idx = (int)Math.floor(pos/slotSeconds);
      // Exactly slots.length passes this check and is handled by the end-of-item test next.
      if (idx < 0 || idx > slots.length) {
        return null;
      }
      if (idx == slots.length) {
        double d = ((MeasureEntity)metaData).duration;
        if (d == 0) {
          return null;
        }
        // With duration 100 and pos 100, idx is 50, equal to the length, and slot 49 is returned;
        // pos 80 past a 70 s end returns null.
        if (Math.abs(pos-d) < 10) {
          return this.slots[idx-1];
        }
        return null;
      }
      return this.slots[idx];
    }
    if ("sfpl".equals(mode)) {
      // slotIdx is an absolute minute; idx is its place relative to slotBase.
      int slotIdx = (int)Math.floor(pos/slotSeconds);
      int idx = slotIdx - slotBase;
      if (idx < 0 || idx >= slots.length) {
        if (idx < 0) {
          // grow the slot array towards earlier positions
          idx = Math.abs(idx);
          // For example, base 5 and position in minute 3 shifts existing slots right by 2; the new
          // leading entries get segments for minutes 3 and 4.
          int len = slots.length+idx;
          PlaybackSegment[] tmp = new PlaybackSegment[len];
          for (int i = idx; i < len; i++) {
            if (i-idx < slots.length) {
              tmp[i] = this.slots[i-idx];
            }
          }
          for (int i = 0; i < idx; i++) {
            tmp[i] = new PlaybackSegment(slotIdx+i);
          }
          slots = tmp;
          // slots[0] now holds the requested minute, so slotBase moves down to it.
          slotBase = slotIdx;
          return this.slots[0];
        } else {
          // Forward growth stops at 24*60 minute slots, one day, and adds 30 spare slots beyond
          // the requested index; the new entries get segments for their minutes.
          if (slotIdx < 24*60) {
            // idx+30 always exceeds the old length, because idx is at least slots.length on this
            // branch.
            PlaybackSegment[] tmp1 = new PlaybackSegment[idx+30];
            for (int j =0; j<slots.length; j++) {
              tmp1[j] = this.slots[j];
            }
            for (int j = slots.length; j < tmp1.length; j++) {
              tmp1[j] = new PlaybackSegment(slotBase+j);
            }
            slots = tmp1;
            return this.slots[idx];
          }
          // Minutes of one day or later get no segment.
          return null;
        }
      }
      return this.slots[idx];
    }
    return null;
  }

  public PlaybackSegment segmentByIndex(int i) {
    // Indexes the array directly, so in sfpl i is relative to slotBase rather than an absolute
    // minute; null when out of range or before initSlots.
    if (slots != null && i >= 0 && i < slots.length) {
      return slots[i];

    }
    return null;
  }

  public String getMode() {
    return mode;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getProfileId() {
    return profileId;
  }

  public void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  public String getCookieId() {
    return cookieId;
  }

  public void setRetryCount(int retryCount) {
    this.retryCount = retryCount;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public void setCookieId(String cookieId) {
    this.cookieId = cookieId;
  }

  public String getAppKey() {
    return appKey;
  }

  public void setAppKey(String appKey) {
    this.appKey = appKey;
  }

  public double getSlotSeconds() {
    return slotSeconds;
  }

  public BaseEntity getMetaData() {
    return metaData;
  }

  public void setMetaData(BaseEntity metaData) {
    this.metaData = metaData;
  }

  /**
   * Only this method writes the map and it stores doubles, so the cast below unboxes a Double.
   */
  public void addTime(int key, double milli) {
    if (timeByKey.containsKey(key)) {
      timeByKey.put(key, milli + (double)timeByKey.get(key));
    } else {
      timeByKey.put(key, milli);
    }
  }

  public HashMap getTimeByKey() {
    return timeByKey;
  }

  /**
   * An existing entry under the same key is replaced.
   */
  public void putPending(int key, TrackInfo e) {
    synchronized(lock) {
      pendingEntries.put(key, e);
    }
  }

  public void removePending(int key) {
    synchronized(lock) {
      pendingEntries.remove(key);
    }
  }

  public void addHistory(TrackInfo ti, long duration) {
    addHistoryEntry(ti.getAction(), ti.getCategory(), ti.getLabel(), ti.getValue(), duration);
  }

  /**
   * A matching entry is moved to the end with its count bumped by one and its duration added, so the
   * list stays ordered by most recent use and holds no duplicates.
   */
  public void addHistoryEntry(String action, String category, String label, int value, long duration) {
    TrackInfo t = new TrackInfo(action, category, label, value, duration);
    for (int i = 0; i < history.size(); i++) {
      if (!history.get(i).matches(t)) {
        continue;
      }
      // For example, a match with count 2 and duration 300 plus a call with 200 leaves one entry,
      // moved to the end, with count 3 and duration 500.
      t.setCount(history.get(i).getCount()+1);
      t.setDuration(duration+history.get(i).getDuration());
      history.remove(i);
      history.add(t);
      return;
    }
    history.add(t);
  }

  /**
   * Only the count is carried over from a matching entry; its stored duration is not added to the
   * new one.
   */
  public void addHistoryEntryNoTime(String action, String category, String label, int value) {
    TrackInfo t = new TrackInfo(action, category, label, value);
    for (int i = 0; i < history.size(); i++) {
      if (!history.get(i).matches(t)) {
        continue;
      }
      t.setCount(history.get(i).getCount()+1);
      history.remove(i);
      history.add(t);
      return;
    }
    history.add(t);
  }

  public ArrayList getMergedHistory() {
    // The history list itself is left unchanged, but the pending TrackInfo objects are modified:
    // each call overwrites their duration and count.
    ArrayList<TrackInfo> merged = new ArrayList<TrackInfo>(history);
    synchronized(lock) {
      Set<Map.Entry<Integer,TrackInfo>> tmp = pendingEntries.entrySet();
      for (Map.Entry<Integer,TrackInfo> pair: tmp) {
        TrackInfo t = pair.getValue();
        boolean updated = false;
        // A pending entry's duration is the time from its creation to this call.
        long duration = (new Date()).getTime()-t.getCreatedAt().getTime();
        t.setDuration(duration);
        for (int i = 0; i < merged.size(); i++) {
          if (!merged.get(i).matches(t)) {
            continue;
          }
          t.setCount(merged.get(i).getCount()+1);
          t.setDuration(duration+merged.get(i).getDuration());
          merged.remove(i);
          merged.add(t);
          updated = true;
          break;
        }
        if (!updated) {
         merged.add(t);
        }
      }
      return merged;
    }
  }

  /**
   * Counts occurrences per error string, starting at 1.
   */
  public void countError(String error) {
    if (errorCounts.containsKey(error)) {
      int cnt = (int)errorCounts.get(error)+1;
      errorCounts.put(error, cnt);
    } else {
      errorCounts.put(error, 1);
    }
  }

  public HashMap getErrorCounts() {
    return errorCounts;
  }

  public void addDuration(double ms) {
    durations.add(ms);
    timestamps.add(new Date());
  }

  /**
   * Grows the latest sample instead of adding one, so its timestamp keeps the time the sample
   * began; does nothing when there are no samples.
   */
  public void extendLastDuration(double ms) {
    if (durations != null && durations.size() > 0) {
      int i = durations.size()-1;
      double tmp = durations.get(i)+ms;
      durations.set(i, tmp);
    }
  }

  public ArrayList<Double> getDurations() {
    return durations;
  }

  public void arm() {
    armed = true;
  }

  public void disarm() {
    armed = false;
  }

  public boolean isArmed() {
    return armed;
  }

  public int countDurations() {
    return ScoreCalculator.sizeOf(durations);
  }

  /**
   * Also drops timestamps older than the window from this session.
   */
  public int countWithinMinutes(int minutes) {
    return ScoreCalculator.countWithinMinutes(timestamps, minutes);
  }

  /**
   * The sum of the last n samples is rounded up, e.g. 1.2 and 0.5 give 2.
   */
  public int sumRecentDurations(int n) {
    return (int)Math.ceil(ScoreCalculator.sumLast(durations, n));
  }

  public int totalLengthSeconds() {
    return (int)Math.ceil(ScoreCalculator.sumOf(durations));
  }

  /**
   * Both lists are replaced by new ones, so a list returned earlier by getDurations no longer
   * follows the session.
   */
  public void resetDurations() {
    durations = null;
    timestamps = null;
    durations = new ArrayList<Double>();
    timestamps = new ArrayList<Date>();
  }

  /**
   * Scores all samples against all seconds played in the session.
   */
  public int countStickSamples() {
    return ScoreCalculator.calcScoreRatio(durations, getPlayedSeconds());
  }

  public int calcStickRatioFor(int minutes) {
    int count = countWithinMinutes(minutes);
    int played = this.getPlayedSeconds();
    // The window total is capped by the time actually played: 5 minutes with 120 s played gives
    // 120, not 300.
    double total = (minutes*60 >= played) ? (double)played : minutes*60;
    return ScoreCalculator.calcStickRatio(durations, count, total);
  }

  public PlaybackSegment[] getSlots() {
    return slots;
  }

  public void initSlots() {
    if ("lvpl".equals(mode)) {
      return;
    }
    if ("vopl".equals(mode)) {
      if (metaData == null) {
        Logger.error("Error", "metaData should not be NULL");
        return;
      }
      // vopl needs the metadata to be a MeasureEntity; its duration sets the slot width.
      double max = ((MeasureEntity)metaData).duration;
      // Existing slots are kept, so a changed duration takes effect only after slots is cleared,
      // as reset does.
      if (slots == null) {
        // A floor of 0.1 keeps slotSeconds positive when the duration is zero or negative.
        if (max < 0.1) {
          max = 0.1;
        }
        int numSlots = 100;
        // Under 300 s gives 50 slots, under 600 s 100, otherwise 200; e.g. 900 s gives 200 slots
        // of 4.5 s.
        if (max < 5*60) {
          numSlots = 50;
        } else if (max < 600) {
          numSlots = 100;
        } else {
          numSlots = 200;
        }
        slotSeconds = max/numSlots;
        PlaybackSegment[] tmp = new PlaybackSegment[numSlots];
        for (int i = 0; i < numSlots; i++) {
          tmp[i] = new PlaybackSegment(i);
        }
        slots = tmp;
      }
      return;
    }
    if ("sfpl".equals(mode)) {
      // sfpl starts with 30 one-minute slots numbered 0 to 29, which segmentAt grows in either
      // direction.
      PlaybackSegment[] tmp = new PlaybackSegment[30];
      for (int i = 0; i < 30; i++) {
        tmp[i] = new PlaybackSegment(i);
      }
      slots = tmp;
      return;
    }
  }

  public void startPlayTimer() {
    // A second start while playing is ignored, so the current interval keeps its start time.
    if (playing) {
      return;
    }
    playing = true;
    playStart = new Date();
    stopwatch.reset();
    stopwatch.start();
    Logger.info("Info", "开始播放计时");
  }

  public void stopPlayTimer() {
    if (!playing) {
      return;
    }
    Date end = new Date();
    stopwatch.stop();
    // For example, a wall time of 5000 against a stopwatch of 2000 differs by 150 percent, so 2000
    // is used; 3500 differs by 75 percent and is kept.
    double tmp = (double)(end.getTime()-playStart.getTime());
    // fall back to the stopwatch when the wall clock looks unreliable
    if (tmp < 0 || (Math.abs(tmp-stopwatch.getElapsed())/stopwatch.getElapsed()) > 1) {
      tmp = stopwatch.getElapsed();
    }
    playedMillis += tmp;
    playing = false;
    Logger.info("Info", "结束播放计时");
  }

  public int getPlayedSeconds() {
    int ret;
    if (!playing) {
      Logger.info("Info", "获取播放时长，目前状态不是Playing");
      // Rounds to the nearest second: 1499 ms gives 1 and 1500 gives 2.
      ret = (int)Math.round(playedMillis/1000);
      return ret;
    }
    Logger.info("Info", "获取播放时长，目前状态：Playing");
    Date end = new Date();
    // The running interval is added without stopping the timer, using the same wall-clock check as
    // stopPlayTimer.
    double extra = (double)(end.getTime()-playStart.getTime());
    double total = stopwatch.getElapsed();
    if (extra < 0 || (Math.abs(extra-total)/total) > 1) {
      extra = total;
    }
    ret = (int)Math.round((playedMillis+extra)/1000);
    return ret;
  }

  /**
   * While openResult is -1 and pendingTime is set, this adds the milliseconds since pendingTime to
   * baseOffset, despite the method name.
   */
  public int elapsedSeconds() {
    int elapsed = baseOffset;
    if (openResult == -1) {
      if (pendingTime != null) {
        Date now = new Date();
        elapsed = (int)(now.getTime()-pendingTime.getTime())+baseOffset;
      }
    }
    return elapsed;
  }

  /**
   * 1 when any entry is not closed, otherwise 0, including for an empty list.
   */
  public int hasOpenEntries() {
    int max = entries.size();
    for (int i = 0; i < max; i++) {
      if (!entries.get(i).closed) {
        return 1;
      }
    }
    return 0;
  }

  /**
   * Id of the first open entry in list order, or "-" when all are closed or the list is empty.
   */
  public String openEntryName() {
    int max = entries.size();
    for (int i = 0; i < max; i++) {
      if (!entries.get(i).closed) {
        return entries.get(i).id;
      }
    }
    return "-";
  }

  public double getAverageValue() {
    // A zero or negative sample count gives 0.0 instead of a division.
    if (sampleCount <= 0) {
      return 0.0;
    }
    return totalValue/sampleCount;
  }

  public String buildStatsString() {
    if (deviceInfo == null) {
      // Same shape as the built string: ten fields, each followed by ~.
      return "-~-~-~-~-~-~-~-~-~-~";
    }
    StringBuilder sb = new StringBuilder();
    sb.append(orDash(deviceInfo.serialNumber));
    sb.append("~");
    sb.append(orDash(deviceInfo.macAddress));
    sb.append("~");
    sb.append(orDash(deviceInfo.region));
    sb.append("~");
    sb.append(orDash(deviceInfo.operator));
    sb.append("~");
    sb.append(orDash(deviceInfo.channel));
    sb.append("~");
    sb.append(orDash(deviceInfo.ipAddress));
    sb.append("~");
    sb.append(orDash(deviceInfo.resolution));
    sb.append("~");
    sb.append(orDash(deviceInfo.networkType));
    sb.append("~");
    sb.append(orDash(deviceInfo.signal));
    sb.append("~");
    sb.append(orDash(deviceInfo.userAgent));
    sb.append("~");
    return sb.toString();
  }

  private String orDash(String s) {
    // Null or empty values become "-" so no field position in the stats string is blank.
    if (s == null || s.isEmpty()) {
      return "-";
    }
    return s;
  }

  /**
   * Identifiers, device info, mode and slotBase are left as they are.
   */
  public void reset() {
    bufferCount = 0;
    synchronized(lock) {
      durations.clear();
    }
    timestamps.clear();
    synchronized(lock) {
      pendingEntries.clear();
    }
    history.clear();
    errorCounts.clear();
    baseOffset = 0;
    timeByKey.clear();
    totalValue = 0.0;
    sampleCount = 0;
    entries.clear();
    // A running timer is restarted from now, so play time counts from zero while the playing state
    // is unchanged.
    if (playing) {
      stopPlayTimer();
      playedMillis = 0.0;
      startPlayTimer();
    } else {
      playedMillis = 0.0;
    }
    // Slots are rebuilt only if they existed, through initSlots with the current mode and
    // metadata.
    if (slots != null) {
      slots = null;
      initSlots();
    }
  }
}
