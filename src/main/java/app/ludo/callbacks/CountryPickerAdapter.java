/*
 * Adds nothing to CountrySpinnerAdapter: the constructor passes the context and NamedValue country
 * array straight through.
 */
package app.ludo.callbacks;

import android.content.Context;

import app.ludo.resources.NamedValue;
import app.ui.adapters.CountrySpinnerAdapter;

public final class CountryPickerAdapter extends CountrySpinnerAdapter {

    public CountryPickerAdapter(Context context, NamedValue[] countries) {
        super(context, countries);
    }
}
