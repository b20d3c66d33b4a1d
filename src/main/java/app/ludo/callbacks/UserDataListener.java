/*
 * Database callback: when the snapshot's `a()` check is false, it writes `user.J0()` to the
 * reference it was built with. Errors are ignored.
 */
package app.ludo.callbacks;

public final class UserDataListener  implements ja.t_2 {

    private final ja.i_2 reference;
    private final t9.n_2 user;

    public UserDataListener(t9.n_2 user, ja.i_2 reference) {
        this.reference = reference;
        this.user = user;
    }

    @Override
    public final void b(ja.d_2 error) {

    }

    @Override
    public final void a(ja.c_2 snapshot) {
        if(!snapshot.a()){
            reference.k(user.J0());
        }
    }
}
