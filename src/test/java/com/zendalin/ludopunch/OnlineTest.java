/*
 * Tests online play: rooms with friends, the shared game screen, chat, push-free matchmaking and
 * waiting rooms. Helpers save players with coins, switch which account and player the process acts
 * as, and create or join rooms through CreateRoomActivity. The game screen is then opened from the
 * intent the host or guest started. Moves and chat lines from "the other phone" are injected by
 * storing OnlineMove or ChatMsg values at the same room references the screen uses, and the
 * results are read back from those references. Each step must switch to its phone's player first,
 * because the account and LudoMainActivity.currentPlayer are shared process-wide.
 */
package com.zendalin.ludopunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zendalin.ludopunch.online.ChatMsg;
import com.zendalin.ludopunch.online.CreateRoomActivity;
import com.zendalin.ludopunch.online.LudoPlayOnlineMatchmakingActivity;
import com.zendalin.ludopunch.online.OnlineGameRoom;
import com.zendalin.ludopunch.online.OnlineMove;
import com.zendalin.ludopunch.online.OnlinePlayer;
import com.zendalin.ludopunch.online.OnlinePlayerGameInfo;
import com.zendalin.ludopunch.online.Player;
import com.zendalin.ludopunch.online.PlayerStats;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Online play. The phones share one process and one database: each step runs with its phone's
 * account and player in hand. The game screen runs on one phone, and what it writes to the room
 * is what the other phones read.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest extends AppTest {
  /** Lets real time pass, for the loopback database server, until the condition holds. */
  private static void until(BooleanSupplier condition) throws InterruptedException {
    // Makes at most 200 attempts, each sleeping 25 ms of real time and then calling run(50), so
    // about 5 real seconds in all. The final assert fails the test if the condition never held.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(25);
      run(50);
    }
    assertTrue(condition.getAsBoolean());
  }

  /** A signed-up player, as the main screen saves it. */
  private static Player player(String uid, long coins) {
    // The display name is the uppercased uid, which is why the waiting slot later shows "CAT" for
    // "cat".
    Player player = new Player(uid.toUpperCase(), uid, "IN");
    PlayerStats stats = new PlayerStats();
    stats.setCoins(coins);
    player.setPlayerStats(stats);
    OnlineGameRoom room = new OnlineGameRoom();
    room.setRoomName("roomNo");
    player.setOnlineGameRoomName(room);
    ja.k_2.a().c("Players").h(uid).k(player);
    return player;
  }

  /** The phone of this player: its account signed in, its player loaded. */
  private static void use(Player player) {
    FirebaseAuth.getInstance().f = new u9.h0_2(player.getPlayerId(), true, k9.e_2.e());
    // Every screen in the process sees this static player, so any create, join or game-screen step
    // acts as the last player passed here.
    LudoMainActivity.currentPlayer = player;
  }

  private static CreateRoomActivity create() {
    CreateRoomActivity host = Robolectric.buildActivity(CreateRoomActivity.class).setup().get();
    // The null stands for the clicked view. run(100) lets the room setup settle before the code is
    // read.
    host.createRoom(null);
    run(100);
    return host;
  }

  private static CreateRoomActivity join(String code) {
    CreateRoomActivity guest = Robolectric.buildActivity(CreateRoomActivity.class,
        new Intent().putExtra("createOrJoin", false).putExtra("roomToJoin", code)).setup().get();
    // The intent marks this screen as joining (createOrJoin false) with the given code, and the
    // join dialog is then shown with that code.
    guest.showJoinDialog(null);
    run(500);
    return guest;
  }

  private static String code(CreateRoomActivity host) {
    // The guest joins with exactly the text the host's screen shows for sharing.
    return ((TextView) host.findViewById(R.id.roomNoForSharing)).getText().toString();
  }

  /** Ann creates a room, Bob joins it and Ann starts: the game screens each phone opens. */
  private Intent[] friendsGame(Player ann, Player bob) throws Exception {
    Host.startProcess(RuntimeEnvironment.getApplication());
    use(ann);
    CreateRoomActivity host = create();
    use(bob);
    CreateRoomActivity guest = join(code(host));
    // The start button is expected to appear only once a second player is in the room.
    assertEquals(View.VISIBLE, host.findViewById(R.id.layoutStartBtn).getVisibility());
    host.startGame(null);
    run(500);
    // Index 0 is the host's game intent and index 1 the guest's; later helpers pick a phone by
    // this index.
    return new Intent[] {shadowOf(host).getNextStartedActivity(), shadowOf(guest).getNextStartedActivity()};
  }

  @SuppressWarnings("unchecked")
  private static ArrayList<OnlinePlayer> players(Intent game) {
    // The list is stored as a Serializable, so the generic type is restored by an unchecked cast.
    return (ArrayList<OnlinePlayer>) game.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
  }

  @Test
  public void aRoomCreatedOnOnePhoneIsJoinedOnAnotherAndBothStartTheSameGame() throws Exception {
    // Both phones must open LudoPlayWithFriendsActivity for the same room and the same database
    // URL, with a bet of 500 and the players in the order ann, bob. Only onlinePlayerID differs
    // between the phones.
    Intent[] games = friendsGame(player("ann", 10000), player("bob", 10000));
    for (Intent game : games) {
      assertEquals(LudoPlayWithFriendsActivity.class.getName(), game.getComponent().getClassName());
      assertEquals(games[0].getStringExtra("onlineGameRoomName"), game.getStringExtra("onlineGameRoomName"));
      assertEquals(com.zendalin.ludopunch.online.RoomDatabases.urlFor(game.getStringExtra("onlineGameRoomName")), game.getStringExtra("DatabaseUrl"));
      assertEquals(500L, game.getLongExtra("onlineGameRoomBetAmount", 0));
      assertEquals("ann", players(game).get(0).getPlayerId());
      assertEquals("bob", players(game).get(1).getPlayerId());
    }
    assertEquals("ann", games[0].getStringExtra("onlinePlayerID"));
    assertEquals("bob", games[1].getStringExtra("onlinePlayerID"));
  }

  @Test
  public void joiningNeedsAnExistingRoomNotStartedAndCoinsForItsBet() throws Exception {
    Host.startProcess(RuntimeEnvironment.getApplication());
    Player ann = player("ann", 10000);
    // Bob's 100 coins are below the room's bet, which is 500 in the first test, so his join must
    // bring up the not-enough-coins dialog.
    Player bob = player("bob", 100);
    use(ann);
    CreateRoomActivity host = create();
    use(bob);
    // No room was created under this code, so the join is expected to end with the missing-room
    // toast.
    join("12345678");
    assertEquals("This Room does not exist. Please check the room code.", ShadowToast.getTextOfLatestToast());
    join(code(host));
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_enough_coin_join),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notEnoughCoin)).getText().toString());

    // Cat joins so that the host can start. Bob is then topped up to 10000 coins so that the only
    // remaining reason to refuse him is the started game.
    use(player("cat", 10000));
    join(code(host));
    host.startGame(null);
    run(500);
    bob.getPlayerStats().setCoins(10000);
    use(bob);
    join(code(host));
    assertEquals("This Game has already started !!! You can no longer join this room.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aGuestWhoBacksOutLeavesTheHostsWaitingRoom() throws Exception {
    Host.startProcess(RuntimeEnvironment.getApplication());
    use(player("ann", 10000));
    CreateRoomActivity host = create();
    use(player("bob", 10000));
    // PhoneActivityShadow routes the back press to finish(), so the guest's leaving cleanup runs.
    // The host must then be back to one player, with an empty first slot and no start button.
    join(code(host)).onBackPressed();
    run(500);
    assertEquals(1, host.players.size());
    assertEquals("", ((TextView) host.findViewById(R.id.playerWaitName1)).getText().toString());
    assertEquals(View.GONE, host.findViewById(R.id.layoutStartBtn).getVisibility());
  }

  /** Ann's game screen, with Ann to play first. */
  private LudoPlayWithFriendsActivity annsGame(Player ann, Player bob) throws Exception {
    // Phone 0 is the host's, so the screen belongs to the player who moves first.
    return gameOn(0, ann, bob);
  }

  /** The game screen on phone 0 (Ann's) or 1 (Bob's), with Ann to play first. */
  private LudoPlayWithFriendsActivity gameOn(int phone, Player ann, Player bob) throws Exception {
    Intent[] games = friendsGame(ann, bob);
    use(phone == 0 ? ann : bob);
    // Switches to that phone's player before building the screen, so the screen reads the right
    // current player.
    LudoPlayWithFriendsActivity game = Robolectric.buildActivity(LudoPlayWithFriendsActivity.class, games[phone]).setup().get();
    screen = game;
    run(1000);
    return game;
  }

  private static OnlineMove lastMove(LudoPlayWithFriendsActivity game) {
    // Reads back the move now stored under movesRef's "move" entry; each later check compares
    // against this single latest value.
    return game.movesRef.h("move").d().getResult().c(OnlineMove.class);
  }

  @Test
  public void aRollAndAKeyPickAreWrittenToTheRoomWithTheRoll() throws Exception {
    Player ann = player("ann", 10000);
    Player bob = player("bob", 10000);
    LudoPlayWithFriendsActivity game = annsGame(ann, bob);
    // The die is forced to 6. The stored move must then have type 2 and carry the 6.
    game.rollDice(game.diceViews[0], 6, true);
    run(1500);
    OnlineMove roll = lastMove(game);
    assertEquals(2, roll.getMoveType());
    assertEquals(6, roll.getGeneratedNumber());

    app.ludo.callbacks.LudoKeyAnimator annKeys = game.gameState.currentPlayer;
    // Picks key 2 with its current path position and the rolled number. The stored move is
    // expected to switch to type 3 with key index 2 and the same 6, and the key to move from the
    // yard (-1) to path position 0.
    game.boardView.onPieceSelected(2, annKeys.keys[2].getCurrentPathPostion(), annKeys.rolledNumber);
    run(3000);
    OnlineMove pick = lastMove(game);
    assertEquals(3, pick.getMoveType());
    assertEquals(2, pick.getSelectedKeyIndex());
    assertEquals(6, pick.getGeneratedNumber());
    assertEquals(0, annKeys.keys[2].getCurrentPathPostion());
  }

  /** The next move that Bob's phone writes, with a 6 and the board both phones show. */
  private static OnlineMove bobsMove(LudoPlayWithFriendsActivity game, int type) {
    return move(game, "bob", type, 6);
  }

  /** The next move that this player's phone writes, with this roll and the board both phones show. */
  private static OnlineMove move(LudoPlayWithFriendsActivity game, String uid, int type, int roll) {
    // The move number is one past the latest stored move, so the screen takes it as the next move.
    // writeKeyInfoToMove copies every key's position from this screen's players, so the injected
    // move matches the board shown.
    OnlineMove move = new OnlineMove(uid.toUpperCase(), uid, type, System.currentTimeMillis());
    move.setGameMoveNumber(lastMove(game).getGameMoveNumber() + 1);
    move.setGeneratedNumber(roll);
    LudoPlayWithFriendsActivity.writeKeyInfoToMove(move, game.gameState.players);
    return move;
  }

  /** Ann's game: Ann rolls a 3, with no key to move, then Bob rolls a 6 on his phone. */
  private LudoPlayWithFriendsActivity bobRollsASix() throws Exception {
    LudoPlayWithFriendsActivity game = annsGame(player("ann", 10000), player("bob", 10000));
    // A 3 moves no key out of the yard, so the turn passes to Bob before his 6 is injected as if
    // his phone had rolled.
    game.rollDice(game.diceViews[0], 3, true);
    run(1500);
    game.movesRef.h("move").k(bobsMove(game, 2));
    play(1500);
    return game;
  }

  @Test
  public void aRollAndAKeyPickFromTheOtherPhoneMoveItsKeyHere() throws Exception {
    LudoPlayWithFriendsActivity game = bobRollsASix();
    OnlineMove pick = bobsMove(game, 3);
    // Key 0 is picked from the yard (-1). It is expected to land on 0 while key 1 stays in the
    // yard.
    pick.setSelectedKeyCurrentPathPosition(-1);
    game.movesRef.h("move").k(pick);
    play(3000);
    assertEquals(0, game.gameState.findPlayer("bob").keys[0].getCurrentPathPostion());
    assertEquals(-1, game.gameState.findPlayer("bob").keys[1].getCurrentPathPostion());
  }

  @Test
  public void aPlayerWhoLeavesInTheirTurnEndsTheGameAndTheirKeysStopWaitingForAPick() throws Exception {
    LudoPlayWithFriendsActivity game = bobRollsASix();
    app.ludo.callbacks.LudoKeyAnimator bob = game.gameState.findPlayer("bob");
    // After the 6, Bob's keys are waiting for a pick. Replacing his gameInfo with one whose gs
    // value is 5 must stop that animation.
    assertTrue(bob.animating);
    OnlinePlayerGameInfo left = new OnlinePlayerGameInfo();
    left.setGs(5);
    game.playersRef.h("bob").h("gameInfo").k(left);
    run(100);
    assertFalse(bob.animating);
  }

  @Test
  public void aRollWithNoKeyToMovePassesTheDiceToTheNextPlayerOnTheirPhone() throws Exception {
    // Runs on Bob's phone. Ann's roll of 3 arrives from outside, and the turn and Bob's die (index
    // colorIndex - 1) must pass to him.
    LudoPlayWithFriendsActivity game = gameOn(1, player("ann", 10000), player("bob", 10000));
    game.movesRef.h("move").k(move(game, "ann", 2, 3));
    play(2500);
    app.ludo.callbacks.LudoKeyAnimator bob = game.gameState.findPlayer("bob");
    assertSame(bob, game.gameState.currentPlayer);
    assertTrue(game.diceViews[bob.colorIndex - 1].enabled);
  }

  @Test
  public void aSilentTurnIsPlayedForThePlayerAfterTwelveSeconds() throws Exception {
    LudoPlayWithFriendsActivity game = annsGame(player("ann", 10000), player("bob", 10000));
    // 16 seconds pass with no input, beyond the twelve-second limit. The move stored for Ann must
    // be type 5, and her room record must show an AMC of 1.
    run(16000);
    OnlineMove auto = lastMove(game);
    assertEquals(5, auto.getMoveType());
    assertEquals("ann", auto.getPlayerId());
    assertEquals(1, game.roomRef.h("OnlinePlayers").h("ann").d().getResult().c(OnlinePlayer.class).getGameInfo().getAMC());
  }

  @Test
  public void aChatLineGoesToTheRoomAndTheOthersLineShowsOverTheirAvatar() throws Exception {
    LudoPlayWithFriendsActivity game = annsGame(player("ann", 10000), player("bob", 10000));
    // The -1 is passed the same way in both the sent and the injected message.
    LudoPlayWithFriendsActivity.sendChatMessage(game, "Hi", -1);
    assertEquals("Hi", game.chatRef.h("Message").d().getResult().c(ChatMsg.class).getChatMsg());

    // A line stored under Bob's id must show in the latest popup window's chat text.
    game.chatRef.h("Message").k(new ChatMsg("BOB", "bob", "Good luck", -1));
    run(100);
    View bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    assertEquals("Good luck", ((TextView) bubble.findViewById(R.id.showChatTextView)).getText().toString());
  }

  @Test
  public void aPlayerWhoLeavesTheMatchmakingRoomEmptiesTheirWaitSlot() throws Exception {
    Host.startProcess(RuntimeEnvironment.getApplication());
    use(player("ann", 10000));
    LudoPlayOnlineMatchmakingActivity phone = Robolectric.buildActivity(LudoPlayOnlineMatchmakingActivity.class).setup().get();
    screen = phone;
    // Ann waits in room "R1". Bob and Cat are added straight to its roster, as another phone would
    // add them.
    LudoPlayOnlineMatchmakingActivity.joinRoom(phone, "R1", null);
    ja.i_2 roster = ja.k_2.a().c("Rooms").h("R1").h("OnlinePlayers");
    for (String uid : new String[] {"bob", "cat"}) {
      Player other = player(uid, 10000);
      roster.h(uid).k(new OnlinePlayer(other.getPlayerName(), uid, null, 0, "IN", other.getPlayerStats(), 0));
    }
    run(100);
    TextView secondSlot = phone.findViewById(R.id.playerWaitName2);
    // Cat, the second player after Ann, is expected in the second wait slot under its uppercase
    // name.
    assertEquals("CAT", secondSlot.getText().toString());
    // Storing null at Cat's roster entry stands for Cat leaving, and the slot must then be blank.
    roster.h("cat").k(null);
    run(100);
    assertEquals("", secondSlot.getText().toString());
  }

  @Test
  public void matchmakingPairsTwoSearchingPlayersIntoOneRoom() throws Exception {
    // A real loopback server on port 0, so the system picks a free port. The property at
    // oa.Repo.SETTING points the app at its address and is cleared in finally, so later tests do
    // not inherit it.
    oa.DatabaseServer server = new oa.DatabaseServer(0).start();
    System.setProperty(oa.Repo.SETTING, server.address());
    try {
      Host.startProcess(RuntimeEnvironment.getApplication());
      Player ann = player("ann", 10000);
      Player bob = player("bob", 10000);
      LudoPlayOnlineMatchmakingActivity[] phones = new LudoPlayOnlineMatchmakingActivity[2];
      Player[] players = {ann, bob};
      for (int i = 0; i < 2; i++) {
        use(players[i]);
        phones[i] = Robolectric.buildActivity(LudoPlayOnlineMatchmakingActivity.class).setup().get();
        // Both phones start searching before any time passes, so each one can find the other.
        phones[i].startOnlineLudoGame(null);
      }
      // The phones share one process, whose list of started screens is one.
      ArrayList<Intent> games = new ArrayList<>();
      // Started intents from both phones are drained from the first phone's list until two have
      // arrived.
      until(() -> {
        Intent next = shadowOf(phones[0]).getNextStartedActivity();
        if (next != null) {
          games.add(next);
        }
        return games.size() == 2;
      });
      assertNotNull(games.get(0).getStringExtra("onlineGameRoomName"));
      assertEquals(games.get(0).getStringExtra("onlineGameRoomName"), games.get(1).getStringExtra("onlineGameRoomName"));
      assertEquals(2, players(games.get(0)).size());
      // The two intents share a room but must name different players.
      assertTrue(!games.get(0).getStringExtra("onlinePlayerID").equals(games.get(1).getStringExtra("onlinePlayerID")));
    } finally {
      System.clearProperty(oa.Repo.SETTING);
    }
  }
}
