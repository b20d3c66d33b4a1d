/*
 * Forwards a TaskFactory to the manager by wrapping it, with the constant 4, in a ge call, then
 * returns the manager's Task.
 */
package games.signin;

import com.google.android.gms.tasks.Task;

import x6.ge;

public final class RequestStarter {
    public final GamesManager manager;

    public RequestStarter(GamesManager manager) {
        this.manager = manager;
    }

    public final Task startRequest(TaskFactory taskFactory) {
        return this.manager.request(new ge(4, taskFactory));
    }
}
