/*
 * Recycler adapter for a picker grid that shows either image resources or text labels, chosen by
 * whether imageIds is null. Each holder inflates the chat emoji cell layout and replaces the
 * cell's contents with one ImageView or one styled TextView. Clicks go back to the subclass as a
 * position through onEmojiSelected. Holder creation, binding and item count all read the same
 * arrays, so the array in use must not change between creating holders and binding them.
 */
package app.ludo.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendalin.ludopunch.R;

import app.ludo.resources.LudoUtils;

public abstract class EmojiPickerAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * When not null, image mode is used and its length is the item count; texts is then never
     * read.
     */
    public int[] imageIds;
    public LayoutInflater inflater;
    /**
     * Used only when imageIds is null; it must then be non-null or getItemCount throws.
     */
    public String[] texts;

    /**
     * Called from a cell click on the UI thread; position can be -1, so implementations must check
     * it before indexing either array.
     */
    public abstract void onEmojiSelected(int position);

    public final class EmojiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView textView;

        @Override
        public final void onClick(View view) {
            // Position of this holder within its own adapter, or -1 when unbound or stale
            int position = getBindingAdapterPosition();
            EmojiPickerAdapter.this.onEmojiSelected(position);
        }

        public EmojiViewHolder(View view) {
            super(view);
            // The cell's placeholder container is emptied so that only the view added here shows.
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.stickersDialogImageOne);
            if (EmojiPickerAdapter.this.imageIds != null) {
                this.imageView = new ImageView(EmojiPickerAdapter.this.context);
                relativeLayout.removeAllViews();
                relativeLayout.addView(this.imageView);
            } else {
                this.textView = new TextView(EmojiPickerAdapter.this.context);
                // The label fills the cell.
                this.textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                relativeLayout.removeAllViews();
                relativeLayout.addView(this.textView);
                this.textView.setTextColor(Color.WHITE);
                this.textView.setTextSize(18.0f);
                // Horizontal padding is the 2 dp value and vertical padding is three times it; if
                // that value is 4 px, padding is 4 left and right and 12 top and bottom.
                int dpToPx = LudoUtils.dpToPx(EmojiPickerAdapter.this.context, 2.0f);
                int verticalPadding = dpToPx * 3;
                this.textView.setPadding(dpToPx, verticalPadding, dpToPx, verticalPadding);
                this.textView.setGravity(Gravity.CENTER);
                // Black at roughly 53% alpha.
                this.textView.setBackgroundColor(0x88000000);
            }
            view.setOnClickListener(this);
        }
    }

    @Override
    public final int getItemCount() {
        return this.imageIds != null ? this.imageIds.length : this.texts.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
        if (this.imageIds != null) {
            emojiViewHolder.imageView.setImageResource(this.imageIds[position]);
        } else {
            emojiViewHolder.textView.setText(this.texts[position]);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new EmojiViewHolder(this.inflater.inflate(R.layout.inflated_layout_for_chat_emoji_dialog, recyclerView, false));
    }

    public EmojiPickerAdapter(Context context, int[] imageIds, String[] texts) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.imageIds = imageIds;
        this.texts = texts;
    }
}
