/*
 * Applies each update of the move snapshot. It keeps only the newest child as an OnlineMove in
 * activity.lastMove, logs it, and then acts on its move type while multiplayer is active. Type 1
 * chooses the turn holder and starts a 3000 ms auto-move timer. Type 2 hands the dice and the
 * rolled number to a player and schedules a retry post. Type 3 replays a chosen piece move. Type 5
 * applies an auto move issued by another device. Type 4 only logs. Types 2 and 3 act only when
 * their game move number is above the previous one. Outside active play the players are synced but
 * no turn changes.
 */
package app.ludo.callbacks;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import app.ludo.ui.DiceView;

import com.zendalin.ludopunch.LudoPlayWithFriendsActivity;
import com.zendalin.ludopunch.R;
import com.zendalin.ludopunch.online.OnlineMove;
import com.zendalin.ludopunch.online.OnlinePlayer;

import java.util.Iterator;

public final class MoveDataListener implements ja.t_2 {
  public final LudoPlayWithFriendsActivity activity;

  public MoveDataListener(LudoPlayWithFriendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(ja.c_2 snapshot) {
    Log.d("check move data base", "data changed1");
    ja.b_2 children = snapshot.b();
    ja.c_2 lastChild = null;

    // Only the last child of the snapshot is kept
    while (children.t.hasNext()) {
      wa.m_2 node = (wa.m_2) children.t.next();
      // Each pass overwrites lastChild, so after the loop only the final entry remains.
      lastChild = new ja.c_2(children.u.b.h(node.a.t), wa.i_2.f(node.b));
    }

    // An empty snapshot changes nothing: lastMove, the overlay and the logs stay as they were.
    if (lastChild == null) {
      return;
    }

    // Any non-empty move snapshot hides the internet-lost overlay if it was
    // shown.
    if (this.activity.internetLostShown) {
      this.activity.findViewById(R.id.internetLostLayout).setVisibility(View.GONE);
    }

    // With no earlier move, -10 is used. A first move numbered 0 therefore passes the type 2 and 3
    // checks, since -10 < 0.
    int previousMoveNumber = -10;
    OnlineMove previousMove = this.activity.lastMove;
    if (previousMove != null) {
      previousMoveNumber = previousMove.getGameMoveNumber();
      previousMove.getTimeStamp();
    }

    // lastMove is replaced before the type checks, so previousMoveNumber is the only record of the
    // earlier number.
    this.activity.lastMove = lastChild.c(OnlineMove.class);
    this.activity.appendEventLog("----------------------------------------");
    this.activity.appendEventLog(new StringBuilder("moveTime ").append(this.activity.lastMove.getTimeStamp())
            .append("  receiveTimeDevice ").append(System.currentTimeMillis()).toString());
    this.activity.appendEventLog(new StringBuilder("GameMoveNum ").append(this.activity.lastMove.getGameMoveNumber()).append(" PName ")
            .append(this.activity.lastMove.getPlayerName()).append(" selfId ").append(this.activity.lastMove.getSelfIdForAutoMoveSetting()).toString());
    this.activity.appendEventLog(new StringBuilder("GeneratedNumber ").append(this.activity.lastMove.getGeneratedNumber())
            .append(" moveType ").append(this.activity.lastMove.getMoveType()).append(" selfId ").append(this.activity.lastMove.getSelfIdForAutoMoveSetting()).toString());

    String message;

    this.activity.appendEventLog(new StringBuilder("GameMN ").append(this.activity.lastMove.getGameMoveNumber()).append(" previousGmn ").append(previousMoveNumber).toString());
    if (this.activity.isMultiplayerActive()) {
      // Type 1 is applied on every update, whatever its game move number, unlike types 2 and 3.
      if (this.activity.lastMove.getMoveType() == 1) {
        this.activity.appendEventLog(new StringBuilder("gameMoveStart ").append(this.activity.lastMove.getGameMoveNumber()).toString());
        LudoPlayWithFriendsActivity.syncPlayersState(this.activity, this.activity.players, this.activity.lastMove);
        this.activity.currentTurnPlayerId = this.activity.lastMove.getPlayerId();

        this.activity.debugLog = this.activity.debugLog + " move database gamestart coPId " + this.activity.lastMove.getPlayerName() + "\n\n";
        // found records whether the move's player id matches any player in activity.players.
        boolean found = false;
        Iterator<OnlinePlayer> playerIterator = this.activity.players.iterator();

        // The loop leaves only through the return after the iterator is exhausted, so the turn
        // setup runs after every player has been checked.
        while (true) {
          if (!playerIterator.hasNext()) {
            // If no player matches, the turn falls back to firstPlayerId. That id is also written
            // into lastMove.
            if (!found) {
              this.activity.lastMove.setPlayerId(this.activity.firstPlayerId);
              this.activity.currentTurnPlayerId = this.activity.lastMove.getPlayerId();
            }

            this.activity.gameState.setCurrentPlayer(this.activity.currentTurnPlayerId);
            this.activity.giveDiceToPlayer(this.activity.currentTurnPlayerId);
            this.activity.startAutoMoveTimer(3000);
            LudoPlayWithFriendsActivity.showTurnArrow(this.activity);
            return;
          }

          OnlinePlayer player = playerIterator.next();
          if (player.getPlayerId().equals(this.activity.currentTurnPlayerId)) {
            found = true;
          }
        }
      } else if (this.activity.lastMove.getMoveType() == 2) {
        this.activity.appendEventLog(this.activity.lastMove.getGameMoveNumber() + " gameMoveGenerated " + this.activity.lastMove.getMoveType());
        // Only a newer move is applied. For example, previous 7 and incoming 7 skip to logging "
        // gameMoveGenerated Return7 7".
        if (previousMoveNumber < this.activity.lastMove.getGameMoveNumber()) {
          LudoPlayWithFriendsActivity.syncPlayersState(this.activity, this.activity.players, this.activity.lastMove);
          OnlineMove move = this.activity.lastMove;
          this.activity.currentTurnPlayerId = move.getPlayerId();

          this.activity.debugLog = this.activity.debugLog + move.getGameMoveNumber() + " gn" + move.getGeneratedNumber() + "move database moveGen coPId " + move.getPlayerName() + "\n\n";
          this.activity.gameState.setCurrentPlayer(this.activity.currentTurnPlayerId);
          this.activity.giveDiceToPlayer(this.activity.currentTurnPlayerId);
          Log.d("checking", this.activity.currentTurnPlayerId + "  " + this.activity.localPlayerId);
          // retryMove is built after setCurrentPlayer, so it carries the new turn holder's id and
          // the rolled number.
          LabeledIndex retryMove = new LabeledIndex(this.activity.gameState.currentPlayer.playerId, move.getGeneratedNumber());
          // The roll is reproduced through tryAutoRoll only for a remote turn holder, never for
          // the local player.
          if (!activity.currentTurnPlayerId.equals(activity.localPlayerId)) {
            boolean rolled = activity.tryAutoRoll(activity.currentTurnPlayerId, move.getGeneratedNumber());
            Log.d("check123", "workformove " + rolled);
            activity.debugLog = activity.debugLog + " rollded " + rolled;
          }
          // The pending timer is cancelled first, so the replaced timer cannot also post its move.
          CountDownTimer autoPlayTimer = this.activity.autoPlayTimer;
          if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
          }
          // The retry move is posted once, 800 ms later, unless another type 2 or 3 move cancels
          // this timer first.
          this.activity.autoPlayTimer = new MoveRetryTimer(800L, 800L, retryMove);
          this.activity.autoPlayTimer.start();
          return;
        }

        message = new StringBuilder(" gameMoveGenerated Return").append(this.activity.lastMove.getGameMoveNumber()).append(" ").append(previousMoveNumber).toString();
      } else if (this.activity.lastMove.getMoveType() == 3) {
        this.activity.appendEventLog(this.activity.lastMove.getGameMoveNumber() + " game_KEY_MOVE " + this.activity.lastMove.getMoveType());
        // The same newer-move rule as type 2 applies here.
        if (previousMoveNumber < this.activity.lastMove.getGameMoveNumber()) {
          LudoPlayWithFriendsActivity.syncPlayersState(this.activity, this.activity.players, this.activity.lastMove);
          OnlineMove move = this.activity.lastMove;
          // Cancelling the stored timer keeps a pending type 2 retry from posting after this key
          // move.
          CountDownTimer autoPlayTimer = this.activity.autoPlayTimer;
          if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
          }

          this.activity.cancelTimers();

          this.activity.currentTurnPlayerId = move.getPlayerId();
          this.activity.debugLog = this.activity.debugLog + " move database keyMove coPId " + this.activity.lastMove.getPlayerName() + "\n\n";
          this.activity.gameState.setCurrentPlayer(this.activity.currentTurnPlayerId);
          this.activity.giveDiceToPlayer(this.activity.currentTurnPlayerId);
          DiceView diceView = null;
          String playerId = this.activity.currentTurnPlayerId;
          final int generatedNumber = move.getGeneratedNumber();
          LudoKeyAnimator[] animators = this.activity.gameState.players;
          for (int index = 0; index < animators.length; ++index) {
            LudoKeyAnimator player = animators[index];
            // colorIndex 1 to 4 selects diceViews[0] to [3]. Only the dice of the player whose
            // playerId matches the turn gets the image.
            if (player.colorIndex == 1) {
              diceView = activity.diceViews[0];
            } else if (player.colorIndex == 2) {
              diceView = activity.diceViews[1];
            } else if (player.colorIndex == 3) {
              diceView = activity.diceViews[2];
            } else if (player.colorIndex == 4) {
              diceView = activity.diceViews[3];
            }

            if (diceView != null) {
              if (playerId.equals(player.playerId)) {
                // The image index is the dice value plus 5; for example, a roll of 3 sets image 8.
                diceView.setDiceImage(generatedNumber + 5);
              }
            }
          }

          // The move is replayed only when the local copy of the selected piece sits at the path
          // position the move recorded. The selected index must be within the current player's
          // keys array, or this throws.
          if (activity.gameState.currentPlayer.keys[move.getSelectedKeyIndex()].getCurrentPathPostion() ==
                  move.getSelectedKeyCurrentPathPosition()) {
            Log.d("check move data base", new StringBuilder("data changed 22 ").append(activity.currentTurnPlayerId).toString());
            int keyIndex = move.getSelectedKeyIndex();
            int diceNumber = move.getGeneratedNumber();
            PieceMoveEvent event = new PieceMoveEvent(keyIndex, diceNumber, this.activity.gameState.currentPlayer.playerId);
            app.ludo.events.EventBus.getInstance().post(event);
          }

          return;
        }

        message = new StringBuilder(" gameKEYMOVE Return").append(this.activity.lastMove.getGameMoveNumber()).append(" ").append(previousMoveNumber).toString();
      } else if (this.activity.lastMove.getMoveType() == 5) {
        this.activity.debugLog = this.activity.debugLog + "Auto move " + this.activity.lastMove.getGameMoveNumber() + " " + this.activity.lastMove.getGeneratedNumber() + "\n\n";
        this.activity.appendEventLog(this.activity.lastMove.getGameMoveNumber() + " game_Auto_move " + this.activity.lastMove.getMoveType());
        // An auto move whose self id equals localPlayerId is not applied and only logs "autoMove
        // Return Self".
        if (!this.activity.lastMove.getSelfIdForAutoMoveSetting().equals(this.activity.localPlayerId)) {
          this.activity.cancelTimers();
          LudoPlayWithFriendsActivity.syncPlayersState(this.activity, this.activity.players, this.activity.lastMove);
          this.activity.debugLog = this.activity.debugLog + "Auto move check " + this.activity.lastMove.getGameMoveNumber() + " cr " + "\n\n";
          this.activity.currentTurnPlayerId = this.activity.lastMove.getPlayerId();

          this.activity.debugLog = this.activity.debugLog + " move database autoMOve coPId " + this.activity.lastMove.getPlayerName() + "\n\n";
          LudoPlayWithFriendsActivity.autoMove(this.activity, this.activity.currentTurnPlayerId, this.activity.lastMove.getGeneratedNumber());
          return;
        }

        message = "autoMove Return Self";
      } else if (this.activity.lastMove.getMoveType() == 4) {
        // Type 4 never changes state; it logs only when the self id is the local player's.
        if (this.activity.lastMove.getSelfIdForAutoMoveSetting().equals(this.activity.localPlayerId)) {
          Log.d("Ludo55Punch RetrunSelf", new StringBuilder("workForChangePlayer ").append(this.activity.localPlayerId).append(" ").append(this.activity.lastMove.getPlayerName()).append(" ").append(this.activity.lastMove.getSelfIdForAutoMoveSetting()).append(" ").append(this.activity.lastMove.getGameMoveNumber()).append(" ").append(this.activity.lastMove.getTimeStamp()).toString());
        }

        return;
      } else {
        return;
      }
    } else {
      // Outside active play the players list is still synced from the move, but no turn, dice or
      // timer changes.
      LudoPlayWithFriendsActivity.syncPlayersState(this.activity, this.activity.players, this.activity.lastMove);
      message = "gameStillNotPlayingReturn";
    }

    // Only the fall-through cases reach this point: a type 2 or 3 move that is not newer, a
    // self-issued type 5 move, or inactive play.
    this.activity.appendEventLog(message);
  }

  /**
   * Errors are ignored.
   */
  @Override
  public final void b(ja.d_2 error) {
  }
}
