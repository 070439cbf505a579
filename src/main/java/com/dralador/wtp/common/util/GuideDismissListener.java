/*
 * Tapping the guide overlay hides the stub held by GuideShowRunnable. After inflation, a ViewStub
 * passes its visibility on to the inflated view.
 */
package com.dralador.wtp.common.util;

import android.view.View;

class GuideDismissListener implements View.OnClickListener {

    final GuideShowRunnable owner;

    GuideDismissListener(GuideShowRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.stub.setVisibility(View.GONE);
    }
}
