package games.signin;

import x6.ge;

public interface GamesManager {
    s7.i_2 connect();

    s7.i_2 disconnect();

    s7.y_2 getStatus();

    /**
     * Runs a call built by RequestStarter and returns its task.
     */
    s7.i_2 request(ge call);
}
