/*
 * Turns each chat entry in a database snapshot into a short-lived popup above the sender's profile
 * image in a friends game. For every child it maps the value to a `ChatMsg` and fills either the
 * text view or a shaking emoji image. It then anchors the popup to the matching player's view.
 * Finally it hands the window to a timer that dismisses it, and to a listener that clears the
 * emoji animation on dismiss.
 */
package app.ludo.callbacks;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ludo.resources.GameResources;
import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;
import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.online.ChatMsg;

public final class ChatMessageListener implements ja.t_2 {

    private final LudoPlayWithFriendsActivity activity;

    public ChatMessageListener(LudoPlayWithFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(ja.d_2 databaseError) {

    }

    @Override
    public final void a(ja.c_2 dataSnapshot) {
        Log.d("chat data base", "data changed1");
        ja.b_2 children = dataSnapshot.b();
        while (children.t.hasNext()) {
            wa.m_2 node = (wa.m_2) children.t.next();
            // resolve the child reference for this entry
            children.u.b.h(node.a.t);
            ChatMsg msg = sa.a_2.b(wa.i_2.f(node.b).t.getValue(), ChatMsg.class);
            String playerId = msg.getPlayerId();
            String chatMsg = msg.getChatMsg();
            int emojiId = msg.getEmojiId();
            View view = LayoutInflater.from(activity).inflate(R.layout.chat_show_dialog_layout, null);
            PopupWindow window = new PopupWindow(activity);
            window.setContentView(view);
            TextView chatTextView = (TextView) view.findViewById(R.id.showChatTextView);
            ImageView emojiImageView = (ImageView) view.findViewById(R.id.showEmojiImageView);
            // Text takes priority, so an entry carrying both a message and an emoji shows only the
            // text.
            if (chatMsg != null) {
                chatTextView.setVisibility(View.VISIBLE);
                chatTextView.setText(chatMsg);
                emojiImageView.setVisibility(View.GONE);
            } else if (emojiId >= 0 && emojiId < GameResources.emojiIcons.length) {
                emojiImageView.setVisibility(View.VISIBLE);
                emojiImageView.setImageResource(GameResources.emojiIcons[emojiId]);
                chatTextView.setVisibility(View.GONE);
                emojiImageView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
            } else {
                // An entry with neither text nor a valid emoji index, for example `emojiId` -1 or
                // one equal to `emojiIcons.length`, is skipped before any popup is shown or timed.
                continue;
            }
            // show the popup above the view of the player who sent the message
            for (int i = 0; i < activity.players.size(); i++) {
                // `playerId` must be non-null here or `equals` throws. The index `i` into
                // `players` also picks `profileImages[i]`, so both must share seat order.
                if (playerId.equals(activity.players.get(i).getPlayerId())) {
                    View anchor = activity.profileImages[i];
                    anchor.getGlobalVisibleRect(new Rect());
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    // `measure(0, 0)` uses unspecified specs, so `getMeasuredHeight` gives the
                    // content's natural height before the popup is laid out.
                    view.measure(0, 0);
                    // The y offset lifts the popup above the anchor. With an anchor 80 px tall and
                    // content 50 px tall the offset is -130, moving it from just below the anchor
                    // to just above it.
                    window.showAsDropDown(anchor, 0, -anchor.getHeight() - view.getMeasuredHeight());
                }
            }
            // The dismiss listener and timer are attached even when no player matched, in which
            // case the window was never shown.
            window.setOnDismissListener(new ClearAnimationDismissListener(emojiImageView));
            new PopupAutoDismissTimer(window).start();
        }

    }
}
