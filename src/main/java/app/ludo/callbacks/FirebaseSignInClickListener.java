/*
 * Starts a sign-in on click. It first puts LudoMainActivity into its signing-in state, then builds
 * a task whose result always goes to SignInCompleteListener. If auth.f holds a user for which K0()
 * is true, that user is wrapped in an already finished task. Otherwise an eg request carrying
 * auth.i is set up and submitted through auth.e.
 */
package app.ludo.callbacks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.zendalin.ludopunch.LudoMainActivity;

import g7.bh;
import g7.dh;
import g7.eg;

public final class FirebaseSignInClickListener implements View.OnClickListener {
    public final LudoMainActivity activity;

    public FirebaseSignInClickListener(LudoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LudoMainActivity.showSigningInState(this.activity);
        LudoMainActivity owner = this.activity;
        FirebaseAuth auth = owner.firebaseAuth;
        t9.n_2 currentUser = auth.f;
        Task task;
        // A null user or K0() returning false both take the request branch.
        if (currentUser != null && currentUser.K0()) {
            // Reuse the existing user instead of issuing a new sign-in request
            u9.h0_2 user = (u9.h0_2) auth.f;
            user.C = false;
            task = Tasks.forResult(new u9.c0_2(user));
        } else {
            dh client = auth.e;
            k9.e_2 app = auth.a;
            t9.k0_2 resultCallback = new t9.k0_2(auth);
            String authParameter = auth.i;
            // The request gets the app and the t9.k0_2 callback before client.a submits it.
            bh request = new eg(authParameter);
            request.e(app);
            request.d(resultCallback);
            task = client.a(request);
        }
        // Passing owner ties the listener to that activity's lifecycle.
        task.addOnCompleteListener(owner, new SignInCompleteListener(owner));
    }
}
