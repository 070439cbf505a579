/*
 * Maps a video duration in seconds to a reporting interval in seconds, using a table of duration
 * ceilings. The constructor fills the table. getIntervalFor scans the ceilings in ascending order
 * and picks the first one the duration fits under, and durations beyond the largest ceiling use
 * that ceiling's interval.
 */
package com.dralador.tracker.interval;

import com.dralador.tracker.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class ReportIntervalPolicy {

    /**
     * Keys are duration ceilings in seconds and values are report intervals in seconds, both boxed
     * as Integer.
     */
    private HashMap intervals = null;

    public ReportIntervalPolicy() {
        intervals = new HashMap();
        try {
            this.putInterval(30, 5);
            this.putInterval(60, 10);
            this.putInterval(150, 15);
            this.putInterval(300, 20);
            this.putInterval(600, 30);
            this.putInterval(900, 60);
        } catch (Exception e) {
            Logger.error("error", e.getLocalizedMessage());
        }
    }

    private void putInterval(int videoDurationSeconds, int reportIntervalSeconds)
            throws Exception {
        if (videoDurationSeconds <= 0 && reportIntervalSeconds <= 0) {
            throw new Exception("Interval must > 0");
        }
        intervals.put(videoDurationSeconds, reportIntervalSeconds);
    }

    private void removeInterval(int videoDurationSeconds) {
        if (intervals.containsKey(videoDurationSeconds)) {
            intervals.remove(Integer.valueOf(videoDurationSeconds));
        }
    }

    public int getIntervalFor(int videoDurationSeconds) {
        // A negative duration is only logged, not rejected. Because it is below every ceiling, it
        // gets the 5 s interval.
        if (videoDurationSeconds < 0) {
            Logger.error("Error", "videoDurationSeconds must be bigger than 0.");
        }
        ArrayList keyArray = sortedKeys(true);
        int l = keyArray.size();
        for (int i = 0; i < l; i++) {
            // For example, 45 s is above 30 but not above 60, so the 10 s interval is returned;
            // exactly 30 s still gives 5 s.
            if (videoDurationSeconds <= ((Integer) keyArray.get(i)).intValue()) {
                return ((Integer) intervals.get(keyArray.get(i))).intValue();
            }
        }
        // A duration beyond every ceiling, such as 1200 s, falls back to the largest ceiling, 900,
        // and so gets 60 s.
        return ((Integer) intervals.get(keyArray.get(l - 1))).intValue();
    }

    /**
     * Copies the keys into a new list, so sorting never reorders anything inside the map.
     * getIntervalFor passes true, which gives natural ascending Integer order.
     */
    private ArrayList sortedKeys(Boolean ascending) {

        ArrayList keys = new ArrayList();
        for (Iterator iterator = intervals.keySet().iterator(); iterator
                .hasNext(); ) {
            int key = ((Integer) iterator.next()).intValue();
            keys.add(Integer.valueOf(key));
        }
        if (ascending) {
            Collections.sort(keys);
        } else {
            Collections.sort(keys, new IntegerOrderComparator());
        }
        return keys;
    }

    private HashMap getIntervals() {

        return intervals;
    }

    private class IntegerOrderComparator implements Comparator {

        public int compareValues(Integer v1, Integer v2) {
            if (v1 <= v2) {
                if (v1 != v2) {
                    return -1;
                } else {
                    return 0;
                }
            } else {
                return 1;
            }
        }

        @Override
        public int compare(Object arg0, Object arg1) {
            return compareValues((Integer) arg0, (Integer) arg1);
        }

    }

}
