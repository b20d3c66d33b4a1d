package games.signin;

public interface TaskFactory {
    /**
     * Produces the task for one request from the given api object.
     */
    s7.i_2 createTask(c6.d_2 api);
}
