/*
 * Applies an update of one player's game info. The new OnlinePlayerGameInfo is stored on the
 * player at playerIndex. Then each board animator is matched to its OnlinePlayer by id and takes
 * that player's status and auto-move count, and its lives display drops by the auto-move count.
 * When the local player's status changes, animation and piece selection are cleared, unless the
 * new status is 6, and a WinnerDialogTask is scheduled for 500 ms later. Leaving status 5 resets
 * every piece to its start. Outside active multiplayer a second pass applies the same resets to
 * every player whose status changed and refreshes the profile status images.
 */
package app.ludo.callbacks;

import android.util.Log;

import app.ludo.ui.LifeHeartsView;

import com.zendalin.ludopunch.LudoKey;
import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;
import com.zendalin.ludopunch.WinnerDialogTask;
import com.zendalin.ludopunch.online.OnlinePlayer;
import com.zendalin.ludopunch.online.OnlinePlayerGameInfo;
import com.zendalin.ludopunch.views.ProfileImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

public final class PlayerDataListener implements ja.t_2 {
  public final LudoPlayWithFriendsActivity activity;
  public final int playerIndex;
  public final int playerCount;

  public PlayerDataListener(LudoPlayWithFriendsActivity activity, int playerIndex, int playerCount) {
    this.activity = activity;
    this.playerIndex = playerIndex;
    this.playerCount = playerCount;
  }

  @Override
  public final void a(ja.c_2 snapshot) {
    this.activity.appendEventLog(new StringBuilder("playerGameInfo ").append(this.activity.players.get(this.playerIndex).getPlayerName()).toString());
    Log.d("check Player data base", "data changed");

    OnlinePlayerGameInfo gameInfo = snapshot.c(OnlinePlayerGameInfo.class);

    // The loop stops at playerIndex, so only that player is updated. If playerIndex is not below
    // playerCount, nothing is stored.
    for (int index = 0; index < this.playerCount; ++index) {
      if (index == this.playerIndex) {
        this.activity.players.get(index).setGameInfo(gameInfo);
        break;
      }
    }

    // These record the local player's status change, if any, for the WinnerDialogTask scheduled
    // below.
    boolean statusChanged = false;
    int newStatus = 0;
    LudoKeyAnimator changedPlayer = null;
    ArrayList<OnlinePlayer> players = this.activity.players;
    TurnManager gameState = this.activity.gameState;
    OnlinePlayer player;
    ProfileImageView profileImage;
    // Until both gameState and players exist, only the debug log and the final redraw happen.
    if ((gameState != null) && (players != null)) {
      LudoKeyAnimator[] animators = gameState.players;
      // Each animator's status before this update, for the pass outside a multiplayer game.
      int[] previousStates = new int[animators.length];

      for (int animatorIndex = 0; animatorIndex < animators.length; ++animatorIndex) {
        LudoKeyAnimator animator = animators[animatorIndex];
        Iterator<OnlinePlayer> iterator = players.iterator();

        while (iterator.hasNext()) {
          player = iterator.next();
          if (animator.playerId.equals(player.getPlayerId())) {
            LudoKey[] keys = animator.keys;
            // Selection and animation are reset here only for the local player, and only when the
            // incoming status differs from the stored gameStatus.
            if (animator.playerId.equals(this.activity.localPlayerId) && animator.gameStatus != player.getGameInfo().getGs()) {

              // A new status of 6 clears neither animation nor selection and does not set
              // statusChanged, so no WinnerDialogTask is scheduled for it.
              if (player.getGameInfo().getGs() != 6) {
                animator.setAnimating(false);

                for (int keyIndex = 0; keyIndex < keys.length; ++keyIndex) {
                  keys[keyIndex].setReadyToSelection(false);
                }

                newStatus = player.getGameInfo().getGs();
                statusChanged = true;
                changedPlayer = animator;
              }

              for (int keyIndex = 0; keyIndex < keys.length; ++keyIndex) {
                LudoKey key = keys[keyIndex];
                // This checks the old gameStatus: if it was 5, every key returns to its start
                // position. It must run before gameStatus is overwritten below.
                if (animator.gameStatus == 5) {
                  key.setReadyToSelection(false);
                  animator.setAnimating(false);
                  key.setDefaultValuesForStartPosition();
                }
              }
            }

            // The old status is saved before it is overwritten, so the second pass can still
            // detect a change.
            previousStates[animatorIndex] = animator.gameStatus;
            animator.gameStatus = player.getGameInfo().getGs();
            animator.autoMoveCount = player.getGameInfo().getAMC();
            LifeHeartsView lifeView = LudoPlayWithFriendsActivity.getLifeViewForPlayer(this.activity.lifeViews, animator);
            if (lifeView != null) {
              // Lives shown equal total lives minus the auto-move count; for example, 3 total and
              // 1 auto move show 2.
              lifeView.setAvailbleLifes(lifeView.getTotlaLife() - player.getGameInfo().getAMC());
            }
            // Each animator takes data only from the first player with a matching id.
            break;
          }
        }
      }

      if (!this.activity.isMultiplayerActive()) {
        for (int animatorIndex = 0; animatorIndex < animators.length; ++animatorIndex) {
          LudoKeyAnimator animator = animators[animatorIndex];
          Iterator<OnlinePlayer> iterator = players.iterator();

          while (iterator.hasNext()) {
            player = iterator.next();
            if (animator.playerId.equals(player.getPlayerId())) {
              LudoKey[] keys = animator.keys;
              // previousStates is compared instead of gameStatus, because the first pass has
              // already set gameStatus to the new value.
              if (previousStates[animatorIndex] != player.getGameInfo().getGs()) {
                if (player.getGameInfo().getGs() != 6) {
                  animator.setAnimating(false);

                  for (int keyIndex = 0; keyIndex < keys.length; ++keyIndex) {
                    keys[keyIndex].setReadyToSelection(false);
                  }
                }

                for (int keyIndex = 0; keyIndex < keys.length; ++keyIndex) {
                  LudoKey key = keys[keyIndex];
                  if (previousStates[animatorIndex] == 5) {
                    key.setReadyToSelection(false);
                    animator.setAnimating(false);
                    key.setDefaultValuesForStartPosition();
                  }
                }
              }

              animator.gameStatus = player.getGameInfo().getGs();
              animator.autoMoveCount = player.getGameInfo().getAMC();
              LifeHeartsView lifeView = LudoPlayWithFriendsActivity.getLifeViewForPlayer(this.activity.lifeViews, animator);
              if (lifeView != null) {
                lifeView.setAvailbleLifes(lifeView.getTotlaLife() - player.getGameInfo().getAMC());
              }
              break;
            }
          }
        }

        for (int index = 0; index < players.size(); ++index) {
          player = players.get(index);
          // profileImages is indexed in the same order as players, so it needs at least
          // players.size() entries.
          profileImage = this.activity.profileImages[index];
          if (profileImage != null) {
            profileImage.setPlayerStatus(player.getGameInfo().getGs());
          }
        }
      }

      // statusChanged is set only for the local player in the first pass, so status changes of
      // other players never schedule the task.
      if (statusChanged) {
        for (int index = 0; index < players.size(); ++index) {
          player = players.get(index);
          profileImage = this.activity.profileImages[index];
          if (profileImage != null) {
            profileImage.setPlayerStatus(player.getGameInfo().getGs());
          }
        }

        WinnerDialogTask winnerTask = new WinnerDialogTask(this.activity, changedPlayer, newStatus);
        (new Timer()).schedule(winnerTask, 500L);
        this.activity.boardView.invalidate();
      }

      this.activity.boardView.invalidate();
    }

    this.activity.debugLog = new StringBuilder().append(this.activity.debugLog)
            .append("player.getPlayerName() Player data base updated coPId -- current playerid ").append(this.activity.currentTurnPlayerId).append("\n\n").toString();
    // This redraw is requested on the next frame even when gameState or players were missing.
    this.activity.boardView.postInvalidateOnAnimation();
  }

  @Override
  public final void b(ja.d_2 error) {
  }
}
