/*
 * Supplies country rows for a spinner, each a name and a flag drawn from a NamedValue. The closed
 * spinner view shows the currently selected country in white text, while drop-down rows show the
 * entry at their own position in black. Both kinds of view inflate the same layout.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zendalin.ludopunch.R;

import app.ludo.resources.NamedValue;

public abstract class CountrySpinnerAdapter extends BaseAdapter{
    public NamedValue[] countries;
    public Context context;

    public CountrySpinnerAdapter(Context context, NamedValue[] countries) {
        this.context = context;
        this.countries = countries;
    }
    @Override
    public final int getCount() {
        return countries.length;
    }

    @Override
    public final Object getItem(int i) {
        return countries[i];
    }

    @Override
    public final long getItemId(int i) {
        // Ids are just positions, so they change whenever the countries array is reordered or
        // replaced.
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        // The position argument is replaced by the parent's selected position, so the closed view
        // matches the current selection whatever position it is asked to draw. A parent that is
        // not an AdapterView leaves the position as given.
        if (viewGroup instanceof AdapterView<?>) {
            position = ((AdapterView<?>) viewGroup).getSelectedItemPosition();
        }
        else if (viewGroup instanceof Spinner) {
            position = ((Spinner)viewGroup).getSelectedItemPosition();
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.inflated_layout_for_country_spinner,null,false);
        }
        TextView country = convertView.findViewById(R.id.countryName);
        country.setText(countries[position].name);
        // The color is set on every bind, so a reused view always ends up white here.
        country.setTextColor(Color.WHITE);
        ImageView flag = convertView.findViewById(R.id.countryFlagIV);
        flag.setImageResource(countries[position].flagResId);

        return convertView;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.inflated_layout_for_country_spinner,null,false);
        }
        TextView country = convertView.findViewById(R.id.countryName);
        country.setText(countries[position].name);
        country.setTextColor(Color.BLACK);
        ImageView flag = convertView.findViewById(R.id.countryFlagIV);
        flag.setImageResource(countries[position].flagResId);

        return convertView;
    }
}
