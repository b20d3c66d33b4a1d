/*
 * Creates GamesConnectClient instances bound either to an Activity or to the Application. When
 * availability.a() returns a non-null Activity, the client is bound to it; otherwise it falls back
 * to the Application stored in the provider's u field. Both paths reuse the ClientKey held in the
 * provider's v field.
 */
package games.signin;

import android.app.Activity;
import android.app.Application;

public final class ClientProvider implements GamesClientFactory {
    public final Application application;
    public final r6.l_2 availability;
    public final k1.a_2 contextProvider;

    public ClientProvider(Application application, r6.l_2 availability, k1.a_2 contextProvider) {
        this.application = application;
        this.availability = availability;
        this.contextProvider = contextProvider;
    }

    @Override
    public final GamesConnectClient createClient() {
        Activity activity = this.availability.a();
        if (activity != null) {
            ClientKey clientKey = (ClientKey) this.contextProvider.v;
            return new GamesConnectClient(activity, clientKey);
        }
        // Fallback when there is no Activity: u is cast to Application, so the provider must have
        // been built with one there.
        k1.a_2 provider = this.contextProvider;
        Application app = (Application) provider.u;
        ClientKey clientKey = (ClientKey) provider.v;
        return new GamesConnectClient(app, clientKey);
    }
}
