/*
 * Asynchronous games connection contract: connect, disconnect, query status and run requests, each
 * returning a Task.
 */
package games.signin;

import com.google.android.gms.tasks.Task;

import x6.ge;

public interface GamesManager {
    Task connect();

    Task disconnect();

    Task getStatus();

    Task request(ge call);
}
