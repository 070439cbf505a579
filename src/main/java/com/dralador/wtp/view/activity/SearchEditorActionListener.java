/*
 * Runs a search when the keyboard's search action fires or Enter is pressed in the search field,
 * saving the keyword to history first.
 */
package com.dralador.wtp.view.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // && binds tighter than ||, so with a null event only the search-action test can match.
        if(actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // The Enter key reports both its key-down and key-up; only the key-down searches.
            if(this.activity.mEtSearch.getText().length() > 0 && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                this.activity.saveHistory();
                this.activity.searchKeyword();
            }

            // Still true when the field is empty, so the action is consumed even though no search
            // runs.
            handled = true;
        }

        return handled;
    }
}
