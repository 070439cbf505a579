package com.dralador.wtp.view.activity;

import com.dralador.wtp.model.bean.Program;
import rx.Observable;
import rx.functions.Func1;

/**
 * Same rule as the time filter: on today's date, later programs are dropped.
 */
class ProgramAirFilter implements Func1<Program, Observable<Program>> {

    final VideoPreviewActivity activity;
    final int seconds;

    ProgramAirFilter(VideoPreviewActivity activity, int seconds) {
        this.activity = activity;
        this.seconds = seconds;
    }

    @Override
    public Observable<Program> call(Program p) {
        String[] times = p.time.split(":");
        // "HH:MM" becomes first times 60 plus second, so "08:15" gives 495.
        int programSeconds = Integer.valueOf(times[0]) * 60 +
                Integer.valueOf(times[1]);
        return seconds < programSeconds && activity.dateIndex == 0 ? null : Observable.just(p);
    }
}
