/*
 * Spinner adapter over an array of issue strings for the main activity; it adds nothing to
 * `IssueSpinnerAdapter`.
 */
package app.ludo.callbacks;

import app.ui.adapters.IssueSpinnerAdapter;
import com.zendalin.ludopunch.LudoMainActivity;

public final class LudoMainListAdapter extends IssueSpinnerAdapter {

    public LudoMainListAdapter(LudoMainActivity activity, String[] issues){
        super(activity,issues);
    }

}
