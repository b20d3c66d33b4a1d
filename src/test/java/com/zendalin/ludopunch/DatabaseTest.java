/*
 * Checks the app's database code through its own beans, listeners and transactions under
 * Robolectric. Each test instance builds its path from a fresh random UUID under "Test", so runs
 * never share data. raw() reads back exactly what was stored. Transactions end on another thread
 * and post their results to the main thread, so settle() runs before the checks that depend on
 * them.
 */
package com.zendalin.ludopunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ludo.callbacks.UserDataListener;
import app.ludo.resources.OnlinePlayerCountListener;
import app.ludo.resources.PrefsHelper;

import com.zendalin.ludopunch.online.PlayerStats;
import com.zendalin.ludopunch.online.RemovalTransactionHandler;
import com.zendalin.ludopunch.online.RoomToJoin;

import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Realtime Database replacement, through the project's beans, listeners and transactions. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest extends AppTest {
  private final ja.i_2 root = ja.k_2.a().c("Test").h(UUID.randomUUID().toString());

  /** Runs transactions on their thread to the end, then what they posted to the main thread. */
  private static void settle() throws InterruptedException {
    // Twenty rounds of a 10 ms sleep and a main-looper drain allow about 200 ms. A transaction
    // that takes longer would be checked before it ends.
    for (int i = 0; i < 20; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private Object raw(ja.i_2 reference) throws Exception {
    // Gives the value as stored, not mapped to a bean, so whole numbers show up as Long.
    return reference.d().getResult().a.t.getValue();
  }

  @Test
  public void beansAreStoredByTheirGettersAndReadBack() throws Exception {
    PlayerStats stats = new PlayerStats();
    stats.setCoins(10000);
    // 10000 set plus 500 added gives 10500. The expected values use long literals because equals
    // would fail between a Long and an Integer.
    stats.addToCoins(500);
    stats.setMatchWon(3);
    root.h("playerStats").k(stats);

    Map<?, ?> stored = (Map<?, ?>) raw(root.h("playerStats"));
    assertEquals(10500L, stored.get("coins"));
    assertEquals(3L, stored.get("matchWon"));
    assertEquals(10500L, root.h("playerStats").h("coins").d().getResult().c(Long.class).longValue());
    PlayerStats back = root.h("playerStats").d().getResult().c(PlayerStats.class);
    assertEquals(10500L, back.getCoins());
    assertEquals(3L, back.getMatchWon());

    // An @Exclude getter is not stored; the server timestamp becomes a whole number.
    long before = System.currentTimeMillis();
    root.h("invite").k(new RoomToJoin("friend", "MGR12345678"));
    Map<?, ?> invite = (Map<?, ?>) raw(root.h("invite"));
    assertFalse(invite.containsKey("timestampCreatedLong"));
    RoomToJoin read = root.h("invite").d().getResult().c(RoomToJoin.class);
    // The timestamp is filled in at write time, so it is checked only as not earlier than the
    // moment before the write.
    assertTrue(read.getTimestampCreatedLong() >= before);
    assertEquals("MGR12345678", read.getRoomToJoin());
  }

  @Test
  public void counterTransactionsCountUpAndDownButCreateNoCounter() throws Exception {
    ja.i_2 counter = root.h("onlinePlay");
    // Starting from 5, two +1 transactions give 7 and turn the preference flag TRUE. One -1
    // transaction then gives 6 and turns the flag FALSE.
    counter.k(5L);
    counter.j(new OnlinePlayerCountListener(1, RuntimeEnvironment.getApplication(), false));
    counter.j(new OnlinePlayerCountListener(1, RuntimeEnvironment.getApplication(), false));
    settle();
    assertEquals(7L, raw(counter));
    assertEquals(Boolean.TRUE, PrefsHelper.get(RuntimeEnvironment.getApplication(), "KEY_COUNT_ONLINE_PLAY"));
    counter.j(new OnlinePlayerCountListener(-1, RuntimeEnvironment.getApplication(), false));
    settle();
    assertEquals(6L, raw(counter));
    assertEquals(Boolean.FALSE, PrefsHelper.get(RuntimeEnvironment.getApplication(), "KEY_COUNT_ONLINE_PLAY"));

    ja.i_2 missing = root.h("offlinePlayerCount");
    // On a path with no value, with true as the last argument, the transaction must leave the path
    // empty rather than create a count of 1.
    missing.j(new OnlinePlayerCountListener(1, RuntimeEnvironment.getApplication(), true));
    settle();
    assertNull(raw(missing));
  }

  @Test
  public void removalTransactionLeavesTheQueue() throws Exception {
    ja.i_2 queue = root.h("GameQueue");
    queue.h("me").k(java.util.Collections.singletonMap("uid", "me"));
    queue.h("other").k(java.util.Collections.singletonMap("uid", "other"));
    // Only the entry under "me" may go; the sibling "other" must keep its uid.
    queue.h("me").j(new RemovalTransactionHandler());
    settle();
    assertNull(raw(queue.h("me")));
    assertEquals("other", ((Map<?, ?>) raw(queue.h("other"))).get("uid"));
  }

  @Test
  public void listenerSeesWritesMadeThroughAnotherReference() throws Exception {
    t9.n_2 user = new u9.h0_2("uid-1", true, null);
    ja.i_2 uid = root.h("Users").h("uid-1").h("uid");
    // The listener writes the uid when it finds none, so after settle() the value is "uid-1".
    uid.c(new UserDataListener(user, uid));
    settle();
    assertEquals("uid-1", raw(uid));

    // Deleted through another reference, the listener hears it and writes the uid again.
    ja.k_2.a().c("Test").h(root.getKey()).h("Users").k(null);
    // The delete made through the other reference shows at once, before settle() lets the listener
    // write "uid-1" back.
    assertNull(raw(uid));
    settle();
    assertEquals("uid-1", raw(uid));
  }
}
