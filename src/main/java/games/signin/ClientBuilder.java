/*
 * Builds the service client from the API options by casting them to ClientKey and passing them,
 * with every other argument unchanged, to GamesConnectServiceClient.
 */
package games.signin;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends c6.a_2.a_3 {
    @Override
    public final c6.a_2.e_2 b(Context context, Looper looper, f6.c_2 settings, c6.a_2.c_2 options, d6.e_2 callbacks, d6.k_2 listener) {
        // The cast throws ClassCastException if options of any type other than ClientKey reach
        // this builder.
        ClientKey clientKey = (ClientKey) options;
        return new GamesConnectServiceClient(context, looper, settings, clientKey, callbacks, listener);
    }
}
