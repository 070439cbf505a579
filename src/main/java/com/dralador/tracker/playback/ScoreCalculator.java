/*
 * Static helpers that size, sum and trim sample lists and turn stall time into a smoothness score
 * from 0 to 100. Both ratio methods use 100*total/(2*penalty+total), where penalty is summed stall
 * time plus 2 per sample. With no samples the score is 100, and it falls as stall time grows
 * relative to total. A null list counts as empty throughout.
 */
package com.dralador.tracker.playback;

import com.dralador.tracker.util.Logger;

import java.util.ArrayList;
import java.util.Date;

public class ScoreCalculator {
  public static int sizeOf(ArrayList<Double> durations) {
    if (durations == null) {
      return 0;
    }
    return durations.size();
  }

  public static double sumOf(ArrayList<Double> durations) {
    double sum = 0.0;
    if (durations == null) {
      return sum;
    }
    for (int i = 0; i < durations.size(); i++) {
      sum += durations.get(i);
    }
    return sum;
  }

  // Drops timestamps older than the given number of minutes and returns how many remain
  public static int countWithinMinutes(ArrayList<Date> timestamps, int minutes) {
    if (minutes <= 0) {
      return 0;
    }
    // For example, 5 minutes gives 300000 ms; entries are taken as oldest first, so trimming stops
    // at the first one inside the window.
    double maxMs = minutes * 60 * 1000;
    if (timestamps == null) {
      return 0;
    }
    Date now = new Date();
    while (timestamps.size() > 0) {
      if ((double)(now.getTime() - timestamps.get(0).getTime()) > maxMs) {
        timestamps.remove(0);
      } else {
        break;
      }
    }
    return timestamps.size();
  }

  public static double sumLast(ArrayList<Double> durations, int n) {
    double sum = 0.0;
    if (durations == null) {
      return sum;
    }
    // An n above the list size is clamped, so n of 10 on three items sums all three; a negative n
    // sums nothing.
    if (durations.size() < n) {
      n = durations.size();
    }
    for (int i = 0; i < n; i++) {
      sum += durations.get(durations.size()-1-i);
    }
    return sum;
  }

  public static int calcScoreRatio(ArrayList<Double> durations, double total) {
    // Raising small totals to 1 keeps the denominator positive.
    if (total < 1) {
      total = 1;
    }
    int n = sizeOf(durations);
    double ret = 1.0 * sumOf(durations);
    // For example, 4 samples summing 10 with total 200 give round(20000/(2*(10+8)+200)) =
    // round(84.7) = 85.
    return (int)Math.round(100.0 * total / (2 * (ret + 2 * n) + total));
  }

  /**
   * count is the number of recent samples, used both for sumLast and as a per-sample penalty of
   * 2. For example, stick 6 s over 3 samples with total 100 gives round(10000/(24+100))
   * = 81.
   */
  public static int calcStickRatio(ArrayList<Double> durations, int count, double total) {
    if (total < 1) {
      total = 1;
    }
    double stickSeconds = sumLast(durations, count);
    Logger.info("Info", "最近卡的时长为 " + stickSeconds);
    double stickScore = 1.0 * stickSeconds + count * 2;
    Logger.info("Info", "stickScore = " + stickScore);
    return (int)Math.round(100 * total / (stickScore * 2  + total));
  }
}
