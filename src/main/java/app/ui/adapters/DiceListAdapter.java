/*
 * Renders one store tile per dice image resource id. Each tile shows the image, the label "Dice n"
 * counted from 1, and a highlight background when its position equals the KEY_SELECTED_DICE
 * preference. Every tile's image gets a DiceItemClickListener for its position; that listener can
 * update the preference and call notifyDataSetChanged, so the highlight moves on the next bind.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendalin.ludopunch.R;

import app.ludo.resources.PrefsHelper;

public abstract class DiceListAdapter extends ArrayAdapter {
    public Context context;
    public int[] diceImageIds;
    /**
     * Filled from the default display's metrics in the constructor.
     */
    public DisplayMetrics metrics = new DisplayMetrics();

    @Override
    public final int getCount() {
        return this.diceImageIds.length;
    }

    public DiceListAdapter(Context context, int[] ids) {
        super(context, 0);
        this.context = context;
        this.diceImageIds = ids;
        ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.inflated_layout_for_dice_store_adapter, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.inflatedLayoutForMyCollectionImageView1);
        ViewGroup mainLayout = (ViewGroup) convertView.findViewById(R.id.mainUperLayout);
        LinearLayout bg = (LinearLayout) convertView.findViewById(R.id.diceSelectedBg);
        if (this.diceImageIds.length > position) {
            // The bitmap is decoded from the resource on every bind rather than cached.
            image.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.diceImageIds[position]));
            ((TextView) convertView.findViewById(R.id.textViewDiceName)).setText("Dice " + (position + 1));
            if (((Integer) PrefsHelper.get(this.context, "KEY_SELECTED_DICE")).intValue() == position) {
                bg.setBackgroundResource(R.drawable.selected_dies1);
            } else {
                bg.setBackground(null);
            }

        } else {
            mainLayout.setVisibility(View.GONE);
        }

        // The listener is installed even for hidden rows, but DiceItemClickListener checks the
        // position against diceImageIds itself.
        image.setOnClickListener(new DiceItemClickListener(position, this));
        return convertView;
    }
}
