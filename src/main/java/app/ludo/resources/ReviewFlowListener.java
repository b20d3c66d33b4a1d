/*
 * Completion handler for a task that carries a ReviewInfo. When task.b() is true, it passes that
 * ReviewInfo and the activity to reviewManager.a, then attaches two listeners to the returned task
 * on executor h9.e_2.a.
 */
package app.ludo.resources;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import h4.h0_2;

import h9.n_2;
import h9.o;

public final class ReviewFlowListener implements h9.a_2 {
    public final Activity activity;
    public final e9.e_2 reviewManager;

    public ReviewFlowListener(e9.e_2 reviewManager, Activity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void a(o task) {
        try {
            if (task.b()) {
                // The cast throws ClassCastException when task.a() is not a ReviewInfo, and the
                // catch below absorbs it.
                ReviewInfo reviewInfo = (ReviewInfo) task.a();
                o flow = this.reviewManager.a(this.activity, reviewInfo);
                da.c_2 listener = new da.c_2();
                n_2 executor = h9.e_2.a;
                flow.b.a(new h9.f_2(executor, listener));
                flow.c();
                h0_2 successListener = new h0_2();
                // The second listener follows the same attach-then-c() sequence as the first.
                flow.b.a(new h9.g_2(executor, successListener));
                flow.c();
            }
        } catch (Exception e) {
            // review flow failures are ignored
        }
    }
}
