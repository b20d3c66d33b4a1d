package app.ludo.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendalin.ludopunch.R;

import app.ludo.resources.LudoUtils;

/**
 * Shows either image resources or text labels. imageIds wins when non-null, otherwise texts is
 * used. Subclasses receive taps through onEmojiSelected.
 */
public abstract class EmojiPickerAdapter extends RecyclerView.Adapter {
    public Context context;
    public int[] imageIds;
    public LayoutInflater inflater;
    public String[] texts;

    /**
     * Receives the tapped holder's position in this adapter, or -1 when it cannot be resolved.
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
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.stickersDialogImageOne);
            // The cell kind is fixed per holder from imageIds. imageIds must not switch between
            // null and non-null once holders exist, or binding reaches a null view field.
            if (EmojiPickerAdapter.this.imageIds != null) {
                ImageView newImageView = new ImageView(EmojiPickerAdapter.this.context);
                this.imageView = newImageView;
                // Clears the inflated children so the cell holds only the view created here.
                relativeLayout.removeAllViews();
                relativeLayout.addView(this.imageView);
            } else {
                TextView newTextView = new TextView(EmojiPickerAdapter.this.context);
                this.textView = newTextView;
                // -1 is MATCH_PARENT in both directions, so the label fills the cell.
                newTextView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                relativeLayout.removeAllViews();
                relativeLayout.addView(this.textView);
                // -1 is opaque white.
                this.textView.setTextColor(-1);
                this.textView.setTextSize(18.0f);
                int dpToPx = LudoUtils.dpToPx(EmojiPickerAdapter.this.context, 2.0f);
                TextView label = this.textView;
                // Vertical padding is three times the horizontal. For example, a dpToPx result of
                // 4 gives 4 px sideways and 12 px top and bottom.
                int verticalPadding = dpToPx * 3;
                label.setPadding(dpToPx, verticalPadding, dpToPx, verticalPadding);
                // 17 is Gravity.CENTER.
                this.textView.setGravity(17);
                // The value is 0x88000000, black at roughly 53% alpha.
                this.textView.setBackgroundColor(-2013265920);
            }
            // The whole cell is clickable, not just the image or the label.
            view.setOnClickListener(this);
        }
    }

    @Override
    public final int getItemCount() {
        int[] ids = this.imageIds;
        // The count follows whichever array is active, so texts must be non-null whenever imageIds
        // is null.
        return (int) Math.ceil((double) (ids != null ? ids.length : this.texts.length));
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
        // Inflated with attachToRoot false because RecyclerView attaches the cell itself.
        return new EmojiViewHolder(this.inflater.inflate(R.layout.inflated_layout_for_chat_emoji_dialog, recyclerView, false));
    }

    /**
     * At least one of imageIds and texts must be non-null. Neither is checked here.
     */
    public EmojiPickerAdapter(Context context, int[] imageIds, String[] texts) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.imageIds = imageIds;
        this.texts = texts;
    }
}
