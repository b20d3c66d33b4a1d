/*
 * Supplies issue strings for a spinner, one row per array entry, with the position as its id. The
 * closed view and the drop-down rows inflate the same layout and differ only in text color: white
 * when closed and black in the list. Unlike CountrySpinnerAdapter, the closed view shows the
 * position it is asked for.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendalin.ludopunch.LudoMainActivity;
import com.zendalin.ludopunch.R;

public abstract class IssueSpinnerAdapter extends BaseAdapter {

    public String[] issues;
    public Context context;

    /**
     * The constructor takes a LudoMainActivity but keeps it only as a Context for inflation.
     */
    public IssueSpinnerAdapter(LudoMainActivity context, String[] issues) {
        this.context = context;
        this.issues = issues;
    }

    @Override
    public final Object getItem(int i) {
        return this.issues[i];
    }

    @Override
    public final int getCount() {
        return this.issues.length;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.inflated_layout_for_issue_spinner, null, false);
        }
        TextView issueName = (TextView) view.findViewById(R.id.issueName);
        issueName.setText(this.issues[position]);
        // The color is set on every bind, so a reused view never keeps a color from another bind.
        issueName.setTextColor(Color.BLACK);
        return view;

    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.inflated_layout_for_issue_spinner, null, false);
        }
        TextView issueName = (TextView) view.findViewById(R.id.issueName);
        issueName.setText(this.issues[position]);
        issueName.setTextColor(Color.WHITE);
        return view;
    }
}
