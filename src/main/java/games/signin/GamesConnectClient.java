/*
 * Wraps the games connect API. A static API descriptor ties ClientBuilder to a fresh client key,
 * and each instance binds that API to a context and ClientKey options. signIn packages an ia0 call
 * holding the resolution and submits it.
 */
package games.signin;

import android.content.ContextWrapper;

import x6.ia0;

public final class GamesConnectClient extends c6.d_2 {
    public static final c6.a_2 API;

    static {
        c6.a_2.f_2 clientKey = new c6.a_2.f_2<>();
        ClientBuilder builder = new ClientBuilder();
        API = new c6.a_2<>("GamesConnect.API", builder, clientKey);
    }

    public GamesConnectClient(ContextWrapper contextWrapper, ClientKey clientKey) {
        super(contextWrapper, API, clientKey, c6.d_2.a_2.c);
    }

    public final s7.y_2 signIn(SignInResolution signInResolution, boolean flag) {
        d6.n_2.a_2 builder = new d6.n_2.a_2<>();
        builder.a = new ia0(this, signInResolution);
        builder.d = 6737;
        builder.b = flag;
        d6.p0_2 call = builder.a();
        // The flag both sets builder.b and chooses how the call is submitted: c(1, call) when
        // true, c(2, call) when false.
        return flag ? c(1, call) : c(2, call);
    }
}
