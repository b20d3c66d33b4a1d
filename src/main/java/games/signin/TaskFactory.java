/*
 * Produces a Task from a c6.d_2 API client; RequestStarter hands such factories to the manager.
 */
package games.signin;

import com.google.android.gms.tasks.Task;

public interface TaskFactory {
    Task createTask(c6.d_2 api);
}
