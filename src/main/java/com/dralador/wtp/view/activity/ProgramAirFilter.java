/*
 * Maps one Program to an Observable: it parses the program's "HH:MM" time into minutes of the day,
 * and when dateIndex is 0 it returns null for programs that start after the given minute;
 * otherwise it wraps the program with Observable.just.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.model.bean.Program;
import rx.Observable;
import rx.functions.Func1;

class ProgramAirFilter implements Func1<Program, Observable<Program>> {

    final VideoPreviewActivity activity;
    final int minutes;

    ProgramAirFilter(VideoPreviewActivity activity, int minutes) {
        this.activity = activity;
        this.minutes = minutes;
    }

    @Override
    public Observable<Program> call(Program p) {
        String[] times = p.time.split(":");
        // Example: "19:30" gives 19*60+30 = 1170; minutes 1100 with dateIndex 0 yields null,
        // minutes 1200 yields just(p). A time without ":" or with non-digits throws here.
        int programMinutes = Integer.valueOf(times[0]) * 60 +
                Integer.valueOf(times[1]);
        return minutes < programMinutes && activity.dateIndex == 0 ? null : Observable.just(p);
    }
}
