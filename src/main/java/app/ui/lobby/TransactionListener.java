package app.ui.lobby;

import android.util.Log;

import com.zendalin.ludopunch.online.LudoPlayOnlineMatchmakingActivity;

import app.database.DbError;
import app.database.DbTransaction;
import app.database.MutableValue;

public final class TransactionListener implements DbTransaction.Handler {
    public final LudoPlayOnlineMatchmakingActivity activity;

    public TransactionListener(LudoPlayOnlineMatchmakingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final DbTransaction.Result doTransaction(MutableValue mutableData) {
        // Overwrites the node with the activity's user whatever it held before. The transaction
        // always reports success.
        mutableData.setValue(this.activity.user);
        return DbTransaction.success(mutableData);
    }

    @Override
    public final void onComplete(DbError error, boolean commited) {
        // The completion result is only logged. A failed or uncommitted transaction changes
        // nothing here.
        Log.d("transction", "postTransaction:onComplete:" + error);
    }
}
