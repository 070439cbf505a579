package com.dralador.wtp.view.activity;

import com.dralador.wtp.model.bean.Program;
import rx.Observable;
import rx.functions.Func1;

/**
 * Drops programs later than the given time of day, only for today (dateIndex 0).
 */
class ProgramTimeFilter implements Func1<Program, Observable<Program>> {

    final VideoPreviewActivity activity;
    final int minutes;

    ProgramTimeFilter(VideoPreviewActivity activity, int minutes) {
        this.activity = activity;
        this.minutes = minutes;
    }

    @Override
    public Observable<Program> call(Program p) {
        // Time is read as two fields, first times 60 plus second; "20:30" gives 1230.
        String[] times = p.time.split(":");
        int programMinutes = Integer.valueOf(times[0]) * 60 +
                Integer.valueOf(times[1]);
        // Returning null instead of an empty stream to drop an item depends on the caller's
        // handling.
        return minutes < programMinutes && activity.dateIndex == 0 ? null : Observable.just(p);
    }
}
