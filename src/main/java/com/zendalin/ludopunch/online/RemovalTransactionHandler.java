package com.zendalin.ludopunch.online;

import ja.d_2;
import ja.n_2;
import ja.s_2;

/**
 * Transaction handler to remove player from GameQueue when they leave matchmaking
 */
public final class RemovalTransactionHandler implements s_2.a_2 {
    @Override
    public final s_2.b_2 b(n_2 currentData) {
        // Remove player from GameQueue
        currentData.a(null);
        return s_2.a(currentData);
    }

    @Override
    public final void a(d_2 error, boolean committed) {
        // No action needed
    }
}
