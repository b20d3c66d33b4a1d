/*
 * Turns a Boolean task outcome into a status for the completer: q6.a_2.b only when q() holds and
 * the value is true, q6.a_2.c otherwise.
 */
package games.signin;

public final class SignInStatusCallback implements s7.d_2 {
    public final s7.j_2 completer;

    public SignInStatusCallback(s7.j_2 completer) {
        this.completer = completer;
    }

    @Override
    public final void s(s7.i_2 task) {
        this.completer.d((task.q() && ((Boolean) task.m()).booleanValue()) ? q6.a_2.b : q6.a_2.c);
    }
}
