/*
 * Refresh path for the program list: same storage rule as the first load, but the existing
 * ProgramAdapter is updated in place, so it must already have been created.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.model.bean.Program;

import java.util.List;
import rx.functions.Action1;

class ProgramListRefreshCallback implements Action1<List<Program>> {

    final VideoPreviewActivity activity;

    ProgramListRefreshCallback(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<Program> programList) {
        updatePrograms(programList);
    }

    public void updatePrograms(List<Program> programList) {
        if (programList != null && programList.size() > 0) {
            activity.programs = programList;
        }
        // A null or empty list still goes to updateData while activity.programs keeps its last
        // non-empty list.
        activity.programAdapter.updateData(activity, programList);
    }
}
