/*
 * When the animation it listens to ends, reveals the splashCircle image and spins it. The end of
 * that spin is handed to StartAnimationListener. Start and repeat events are ignored.
 */
package app.ludo.callbacks;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.StartAnimationListener;

public final class SplashAnimationListener implements Animation.AnimationListener {
    public final LudoMainActivity activity;

    public SplashAnimationListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation anim) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ImageView splash = this.activity.findViewById(R.id.splashCircle);
        splash.setVisibility(View.VISIBLE);
        // Pivots of 0.5 relative to the view itself make the image turn about its own centre, from
        // 0 to 360 degrees.
        Animation bgChangeAnimator = new RotateAnimation(
                0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bgChangeAnimator.setStartOffset(100);

        bgChangeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bgChangeAnimator.setDuration(500);
        // Repeat count 4 gives five 500 ms turns, one run plus four repeats. Fill-after keeps the
        // final angle once the turns stop.
        bgChangeAnimator.setRepeatCount(4);
        bgChangeAnimator.setFillAfter(true);
        // StartAnimationListener is notified only after all five turns finish.
        bgChangeAnimator.setAnimationListener(new StartAnimationListener(this.activity));
        splash.startAnimation(bgChangeAnimator);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
