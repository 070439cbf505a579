/*
 * Takes a loaded program list and stores it on VideoPreviewActivity when it has entries, then
 * builds a new ProgramAdapter for that list.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.model.adapter.ProgramAdapter;
import com.dralador.wtp.model.bean.Program;

import java.util.List;
import rx.functions.Action1;

class ProgramListCallback implements Action1<List<Program>> {

    final VideoPreviewActivity activity;

    ProgramListCallback(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<Program> programList) {
        showPrograms(programList);
    }

    public void showPrograms(List<Program> programList) {
        if (programList != null && programList.size() > 0) {
            activity.programs = programList;
        }
        // The adapter is built even for a null or empty list, so activity.programs can still hold
        // an older list while the adapter shows the new one.
        activity.programAdapter = new ProgramAdapter(activity, programList);
    }
}
