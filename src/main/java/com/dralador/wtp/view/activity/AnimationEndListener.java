package com.dralador.wtp.view.activity;

import android.view.animation.Animation;

/**
 * End of a shake: once the halves are back together, the next shake counts and what is playing on
 * the TV is shared.
 */
class AnimationEndListener implements Animation.AnimationListener {
    final ShakeActivity activity;

    AnimationEndListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This is cleared before share(), so shakes count again even if sharing throws.
        activity.shaking = false;
        activity.share();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
