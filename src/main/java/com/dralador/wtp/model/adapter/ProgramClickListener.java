package com.dralador.wtp.model.adapter;

import android.view.View;

import com.dralador.wtp.model.bean.Program;

class ProgramClickListener implements View.OnClickListener {
    final ProgramAdapter adapter;
    final Program program;

    ProgramClickListener(ProgramAdapter adapter, Program program) {
        this.adapter = adapter;
        this.program = program;
    }

    @Override
    public void onClick(View view) {
        // Stops the current playback before the data source is swapped, then plays the chosen
        // program's back_url, which starts once it is prepared.
        adapter.activity.releasePlayer();
        adapter.activity.startPlayback(1, null, program, program.back_url);
        // Rebinds all rows so the list reflects the program now playing.
        adapter.notifyDataSetChanged();
    }
}
