/*
 * Runs the home screen of a Ludo game. It signs the user in through Google, Facebook or the
 * btnLudoAnonymousSignIn button, gets or builds the Player record, and launches the offline,
 * versus-computer, pass-and-play and online game screens. updateSignInState hands the
 * Players/<J0()> ref to MainDataListener or MainDataSuccessListener. onPlayerLoaded takes a
 * snapshot and a user, fills the static currentPlayer, and registers listeners for friends,
 * invites, server time and version data. Each listener sits in a field beside its ref so a reload
 * or onDestroy can pass it back to f. Many buttons check firebaseAuth.f, currentPlayer and
 * internetAvailable before acting, and fall back to the login-fail dialog or a toast. Ads,
 * rewards, purchases and background music rely on fields set in onCreate, and each settings,
 * profile, friends or room dialog is built fresh on every tap.
 */
package com.zendalin.ludopunch;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import android.accounts.Account;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zendalin.ludopunch.online.CreateRoomActivity;
import com.zendalin.ludopunch.online.FriendPublicInfo;
import com.zendalin.ludopunch.online.LudoPlayOnlineMatchmakingActivity;
import com.zendalin.ludopunch.online.MyFriends;
import com.zendalin.ludopunch.online.OnlineGameRoom;
import com.zendalin.ludopunch.online.Player;
import com.zendalin.ludopunch.online.PlayerStats;
import com.zendalin.ludopunch.online.RoomToJoin;
import com.zendalin.ludopunch.online.VersionInfo;
import com.zendalin.ludopunch.signin.UserPInfo;
import com.zendalin.ludopunch.testing.TestingActivity;
import com.zendalin.ludopunch.views.HeaderView;
import com.zendalin.ludopunch.views.HomeScreenImageView;
import com.zendalin.ludopunch.views.ProfileImageSelectionView;
import com.zendalin.ludopunch.views.ProfileImageView;

import app.ludo.callbacks.AdRequestFactory;
import app.ludo.callbacks.BillingActivity;
import app.ludo.callbacks.CancelDialogListener;
import app.ludo.callbacks.CloseDialogListener;
import app.ludo.callbacks.ConnectionStateListener;
import app.ludo.callbacks.CountryPickerAdapter;
import app.ludo.callbacks.CreateRoomClickListener;
import app.ludo.callbacks.DialogActionListener;
import app.ludo.callbacks.DialogDismissListener;
import app.ludo.callbacks.DismissDialogClickListener;
import app.ludo.callbacks.DismissDialogListener2;
import app.ludo.callbacks.FacebookCredentialListener;
import app.ludo.callbacks.FcmTokenListener;
import app.ludo.callbacks.FirebaseSignInClickListener;
import app.ludo.callbacks.FriendsListAdapter;
import app.ludo.callbacks.FriendsListener;
import app.ludo.callbacks.FriendsLoadTimer;
import app.ludo.callbacks.PremiumCheckListener;
import app.ludo.callbacks.GlideRequestManager;
import app.ludo.callbacks.GoogleSignInClickListener;
import app.ludo.callbacks.GoogleSignInListener;
import app.ludo.callbacks.ImageViewClickListener;
import app.ludo.callbacks.LudoMainListAdapter;
import app.ludo.callbacks.JoinRoomClickListener;
import app.ludo.callbacks.LanguageClickListener;
import app.ludo.callbacks.MainDataListener;
import app.ludo.callbacks.MainDataSuccessListener;
import app.ludo.callbacks.MainFailureListener;
import app.ludo.callbacks.MainImageToggleListener;
import app.ludo.callbacks.MainServerTimeListener;
import app.ludo.callbacks.PopupDismissListener;
import app.ludo.callbacks.RoomJoinAdapter;
import app.ludo.callbacks.RoomListListener;
import app.ludo.callbacks.RulesCloseListener;
import app.ludo.callbacks.SplashAnimationListener;
import app.ludo.callbacks.SupportFormSubmitListener;
import app.ludo.callbacks.TypedRequestBuilder;
import app.ludo.callbacks.UserDataListener;
import app.ludo.callbacks.VersionInfoListener;
import app.ludo.callbacks.ViewShowListener;
import app.ui.adapters.DiceListAdapter;

import app.ludo.resources.GameResources;
import app.ludo.resources.GlideImageLogger;
import app.ludo.resources.LudoUtils;
import app.ludo.resources.NamedValue;
import app.ludo.resources.PrefsHelper;
import app.ludo.resources.SoundManager;

import games.signin.b0;
import games.signin.e0_2;
import games.signin.g0_2;
import games.signin.q;

import i3.r_2;

import ja.i_2;
import ja.k_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Vector;


import t9.n_2;

import v3.h_2;

import x6.ge;
import x6.zd2;

import y5.m_2;

public class LudoMainActivity extends BillingActivity {

    /**
     * FirebaseAuth instance to handle user creation, login, etc.
     */
    public FirebaseAuth firebaseAuth;
    /**
     * Static, so it outlives this activity instance and a recreated instance sees it too. Null
     * means no Player record has been read or built yet. showCreateOrJoinDialog, playOnline,
     * openSpinAndWinActivity, openPurchaseDetailsDialog, ChallengeReceiver and the support button
     * all treat null as a connection failure and show internet_connection_failed instead of going
     * on.
     */
    public static Player currentPlayer;
    /**
     * True only between onResume and onPause. musicConnection reads it, so a service that finishes
     * binding while the screen is paused does not start music; the next onResume does that
     * instead.
     */
    public boolean resumed;
    /**
     * Created empty at the start of onCreate, before anything reads it. This gives playOnline,
     * createGameRoom and onResume an object to compare against 10 even before VersionInfoListener
     * has delivered any data.
     */
    public VersionInfo versionInfo;
    /**
     * Each ref and listener pair below is kept together so the listener can later be passed to f
     * on the same ref it was registered on, both in onDestroy and when onPlayerLoaded runs again
     * and replaces it.
     */
    public i_2 versionRef;
    public VersionInfoListener versionListener;
    /**
     * Set once the optional update dialog has been shown from onResume, so it appears at most once
     * per activity instance. A recreate, such as the one changeLanguage triggers, starts with
     * false again.
     */
    public boolean updatePromptShown;


    /**
     * Static pixel size of the default display, filled in onCreate from DisplayMetrics; in this
     * class it is only written and logged.
     */
    public static int screenWidth, screenHeight;
    /**
     * Assigned in onCreate only after the first updateSignInState call, which is why several
     * methods null-check it. Whenever main content shows, the code pairs headerView.a with
     * signInHeaderView.b; the sign-in layout gets the opposite pairing.
     */
    public HeaderView headerView;
    public HeaderView signInHeaderView;
    /**
     * Replaced by a new instance every time setupFacebookLogin runs. onActivityResult forwards
     * every result to whichever instance is held here at that moment.
     */
    public x3.d_2 callbackManager;

    /**
     * Built at the end of the sign-in block in onCreate from the rebuilt options. signInGoogle
     * reads its a, d and e() to choose the sign-in intent, and the profile dialog's Google
     * sign-out calls its d() before FirebaseAuth's.
     */
    public x5.a_2 googleSignInClient;

    /**
     * Set in onPlayerLoaded to the FriendsList path of the current player id; earlier listeners
     * are passed to f first.
     */
    public i_2 friendsListRef;
    public FriendsListener friendsListListener;

    public i_2 friendInviteRef;
    public RoomListListener friendInviteListener;

    public i_2 serverOffsetRef;
    public MainServerTimeListener serverOffsetListener;

    /**
     * Must be set before any touch or back press, since dispatchTouchEvent and onBackPressed use
     * it with no null check.
     */
    public LinearLayout challengeLayout;
    /**
     * Not filled in this class. showFriendList builds its friend and request arrays from the map's
     * values at tap time, and playOnline and joinInvitedRoom put the whole map into the launch
     * intent under friendsList.
     */
    public HashMap<String, MyFriends> friendsMap = new HashMap<>();
    /**
     * Passed along with the rooms array to every RoomJoinAdapter that showFriendList builds.
     */
    public long roomsRefreshTime;
    public HashMap<String, RoomToJoin> roomsMap = new HashMap<>();
    /**
     * Created and registered at the end of onCreate; onDestroy unregisters it only when it is
     * non-null.
     */
    public ChallengeReceiver challengeReceiver;
    public SoundManager soundManager;
    /**
     * Gates showAchievements, showLeaderboard and the post-game sync in onActivityResult. When
     * false, the two show methods call tc.d_2.h().a.a() and checkGamesSignIn and return without
     * opening anything.
     */
    public boolean signedInToGames;
    public i_2 connectedRef;
    public ConnectionStateListener connectedListener;
    /**
     * Starts false. showCreateOrJoinDialog and playOnline refuse to continue until it is true, and
     * show the connection toast instead.
     */
    public boolean internetAvailable = false;

    /**
     * Null until musicConnection receives the binder and again after a disconnect; every use
     * checks it first.
     */
    public BgMusicService bgMusicService;
    /**
     * Set right after bindService in onCreate, so onDestroy unbinds only a connection this
     * instance made.
     */
    public boolean serviceBound = false;

    @Override
    public final void onDestroy() {
        // Unbinds first so the connection does not outlive the activity. Then it releases the pool
        // of the shared SoundManager and clears that field, so nothing later plays through a pool
        // that has already been released.
        if (serviceBound) {
            unbindService(musicConnection);
            serviceBound = false;
        }
        SoundManager sounds = SoundManager.getInstance();
        SoundPool soundPool = sounds.soundPool;
        if (soundPool != null) {
            soundPool.release();
            sounds.soundPool = null;
        }
        // Released whenever the screen goes, on finish, on recreate and when the system ends it.
        if (connectedRef != null && connectedListener != null) {
            // Each listener goes back to f on the ref it was registered with. The null checks
            // cover listeners never set up, for example when onPlayerLoaded never ran because no
            // player was loaded.
            connectedRef.f(connectedListener);
        }
        if (friendsListRef != null && friendsListListener != null) {
            friendsListRef.f(friendsListListener);
        }
        if (friendInviteRef != null && friendInviteListener != null) {
            friendInviteRef.f(friendInviteListener);
        }
        if (versionRef != null && versionListener != null) {
            versionRef.f(versionListener);
        }
        if (serverOffsetRef != null && serverOffsetListener != null) {
            serverOffsetRef.f(serverOffsetListener);
        }
        if (challengeReceiver != null) {
            // Undoes the registration at the end of onCreate, through the same application-context
            // LocalBroadcastManager.
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(challengeReceiver);
        }
        // The superclass teardown runs last, after this class's resources are gone.
        super.onDestroy();
    }

    public ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is cast to BgMusicService.LocalBinder, so this connection only fits the
            // service bound by the Intent built in onCreate.
            bgMusicService = ((BgMusicService.LocalBinder) binder).getService();
            // Music resumes here only if the activity is already resumed. A bind that completes
            // while paused stays quiet, and onResume starts the music later.
            if (bgMusicService != null && resumed) {
                bgMusicService.resumeMusicIfEnabled(LudoMainActivity.this);
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Cleared so the music checkbox, onPause and onResume skip their service calls while
            // there is no connection.
            bgMusicService = null;
        }
    };

    /**
     * Switches between the sign-in layout and the signed-in state. With a null user it shows the
     * sign-in holders and buttons. With a user it starts work on Players/<J0()> and
     * Users/<J0()>/uid, and the listeners attached there decide what happens next.
     */
    public final void updateSignInState(final n_2 user, boolean checkProfileData) {
        Log.d("friends999", "friends999");
        TextView displayName = findViewById(R.id.displayName);
        if (user == null) {
            Log.d("friends888", "friends888");
            displayName.setText(R.string.sing_in);
            findViewById(R.id.signInLayoutHolder).setVisibility(View.VISIBLE);
            findViewById(R.id.mainActivityContentHolder).setVisibility(View.GONE);
            // Guarded because onCreate calls this before headerView is assigned. On that first
            // call only the layouts and buttons change.
            if (headerView != null && signInHeaderView != null) {
                headerView.b();
                signInHeaderView.a();
            }
            findViewById(R.id.signInButtonHolder).setVisibility(View.VISIBLE);
            findViewById(R.id.signInWaitingHolder).setVisibility(View.GONE);
            findViewById(R.id.btnLudoGoogleSignIn).setVisibility(View.VISIBLE);
            findViewById(R.id.btnLudoAnonymousSignIn).setVisibility(View.VISIBLE);
        } else {
            Log.d("friends777", "friends777");
            // The same ref object is handed to both data listeners, so whatever they do with the
            // record acts on this Players/<J0()> path.
            i_2 player = k_2.a().c("Players").h(user.J0());
            Log.d("friends55", "friends555 " + user.J0() + " " + checkProfileData);
            Log.d("player data", "friends555 " + user.J0() + " " + checkProfileData);
            // With checkProfileData true the record is read once through the d() task. Both
            // listeners are tied to this activity through the Activity overloads, so the Tasks API
            // drops them when the activity stops. With false, MainDataListener is registered with
            // b instead. Every call in this class passes false.
            if (checkProfileData) {
                Task playerTask = player.d();
                playerTask.addOnSuccessListener(this, new MainDataSuccessListener(user, player, this));
                playerTask.addOnFailureListener(this, new MainFailureListener(this));
            } else {
                player.b(new MainDataListener(user, player, this));
            }

            Log.d("setUserstart", user.J0() + "setUserstart");
            // A separate path, Users/<J0()>/uid, given to UserDataListener together with its own
            // ref.
            i_2 setUser = k_2.a().c("Users").h(user.J0()).h("uid");
            setUser.b(new UserDataListener(user, setUser));

            // The stored guest name is shown first. For a user whose K0() is false it is replaced
            // with the profile name from LudoUtils, and the Google sign-in button is hidden.
            displayName.setText((String) PrefsHelper.get(this, "KEY_GUEST_NAME"));
            if (!user.K0()) {
                displayName.setText(LudoUtils.getProfileName(this, user));
                findViewById(R.id.btnLudoGoogleSignIn).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void grantPurchase(String orderId) {
        if (!orderId.equals("remove_ads") && !orderId.equals("remove_all_ads")) {
            if (orderId.equals("buy_all_dice")) {
                PrefsHelper.setAllDiceBought(this, false);
            }
        } else {
            PrefsHelper.setAdsRemoved(this, false);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View removeAds = findViewById(R.id.btnRemoveAds);
                    if (removeAds != null) {
                        removeAds.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.a(requestCode, resultCode, data);
        // Result of the Google sign-in screen
        if (requestCode == 9001) {
            i6.a_2 signInLogger = m_2.a;
            x5.b_2 signInResult;
            // Rebuilds a sign-in result from the intent. No data gives Status.A. Data with no
            // account gives the status extra if present, otherwise Status.A. An account gives
            // Status.y along with the account.
            if (data == null) {
                signInResult = new x5.b_2(null, Status.A);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (signInAccount == null) {
                    signInResult = new x5.b_2(null, status == null ? Status.A : status);
                } else {
                    signInResult = new x5.b_2(signInAccount, Status.y);
                }
            }
            GoogleSignInAccount resultAccount = signInResult.u;
            // A result whose status passes G0() and carries an account becomes a completed Task.
            // Anything else becomes a failed Task holding a9.h_2.e of the status, and getResult
            // rethrows that failure below when it is a c6.b_2.
            Task<GoogleSignInAccount> task = signInResult.t.G0() && resultAccount != null
                    ? Tasks.forResult(resultAccount)
                    : Tasks.forException(a9.h_2.e(signInResult.t));
            try {
                GoogleSignInAccount account = task.getResult(c6.b_2.class);
                Log.d("Google Sign In", "firebaseAuthWithGoogle:" + account.u);
                // The account's v field becomes the ID token for the t9.q credential, and the same
                // token is passed to GoogleSignInListener.
                String idToken = account.v;
                t9.q credential = new t9.q(idToken, null);
                FirebaseAuth auth = firebaseAuth;
                // With a value in auth.f, the credential goes to h on the FirebaseAuth instance
                // for user.L0(); otherwise it goes to c. In either case GoogleSignInListener
                // receives the completion.
                n_2 user = auth.f;
                (user != null ? FirebaseAuth.getInstance(user.L0()).h(user, credential) : auth.c(credential))
                        .addOnCompleteListener(this, new GoogleSignInListener(this, idToken));
            } catch (c6.b_2 e) {
                Log.d("Google Sign In", "Google sign in failed", e);
                Toast.makeText(this, "Google sign in failed", Toast.LENGTH_SHORT).show();
                // On failure the screen is redrawn from the current firebaseAuth.f. With no user
                // this brings back the sign-in buttons.
                updateSignInState(firebaseAuth.f, false);
            }
        }
        // Returning from an online game
        if (requestCode == 53435 && signedInToGames && currentPlayer != null) {
            submitLeaderboardScore();
            syncAchievements();
        }
    }


    /**
     * Stores which package installed this app under UsersPINFO/<J0()>. API 30 and later use
     * getInstallSourceInfo; older versions use the deprecated getInstallerPackageName. Any
     * exception, such as a failed package lookup, leaves the name null, and a null name is stored
     * as "--".
     */
    public static void saveInstallerInfo(LudoMainActivity activity, n_2 user) {

        String installerPackageName = null;
        String packageName = activity.getPackageName();
        try {
            PackageManager pkgManager = activity.getPackageManager();
            if (Build.VERSION.SDK_INT >= 30) {
                installerPackageName = pkgManager.getInstallSourceInfo(packageName)
                        .getInstallingPackageName();
            } else {
                //noinspection deprecation
                installerPackageName = pkgManager.getInstallerPackageName(packageName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (installerPackageName == null) {
            installerPackageName = "--";
        }

        i_2 setInstalledFrom = k_2.a().c("UsersPINFO").h(user.J0());
        UserPInfo info = new UserPInfo();
        info.setInstalledFrom(installerPackageName);
        setInstalledFrom.k((Object) info);
    }

    /**
     * Sends the same stat to every tier of a series: matches played to the seven games tiers,
     * matches won to the five won tiers, and keys captured to the six capture tiers. Each long
     * count is cast to int first. Requires currentPlayer and its stats to be non-null.
     */
    public final void syncAchievements() {
        tc.d_2.g().a(getString(R.string.achievement_5_games), (int) currentPlayer.getPlayerStats().getMatchPlayed());
        tc.d_2.g().a(getString(R.string.achievement_10_games), (int) currentPlayer.getPlayerStats().getMatchPlayed());
        tc.d_2.g().a(getString(R.string.achievement_25_games), (int) currentPlayer.getPlayerStats().getMatchPlayed());
        tc.d_2.g().a(getString(R.string.achievement_50_games), (int) currentPlayer.getPlayerStats().getMatchPlayed());
        tc.d_2.g().a(getString(R.string.achievement_100_games), (int) currentPlayer.getPlayerStats().getMatchPlayed());
        tc.d_2.g().a(getString(R.string.achievement_500_games), (int) currentPlayer.getPlayerStats().getMatchPlayed());
        tc.d_2.g().a(getString(R.string.achievement_1000_games), (int) currentPlayer.getPlayerStats().getMatchPlayed());

        // The single first-win achievement is not given a count. It goes through startRequest with
        // code 11, and only when at least one match was won.
        if ((int) currentPlayer.getPlayerStats().getMatchWon() >= 1) {
            e0_2 achievements = tc.d_2.g();
            String achievementId = getString(R.string.achievement_1_games_won);
            achievements.a.startRequest(new y3.b_2(11, achievementId));
        }
        tc.d_2.g().a(getString(R.string.achievement_5_games_won), (int) currentPlayer.getPlayerStats().getMatchWon());
        tc.d_2.g().a(getString(R.string.achievement_10_games_won), (int) currentPlayer.getPlayerStats().getMatchWon());
        tc.d_2.g().a(getString(R.string.achievement_25_games_won), (int) currentPlayer.getPlayerStats().getMatchWon());
        tc.d_2.g().a(getString(R.string.achievement_50_games_won), (int) currentPlayer.getPlayerStats().getMatchWon());
        tc.d_2.g().a(getString(R.string.achievement_100_games_won), (int) currentPlayer.getPlayerStats().getMatchWon());

        tc.d_2.g().a(getString(R.string.achievement_5_key_capture), (int) currentPlayer.getPlayerStats().getKeysCaptured());
        tc.d_2.g().a(getString(R.string.achievement_10_key_capture), (int) currentPlayer.getPlayerStats().getKeysCaptured());
        tc.d_2.g().a(getString(R.string.achievement_25_key_capture), (int) currentPlayer.getPlayerStats().getKeysCaptured());
        tc.d_2.g().a(getString(R.string.achievement_50_key_capture), (int) currentPlayer.getPlayerStats().getKeysCaptured());
        tc.d_2.g().a(getString(R.string.achievement_100_key_capture), (int) currentPlayer.getPlayerStats().getKeysCaptured());
        tc.d_2.g().a(getString(R.string.achievement_500_key_capture), (int) currentPlayer.getPlayerStats().getKeysCaptured());

    }

    /**
     * Score is ten points per win plus two per match played. Example: 20 played and 7 won gives 70
     * + 40 = 110. That total goes into a g0_2, which is wrapped in a ge with code 4 and passed to
     * client.c.
     */
    public final void submitLeaderboardScore() {
        b0.b();
        h7.p_2 client = q.a(b0.a());
        String leaderboardId = getString(R.string.leaderboard_id);
        final long winScore = currentPlayer.getPlayerStats().getMatchWon() * 10;
        final long totalScore = currentPlayer.getPlayerStats().getMatchPlayed() * 2 + winScore;
        g0_2 scoreSubmission = new g0_2(leaderboardId, totalScore);
        client.c(new ge(4, scoreSubmission));
    }

    /**
     * PremiumCheckListener handles the result. This is called from onCreate and again whenever
     * showAchievements or showLeaderboard finds signedInToGames false.
     */
    public final void checkGamesSignIn() {
        tc.d_2.h().a.b().addOnCompleteListener(new PremiumCheckListener(this));
    }

    /**
     * Shows the dialog to create or join a game room with the friends in @param friendIds
     */
    public final void showCreateOrJoinDialog(final String[] friendIds) {
        // The click sound plays even when a check below stops the dialog. The checks run in order:
        // no value in firebaseAuth.f opens the login-fail dialog; after that, a missing player or
        // no connection gives a toast.
        soundManager.playClick(this);
        if (firebaseAuth.f == null) {
            showLoginFailDialog();
            return;
        } else {
            if (currentPlayer == null
                    || !internetAvailable) {
                Toast.makeText(LudoMainActivity.this, R.string.internet_connection_failed, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // A new full-screen translucent dialog is built on each call. friendIds, which
        // createGameRoom passes as null, reaches both room listeners unchanged.
        final Dialog diceDialog = new Dialog(LudoMainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        LudoUtils.applyLocaleToDialog(diceDialog);
        LayoutInflater li = LayoutInflater.from(LudoMainActivity.this);
        View promptsView = li.inflate(R.layout.create_or_join_dialog_layout, null);
        diceDialog.setContentView(promptsView);

        ImageView createRoom = diceDialog.findViewById(R.id.btnCreateGameRoom);
        ImageView joinRoom = diceDialog.findViewById(R.id.btnJoinGameRoom);

        createRoom.setOnClickListener(new CreateRoomClickListener(this, friendIds, diceDialog));
        joinRoom.setOnClickListener(new JoinRoomClickListener(this, friendIds, diceDialog));

        ImageView infoCreate = diceDialog.findViewById(R.id.btnCreateInfo);
        ImageView infoJoin = diceDialog.findViewById(R.id.btnInfoJoin);
        View closeDialog = diceDialog.findViewById(R.id.btnCloseDialog);
        // The two info buttons use different listener classes, each given the activity, the dialog
        // and its own button.
        infoCreate.setOnClickListener(new ImageViewClickListener(this, diceDialog, infoCreate));
        infoJoin.setOnClickListener(new MainImageToggleListener(this, diceDialog, infoJoin));

        closeDialog.setOnClickListener(new CancelDialogListener(diceDialog));
        diceDialog.show();
    }


    /**
     * Without games sign-in this calls tc.d_2.h().a.a() and checkGamesSignIn, then returns, so
     * nothing opens on this tap. Once signed in, the intent from startRequest is started with
     * 9004, a code onActivityResult does not act on.
     */
    public void showAchievements(View view) {
        soundManager.playClick(this);
        if (!signedInToGames) {
            tc.d_2.h().a.a();
            checkGamesSignIn();
            return;
        }

        e0_2 client = tc.d_2.g();
        client.a.startRequest(a9.h_2.v).addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, 9004);
            }
        });
    }

    /**
     * Same gate as showAchievements. The leaderboard id is wrapped in a zd2 and then a ge with
     * code 4, and the intent from the resulting task is started with 9004.
     */
    public void showLeaderboard(View view) {
        soundManager.playClick(this);
        if (!signedInToGames) {
            tc.d_2.h().a.a();
            checkGamesSignIn();
            return;
        }

        b0.b();
        h7.p_2 client = q.a(b0.a());
        String leaderboardId = getString(R.string.leaderboard_id);
        zd2 leaderboardRequest = new zd2(leaderboardId);
        client.c(new ge(4, leaderboardRequest)).addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, 9004);
            }
        });
    }

    /**
     * Checks run in order: a value in firebaseAuth.f, a minimum supported version code no higher
     * than 10, then a loaded player and a connection. Example: a minimum of 12 opens the
     * compulsory update dialog and stops. Matchmaking starts with 53435 so the sync runs on
     * return, and the interstitial is offered right after launch.
     */
    public void playOnline(View view) {
        soundManager.playClick(this);
        if (firebaseAuth.f == null) {
            showLoginFailDialog();
            return;
        } else {
            if (10 < versionInfo.getMinSupportedVersionCode()) {
                showUpdateDialog(true);
                return;
            }
            if (currentPlayer == null
                    || !internetAvailable) {
                Toast.makeText(LudoMainActivity.this, R.string.internet_connection_failed, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent startMatchMaking = new Intent(this, LudoPlayOnlineMatchmakingActivity.class);
        startMatchMaking.putExtra("friendsList", friendsMap);
        startActivityForResult(startMatchMaking, 53435);
        showInterstitialIfReady();
    }

    public void testing(View test) {

        Intent testActivity = new Intent(this, TestingActivity.class);
        startActivity(testActivity);

    }

    public void startLudoGame(View view) {
        Intent intent = new Intent(this, LudoPlayActivity.class);
        // The players extra is set to 4 only for the two listed button ids; from any other view it
        // is left out. KeyColor is always 2.
        if (view.getId() == R.id.ivPlayVsComputer || view.getId() == R.id.ivPlayOffline) {
            intent.putExtra("players", 4);
        }
        intent.putExtra("KeyColor", 2);
        // The player against three computers, as the computer mode sends them.
        intent.putExtra("playerNames", new String[]{(String) PrefsHelper.get(this, "KEY_GUEST_NAME"), "Computer1", "Computer2", "Computer3"});
        // The four flags line up by index with playerNames: index 0 is false for the person and
        // the other three are true.
        Bundle bots = new Bundle();
        bots.putSerializable("ARRAYLIST", new ArrayList<>(Arrays.asList(false, true, true, true)));
        intent.putExtra("BUNDLE", bots);
        startActivity(intent);
    }

    /**
     * Builds the settings dialog on each tap. The language, rules and support buttons each build a
     * further dialog only when tapped.
     */
    public void showSettings(View view) {
        final Dialog settingsDialog = new Dialog(LudoMainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        LudoUtils.applyLocaleToDialog(settingsDialog);
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.settings_dialog, null);
        settingsDialog.setContentView(promptsView);

        View starPlus = settingsDialog.findViewById(R.id.btnClose);

        starPlus.setOnClickListener(v -> settingsDialog.dismiss());
        ImageView ivSelectLanguage = settingsDialog.findViewById(R.id.btnSelectLanguage);
        ivSelectLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog languageDialog = new Dialog(LudoMainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

                LudoUtils.applyLocaleToDialog(languageDialog);
                LayoutInflater li = LayoutInflater.from(LudoMainActivity.this);
                View promptsView = li.inflate(R.layout.language_dialog, null);
                languageDialog.setContentView(promptsView);

                // One shared LanguageClickListener instance, holding the activity, serves all
                // nineteen language rows.
                View.OnClickListener languageClickListener = new LanguageClickListener(LudoMainActivity.this);
                languageDialog.findViewById(R.id.english).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.arabic).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.bengali).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.french).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.german).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.gujarati).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.hindi).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.indonesian).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.italian).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.japanese).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.kannada).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.korean).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.malayalam).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.marathi).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.portuguese).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.spanish).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.tamil).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.telugu).setOnClickListener(languageClickListener);
                languageDialog.findViewById(R.id.thailand).setOnClickListener(languageClickListener);
                // The language dialog's close button dismisses only that dialog, so the settings
                // dialog underneath stays open.
                View starPlus = languageDialog.findViewById(R.id.btnClose);
                starPlus.setOnClickListener(new DismissDialogClickListener(languageDialog));
                languageDialog.show();
                soundManager.playClick(LudoMainActivity.this);
            }
        });
        ImageView toShowGameRules = settingsDialog.findViewById(R.id.btnShowHelp);
        toShowGameRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundManager.playClick(LudoMainActivity.this);
                final Dialog ruleDialog = new Dialog(LudoMainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

                LudoUtils.applyLocaleToDialog(ruleDialog);
                LayoutInflater li = LayoutInflater.from(LudoMainActivity.this);
                View promptsView = li.inflate(R.layout.game_rule_dialog, null);
                ruleDialog.setContentView(promptsView);

                final ScrollView rulesScroll = ruleDialog.findViewById(R.id.gameRulesScrollView);
                final View nextLayout = ruleDialog.findViewById(R.id.nextBtnLayout);
                final LinearLayout goalLayout = ruleDialog.findViewById(R.id.goalGameLayout);
                final LinearLayout rulesLayout = ruleDialog.findViewById(R.id.rulesHolderLayout);
                final ImageView rule1 = ruleDialog.findViewById(R.id.ivRule1);
                final ImageView rule2 = ruleDialog.findViewById(R.id.ivRule2);
                final ImageView rule3 = ruleDialog.findViewById(R.id.ivRule3);
                final ImageView rule4 = ruleDialog.findViewById(R.id.ivRule4);
                final ImageView rule5 = ruleDialog.findViewById(R.id.ivRule5);
                final ImageView rule6 = ruleDialog.findViewById(R.id.ivRule6);
                final ImageView rule7 = ruleDialog.findViewById(R.id.ivRule7);
                final ImageView rule8 = ruleDialog.findViewById(R.id.ivRule8);
                final ImageView rule9 = ruleDialog.findViewById(R.id.ivRule9);
                // RulesCloseListener receives the goal and rules layouts, the next button, the
                // nine rule images and the scroll view, which are all the views the next button
                // works with.
                nextLayout.setOnClickListener(new RulesCloseListener(
                        goalLayout,
                        nextLayout,
                        rulesLayout,
                        rule1, rule2, rule3, rule4, rule5,
                        rule6, rule7, rule8, rule9,
                        rulesScroll));

                View closeDialog = ruleDialog.findViewById(R.id.btnClose);
                closeDialog.setOnClickListener(new DialogDismissListener(ruleDialog));
                ruleDialog.show();

            }
        });

        CheckBox cbSound = settingsDialog.findViewById(R.id.cbSound);
        CheckBox cbMusic = settingsDialog.findViewById(R.id.cbMusic);
        CheckBox cbVibrate = settingsDialog.findViewById(R.id.cbVibrate);
        CheckBox cbGameChat = settingsDialog.findViewById(R.id.cbGameChat);
        // The boxes are set from preferences before any change listener is attached further down.
        // This way the initial sync neither writes the preferences back nor touches the music
        // service.
        cbSound.setChecked((Boolean) PrefsHelper.get(this, "KEY_SOUND"));
        cbMusic.setChecked((Boolean) PrefsHelper.get(this, "KEY_MUSIC"));
        cbVibrate.setChecked((Boolean) PrefsHelper.get(this, "KEY_VIBRATE"));
        cbGameChat.setChecked((Boolean) PrefsHelper.get(this, "KEY_GAME_CHAT"));

        settingsDialog.findViewById(R.id.btnPrivacyPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.studio.example/home/privacy-policy-online"));
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(browserIntent);
            }
        });
        settingsDialog.findViewById(R.id.btnSupport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The support form needs a loaded player. The settings dialog is dismissed only on
                // this path, and only after the support dialog is shown.
                if (currentPlayer != null) {
                    final Dialog dialog = new Dialog(LudoMainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

                    LudoUtils.applyLocaleToDialog(dialog);
                    LayoutInflater li = LayoutInflater.from(LudoMainActivity.this);
                    View promptsView = li.inflate(R.layout.support_dialog, null);
                    dialog.setContentView(promptsView);

                    View closeDialog = dialog.findViewById(R.id.btnClose);
                    closeDialog.setOnClickListener(new DismissDialogListener2(dialog));


                    final Spinner spinner = (Spinner) dialog.findViewById(R.id.issueSpinner);
                    // Spinner entries come from GameResources.issueTypes.
                    // SupportFormSubmitListener gets the activity, the dialog and the spinner for
                    // the send button.
                    LudoMainListAdapter adapter = new LudoMainListAdapter(LudoMainActivity.this, GameResources.issueTypes);
                    spinner.setAdapter(adapter);

                    dialog.findViewById(R.id.btnSendToSupport).setOnClickListener(new SupportFormSubmitListener(LudoMainActivity.this, dialog, spinner));
                    dialog.show();
                    settingsDialog.dismiss();

                } else {
                    Toast.makeText(LudoMainActivity.this, R.string.internet_connection_failed, Toast.LENGTH_LONG).show();
                }
            }
        });

        settingsDialog.findViewById(R.id.btnMoreApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LudoUtils.openStoreListing(LudoMainActivity.this, false);
            }
        });
        settingsDialog.findViewById(R.id.btnShareApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // The share text ends with the Play Store details address built from this class's
                // package name, and a chooser titled Share Ludo Game lets the user pick the target
                // app.
                sharingIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hey there!!! Just found this awesome app https://play.google.com/store/apps/details?id="
                                + LudoMainActivity.class.getPackage().getName());
                sharingIntent.setType("text/plain");
                LudoMainActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share Ludo Game"));
            }
        });
        settingsDialog.findViewById(R.id.btnRateApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LudoUtils.openStoreListing(LudoMainActivity.this, true);
            }
        });
        cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each checkbox writes its own preference key as soon as it changes; nothing else
                // is needed for sound, vibrate or chat.
                PrefsHelper.put(LudoMainActivity.this, isChecked, "KEY_SOUND");
            }
        });
        cbMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is written first. The service is paused or resumed only while it
                // is bound; otherwise only the preference changes.
                PrefsHelper.put(LudoMainActivity.this, isChecked, "KEY_MUSIC");
                if (bgMusicService != null) {
                    if (!isChecked) {
                        bgMusicService.pauseMusic();
                    } else {
                        bgMusicService.resumeMusicIfEnabled(LudoMainActivity.this);
                    }
                }
            }
        });
        cbVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsHelper.put(LudoMainActivity.this, isChecked, "KEY_VIBRATE");
            }
        });
        cbGameChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsHelper.put(LudoMainActivity.this, isChecked, "KEY_GAME_CHAT");
            }
        });
        settingsDialog.show();
        // The click sound plays after the dialog is shown, unlike the other dialogs, which play it
        // first.
        soundManager.playClick(LudoMainActivity.this);
    }

    public void removeAds(View view) {
        soundManager.playClick(this);
        // remove_all_ads is the product id given to the BillingActivity purchase flow;
        // restorePurchase treats it the same as remove_ads.
        buyProductWithOffer("remove_all_ads");
    }

    public void startLudoVsComp(View view) {

        Intent intent = new Intent(this, VsCompActivity.class);
        // The passAndPlay flag is the only difference from startLudoPassPlay. Both offer the
        // interstitial after starting VsCompActivity and play the click last.
        intent.putExtra("passAndPlay", false);
        startActivity(intent);
        showInterstitialIfReady();
        soundManager.playClick(this);
    }

    public void startLudoPassPlay(View view) {
        Intent intent = new Intent(this, VsCompActivity.class);
        intent.putExtra("passAndPlay", true);
        startActivity(intent);
        showInterstitialIfReady();
        soundManager.playClick(this);
    }

    public void openSpinAndWinActivity(View view) {
        soundManager.playClick(this);
        // Spin and win needs a loaded player, and so does openPurchaseDetailsDialog below;
        // showDiceStoreDialog has no such check.
        if (currentPlayer == null) {
            Toast.makeText(LudoMainActivity.this, R.string.internet_connection_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, SpinWinActivity.class);
        startActivity(intent);

    }

    @Override
    public void openPurchaseDetailsDialog(View view) {
        soundManager.playClick(this);
        if (currentPlayer == null) {
            Toast.makeText(LudoMainActivity.this, R.string.internet_connection_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        super.openPurchaseDetailsDialog(view);
    }

    @Override
    public void showDiceStoreDialog(View view) {
        soundManager.playClick(this);
        super.showDiceStoreDialog(view);
    }

    /**
     * Skipped when ads were removed or no interstitial has loaded. The field is written only by
     * AdLoadListener.
     */
    public final void showInterstitialIfReady() {
        if (!PrefsHelper.isAdsRemoved(this)) {
            l5.a_2 ad = interstitialAd;
            if (ad != null) {
                ad.e(this);
            }
        }
    }

    /**
     * Starts an asynchronous load. The anonymous listener sets rewardedAd to the loaded ad or to
     * null on failure, so the field reflects the last load to finish.
     */
    public final void loadRewardedAd() {
        b5.f_2.a_2 requestBuilder = new b5.f_2.a_2();
        s5.a_2.b(
                this, "YOUR_REWARDED_AD_UNIT_ID", new b5.f_2(requestBuilder),
                new l5.b_2() {
                    @Override
                    public void f(b5.k_2 loadAdError) {
                        // Handle the error.
                        Log.d("Ads", (String) loadAdError.c);
                        rewardedAd = null;
                    }

                    @Override
                    public void g(Object ad) {
                        rewardedAd = (s5.a_2) ad;
                        Log.d("Ads", "Ad was loaded.");
                    }
                });
    }

    /**
     * Written only by AdLoadListener, and read by showInterstitialIfReady.
     */
    public l5.a_2 interstitialAd;

    /**
     * Called from onCreate only when ads have not been removed. AdLoadListener holds this activity
     * and writes interstitialAd when the load finishes.
     */
    public final void loadInterstitialAd() {
        b5.f_2.a_2 requestBuilder = new b5.f_2.a_2();
        l5.a_2.b(
                this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new b5.f_2(requestBuilder),
                new AdLoadListener(this));
    }

    /** Keeps the loaded interstitial and its full-screen callback. */
    public static final class AdLoadListener extends l5.b_2 {
        /**
         * A static nested class holding an explicit activity field; both callbacks write the
         * interstitial through it.
         */
        public final LudoMainActivity activity;

        public AdLoadListener(LudoMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void f(b5.k_2 loadAdError) {
            // Handle the error.
            Log.i("Ads", (String) loadAdError.c);
            activity.interstitialAd = null;
        }

        @Override
        public void g(Object ad) {
            activity.interstitialAd = (l5.a_2) ad;
            Log.i("Ads", "onAdLoaded");
            // The newly loaded ad gets a FullScreenAdCallback built from this listener as soon as
            // it is stored.
            activity.interstitialAd.c(new FullScreenAdCallback(this));
        }
    }

    /**
     * Written only by the listener in loadRewardedAd. onDialogAction and unlockDiceWithAd check it
     * before showing.
     */
    public s5.a_2 rewardedAd;

    /**
     * Only shows the offer dialog. The watch button gets a DialogActionListener holding the
     * activity and this dialog, and onDialogAction below takes such a dialog as its argument.
     */
    public void watchRewardedAd(View view) {
        final Dialog adDialog = new Dialog(LudoMainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        LudoUtils.applyLocaleToDialog(adDialog);
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.watch_rewarded_ad, null);
        adDialog.setContentView(promptsView);
        LinearLayout btnWatchAd = (LinearLayout) adDialog.findViewById(R.id.btnWatchAd);
        btnWatchAd.setOnClickListener(new DialogActionListener(this, adDialog));
        View closeDialog = adDialog.findViewById(R.id.btnCloseDialog);
        closeDialog.setOnClickListener(new CloseDialogListener(adDialog));
        adDialog.show();
        soundManager.playClick(LudoMainActivity.this);
    }

    @Override
    public final void onDialogAction(final Dialog adDialog) {
        // Needs a loaded rewardedAd; otherwise there is only a log and a toast. The reward
        // callback adds 500 coins (for example, 1200 becomes 1700), saves the stats and dismisses
        // the dialog. With no player the dialog still closes and nothing is added. A new load
        // starts right after c, without waiting for the ad to end.
        if (rewardedAd != null) {
            rewardedAd.c(this, new b5.n_2() {
                @Override
                public void b() {
                    if (currentPlayer != null) {
                        PlayerStats playerStats = currentPlayer.getPlayerStats();
                        playerStats.setCoins(playerStats.getCoins() + 500);
                        LudoUtils.saveOnlinePlayerStats(currentPlayer);
                        Toast.makeText(LudoMainActivity.this, "Congratulations....500 Coins Added !!!", Toast.LENGTH_LONG).show();
                    }
                    adDialog.dismiss();
                }
            });
            loadRewardedAd();
        } else {
            Log.d("rewardedAd", "The rewarded ad wasn't ready yet.");
            Toast.makeText(this, R.string.unable_to_show_ad, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void unlockDiceWithAd(final DiceListAdapter diceAdapter, final int diceIndex, final Dialog diceDialog) {
        // Same pattern as onDialogAction. The reward callback stores diceIndex as
        // KEY_SELECTED_DICE, notifies the adapter so the list redraws, and closes the dice dialog;
        // a fresh load starts right after c.
        if (rewardedAd != null) {
            rewardedAd.c(this, new b5.n_2() {
                @Override
                public void b() {
                    PrefsHelper.put(LudoMainActivity.this, diceIndex, "KEY_SELECTED_DICE");
                    diceAdapter.notifyDataSetChanged();
                    diceDialog.dismiss();
                    Toast.makeText(LudoMainActivity.this, "Congratulations....Dice Unlocked !!!", Toast.LENGTH_LONG).show();
                }
            });
            loadRewardedAd();
        } else {
            Log.d("rewardedAd", "The rewarded ad wasn't ready yet.");
            Toast.makeText(this, R.string.unable_to_show_ad, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent, so refreshProfileViews reads room
        // extras from it instead of from the intent that first launched the activity.
        setIntent(intent);
    }

    @Override
    public final void restorePurchase(final String skuId) {

        Runnable runnable;
        // Either ad product stores the removal flag and hides the banner holder and the button.
        // buy_all_dice stores its flag and returns. Any other product is treated as a coin pack.
        if (!skuId.equals("remove_ads") && !skuId.equals("remove_all_ads")) {
            if (skuId.equals("buy_all_dice")) {
                PrefsHelper.setAllDiceBought(this, true);
                return;
            }
            // Maps the coin product to an amount. An unlisted product leaves 0, so the stats are
            // saved unchanged. Example: coins_5000 on a balance of 10000 gives 15000. Requires
            // currentPlayer to be non-null.
            long coins = 0;
            if (skuId.equals("coins_1000")) {
                coins = 1000;
            } else if (skuId.equals("coins_5000")) {
                coins = 5000;
            } else if (skuId.equals("coins_10000")) {
                coins = 10000;
            } else if (skuId.equals("coins_20000")) {
                coins = 20000;
            } else if (skuId.equals("coins_50000")) {
                coins = 50000;
            }
            PlayerStats playerStats = currentPlayer.getPlayerStats();
            playerStats.setCoins(playerStats.getCoins() + coins);
            LudoUtils.saveOnlinePlayerStats(currentPlayer);

            runnable = new Runnable() {
                @Override
                public void run() {
                    TextView coinView = (TextView) findViewById(R.id.coinTextView);
                    if (coinView != null) {
                        coinView.setText("" + currentPlayer.getPlayerStats().getCoins());
                    }
                }
            };
        } else {
            PrefsHelper.setAdsRemoved(this, true);
            runnable = new Runnable() {
                @Override
                public void run() {
                    LinearLayout adView = (LinearLayout) findViewById(R.id.adViewLayout);
                    if (adView != null) {
                        adView.setVisibility(View.GONE);
                    }
                    View removeAds = findViewById(R.id.btnRemoveAds);
                    if (removeAds != null) {
                        removeAds.setVisibility(View.GONE);
                    }
                }
            };
        }
        // Both view updates are posted with runOnUiThread, so they run on the UI thread whichever
        // thread calls restorePurchase. Each view is null-checked because it is looked up by id.
        runOnUiThread(runnable);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // LudoUtils.applyLocale runs before super.onCreate and setContentView. changeLanguage
        // relies on recreate bringing control back to this line.
        LudoUtils.applyLocale(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        versionInfo = new VersionInfo();

        setContentView(R.layout.activity_ludo_main);

        // Ads are set up only when they have not been removed: the interstitial load starts, and a
        // banner is built into adViewLayout, starting GONE with a ViewShowListener attached. With
        // ads removed, the remove-ads button is hidden instead.
        if (!PrefsHelper.isAdsRemoved(this)) {
            loadInterstitialAd();
            LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.adViewLayout);
            b5.h_2 adView = new b5.h_2(this);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.setAdSize(LudoUtils.getBannerSize(this));
            adView.setVisibility(View.GONE);
            adView.setAdListener(new ViewShowListener(adView));
            b5.f_2 adRequest = AdRequestFactory.buildAdRequest();
            adView.a(adRequest);
            adViewLayout.addView(adView);
        } else {
            findViewById(R.id.btnRemoveAds).setVisibility(View.GONE);
        }

        // The rewarded ad loads whether or not ads were removed, since it is what the coin and
        // dice rewards use.
        loadRewardedAd();
        // SoundManager is shared through getInstance. loadSounds runs on every onCreate, after any
        // earlier instance's onDestroy has released and cleared the pool.
        soundManager = SoundManager.getInstance();
        soundManager.loadSounds(this);

        b0.c(this);

        checkGamesSignIn();

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        HeaderView startViewImage = (HeaderView) findViewById(R.id.startViewImage);

        // Scales from nothing to full size around the view's centre. It starts after 250 ms and
        // runs for 2000 ms with a bounce, and setFillAfter keeps the full size once it ends.
        // SplashAnimationListener receives its events.
        Animation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setStartOffset(250);
        anim.setInterpolator(new BounceInterpolator());
        anim.setDuration(2000);
        anim.setRepeatCount(0);
        anim.setFillAfter(true);
        anim.setAnimationListener(new SplashAnimationListener(this));
        startViewImage.startAnimation(anim);

        firebaseAuth = FirebaseAuth.getInstance();

        if (connectedRef != null && connectedListener != null) {
            connectedRef.f(connectedListener);
        }
        // The listener is registered with c on the .info/connected path. ConnectionStateListener
        // gets the activity, and onDestroy passes the same listener back to f.
        connectedRef = k_2.a().c(".info/connected");
        connectedListener = new ConnectionStateListener(this);
        connectedRef.c(connectedListener);

        // Glide loads bg_login into playScreenBg here, and later loads play_scr_bg into the same
        // view. Glide cancels the earlier request on a view when a new one targets it, so the
        // second image is the one kept.
        ImageView ivScreenBg = (ImageView) findViewById(R.id.playScreenBg);
        GlideRequestManager bgRequests = (GlideRequestManager) com.bumptech.glide.Glide.with(this);
        Integer bgLoginRes = R.drawable.bg_login;
        TypedRequestBuilder ggRequest = ((TypedRequestBuilder) bgRequests.asDrawable()).loadResourceId(bgLoginRes);
        ggRequest.listener(new GlideImageLogger("MainActivity scrbg"));
        ggRequest.into(ivScreenBg);


        signInHeaderView = (HeaderView) findViewById(R.id.headerViewSignIn);

        // Both branches pass false, so MainDataListener is registered with b rather than the
        // one-off d() task. headerView is still null at this point.
        n_2 user = firebaseAuth.f;
        if (user != null) {
            updateSignInState(user, false);
        } else {
            updateSignInState(null, false);
        }

        Button btn = (Button) findViewById(R.id.btnLudoGoogleSignIn);
        Typeface face = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        if (face != null) {
            btn.setTypeface(face);
        }
        // The Google button goes through GoogleSignInClickListener and the other sign-in button
        // through FirebaseSignInClickListener. signInGoogle below is the method that starts
        // request 9001.
        btn.setOnClickListener(new GoogleSignInClickListener(this));
        View btnLudoAnonymousSignIn = findViewById(R.id.btnLudoAnonymousSignIn);
        btnLudoAnonymousSignIn.setOnClickListener(new FirebaseSignInClickListener(this));

        // Google sign-in options requesting an ID token for the web client id
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.D;
        new HashSet<>();
        new HashMap<>();
        f6.o.h(defaultOptions);
        // The scopes are copied into a new HashSet, so the additions and removals below do not
        // touch the set held by GoogleSignInOptions.D.
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.u);
        String serverClientId = defaultOptions.z;
        Account account = defaultOptions.v;
        HashMap extensions = GoogleSignInOptions.H0(defaultOptions.B);
        String webClientId = getString(R.string.default_web_client_id);
        f6.o.e(webClientId);
        // f6.o.a receives the message together with a condition. The condition holds only when the
        // defaults carry no server client id or the same one as default_web_client_id.
        f6.o.a("two different server client ids provided",
                serverClientId == null || serverClientId.equals(webClientId));
        // Scope E is always added. G is removed when H is also present. F is added when there is
        // no account or the set is not empty.
        scopes.add(GoogleSignInOptions.E);
        if (scopes.contains(GoogleSignInOptions.H)) {
            Scope scope = GoogleSignInOptions.G;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.F);
        }

        // The rebuilt options take the edited scope list, the account, the web client id and the
        // remaining default fields. The client built from them is what signInGoogle uses.
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), account, true,
                defaultOptions.x, defaultOptions.y, webClientId, defaultOptions.A, extensions, defaultOptions.C);
        googleSignInClient = new x5.a_2(this, gso);

        LoginButton loginButton = (LoginButton) findViewById(R.id.facebook_login_button);
        // Sets up the main-screen Facebook button with no dialog to dismiss on success. This also
        // creates the first callbackManager that onActivityResult uses.
        setupFacebookLogin(loginButton, null);

        headerView = (HeaderView) findViewById(R.id.headerView);
        // headerView is first assigned here, after the updateSignInState call above, which is why
        // that method null-checks it.
        headerView.setSizeScale(0.8f);

        challengeLayout = (LinearLayout) findViewById(R.id.challengeHolder);

        HomeScreenImageView ivPlayVsComputer = findViewById(R.id.ivPlayVsComputer);
        ivPlayVsComputer.setText(getString(R.string.play_vs_comp));
        HomeScreenImageView ivPlayOffline = findViewById(R.id.ivPlayOffline);
        ivPlayOffline.setText(getString(R.string.play_offline));
        HomeScreenImageView ivPlayOnline = findViewById(R.id.ivPlayOnline);
        // Only the online tile gets setShowOnline(true); the other three tiles only get their
        // text.
        ivPlayOnline.setShowOnline(true);
        ivPlayOnline.setText(getString(R.string.play_online));
        HomeScreenImageView ivPlayWithFriends = findViewById(R.id.ivPlayWithFriends);
        ivPlayWithFriends.setText(getString(R.string.play_with_friends));

        ImageView animBtn = (ImageView) findViewById(R.id.rewardedVideoAdBtn);
        // Both button animations are loaded from res/anim and started once here, on the
        // rewarded-ad and spin buttons.
        final Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        animBtn.startAnimation(bounce);

        ImageView btnSpinAndWin = findViewById(R.id.btnSpinWin);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        btnSpinAndWin.startAnimation(shake);

        Log.d("width height", screenWidth + "  " + screenHeight);

        TextView playerName = findViewById(R.id.playerName);
        // The stored guest name is shown if it is not blank. refreshProfileViews later overwrites
        // it with currentPlayer's name.
        String guestName = (String) PrefsHelper.get(LudoMainActivity.this, "KEY_GUEST_NAME");
        if (!guestName.trim().equals("")) {
            playerName.setText(guestName);
        }
        ImageView ivScreenBackground = (ImageView) findViewById(R.id.playScreenBg);
        GlideRequestManager playRequests = (GlideRequestManager) com.bumptech.glide.Glide.with(this);
        Integer playBgRes = R.drawable.play_scr_bg;
        TypedRequestBuilder dgRequest = ((TypedRequestBuilder) playRequests.asDrawable()).loadResourceId(playBgRes);
        dgRequest.listener(new GlideImageLogger("MainActivity scrbg"));
        dgRequest.into(ivScreenBackground);

        // Billing comes from BillingActivity. restorePurchase and grantPurchase look views up by
        // id and null-check them.
        initBillingClient();

        // BIND_AUTO_CREATE creates the service if needed. Music starts only once musicConnection
        // receives the binder, and only if the activity is resumed.
        Intent svc = new Intent(this, BgMusicService.class);
        bindService(svc, musicConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;

        // Registered with LocalBroadcastManager on the application context for the one action;
        // onDestroy unregisters it the same way.
        challengeReceiver = new ChallengeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.studio.ludopunch.LudoLocalBroadcast");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(challengeReceiver, intentFilter);
    }

    /**
     * Shows the in-screen challenge banner when a local broadcast carries a challenger title and
     * an inviting friend's id. Both extras must be present. The room name may be missing and is
     * passed to joinInvitedRoom as it is. Play joins and hides the banner; cancel only hides it.
     */
    public final class ChallengeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.d("Ludo", "onReceive: " + intent.getAction());

            // Without a loaded player only a toast is shown and the banner is left as it was.
            if (currentPlayer == null) {
                Toast.makeText(LudoMainActivity.this, R.string.internet_connection_failed, Toast.LENGTH_LONG).show();
                return;
            }

            // The filter registered in onCreate lists only this action, so this case is the one
            // taken.
            switch (intent.getAction()) {
                case "com.studio.ludopunch.LudoLocalBroadcast":
                    String challengerTitle = intent.getStringExtra("challengerTitle");
                    final String inviteFriendId = intent.getStringExtra("onlineGameInviteFriendId");
                    final String roomName = intent.getStringExtra("onlineGameRoomName");
                    if (challengerTitle != null && inviteFriendId != null) {
                        // Looked up again on each broadcast; this is the same view the field
                        // already holds from onCreate.
                        challengeLayout = (LinearLayout) findViewById(R.id.challengeHolder);
                        TextView tv = challengeLayout.findViewById(R.id.challengeDetailsTextView);
                        tv.setText(challengerTitle + "!!!");
                        challengeLayout.findViewById(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                joinInvitedRoom(roomName, inviteFriendId);
                                challengeLayout.setVisibility(View.GONE);
                            }
                        });
                        challengeLayout.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                challengeLayout.setVisibility(View.GONE);
                            }
                        });
                        challengeLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent event) {
        Rect outRect = new Rect();
        challengeLayout.getGlobalVisibleRect(outRect);
        if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
            challengeLayout.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onBackPressed() {
        // Back first closes a visible challenge banner. Otherwise the task moves to the back and
        // the activity is not finished.
        if (challengeLayout.getVisibility() == View.VISIBLE) {
            challengeLayout.setVisibility(View.GONE);
        } else {
            moveTaskToBack(true);
        }
    }

    public void startOfflineAfterLoginFail(View v) {
        // Leaves the sign-in layout for the main content without a signed-in user, using the same
        // header pairing as onPlayerLoaded. Tapping the profile image leads to showProfileDialog,
        // which shows the login-fail dialog again while firebaseAuth.f is null.
        findViewById(R.id.signInLayoutHolder).setVisibility(View.GONE);
        findViewById(R.id.mainActivityContentHolder).setVisibility(View.VISIBLE);
        ProfileImageView profileImageView = (ProfileImageView) findViewById(R.id.profileImageView);
        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProfileDialog(false);
            }
        });
        headerView.a();
        signInHeaderView.b();
    }


    /***** Sign In related functions ******/

    public static void fetchCurrentUser(LudoMainActivity activity) {
        // Starts a FriendsLoadTimer for the current user; nothing happens when firebaseAuth.f is
        // null.
        n_2 user = activity.firebaseAuth.f;
        if (user != null) {
            (new FriendsLoadTimer(activity, user)).start();
        }
    }

    public void startViewClick(View view) {
    }

    public void signInGoogle(View view) {
        // The intent depends on the client's e() value, shifted down by one for the switch.
        // Example: e() of 3 reaches case 2 and gets the APPAUTH_SIGN_IN action; 4 reaches case 3
        // and is used as built; any other value gets the NO_IMPL action. The result comes back
        // through onActivityResult with 9001.
        x5.a_2 signInClient = googleSignInClient;
        final Intent intent;
        Context appContext = signInClient.a;
        int providerId = signInClient.e();
        switch (providerId - 1) {
            case 2:
                GoogleSignInOptions fallbackOptions = signInClient.d;
                m_2.a.a("getFallbackSignInIntent()");
                intent = m_2.a(appContext, fallbackOptions);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            case 3:
                GoogleSignInOptions options = signInClient.d;
                intent = m_2.a(appContext, options);
                break;
            default:
                GoogleSignInOptions options2 = signInClient.d;
                m_2.a.a("getNoImplementationSignInIntent()");
                intent = m_2.a(appContext, options2);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
        }
        startActivityForResult(intent, 9001);
    }

    public static void showSigningInState(LudoMainActivity activity) {
        // Swaps the sign-in buttons for the waiting holder and spins the circle: a 500 ms turn
        // repeated 60 more times, so 61 turns or about 30.5 seconds in all. clearAnimation first
        // restarts the spin if it was already running.
        activity.findViewById(R.id.signInButtonHolder).setVisibility(View.GONE);
        activity.findViewById(R.id.signInWaitingHolder).setVisibility(View.VISIBLE);
        ImageView image = (ImageView) activity.findViewById(R.id.signInWaitingCircle);
        image.setVisibility(View.VISIBLE);

        Animation rotate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setStartOffset(100);
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        rotate.setDuration(500);
        rotate.setRepeatCount(60);
        rotate.setFillAfter(true);
        image.clearAnimation();
        image.startAnimation(rotate);
        TextView displayName = activity.findViewById(R.id.displayName);
        displayName.setText("Signing in...Please Wait");
    }

    /**
     * Takes the Players snapshot for a user. It reuses the stored Player or builds and stores a
     * new one, then shows the main content and re-registers the four per-player listeners.
     */
    public static void onPlayerLoaded(
            final LudoMainActivity activity,
            ja.c_2 dataSnapshot,
            n_2 user, i_2 player) {
        // Returns at once if the activity is finishing or destroyed, since this callback can
        // arrive after the screen has gone.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Writes the static field straight from the snapshot. A null result leads to a new player
        // being built below.
        currentPlayer = dataSnapshot.c(Player.class);
        Log.d("player dataSnapshot ", " " + currentPlayer);
        if (currentPlayer == null) {
            String playerName;
            // When K0() is true, the stored guest name is reused; if it is empty, a name such as
            // Guest48213 is made from a random number below 100000 and saved. Otherwise the
            // profile name from LudoUtils is used and saved.
            if (user.K0()) {
                playerName = (String) PrefsHelper.get(activity, "KEY_GUEST_NAME");
                if (playerName.equals("")) {
                    playerName = "Guest" + (new Random()).nextInt(100000);
                    PrefsHelper.put(activity, playerName, "KEY_GUEST_NAME");
                }
            } else {
                playerName = LudoUtils.getProfileName(activity, user);
                PrefsHelper.put(activity, playerName, "KEY_GUEST_NAME");
            }
            Player player2 = new Player(
                    playerName,
                    user.J0(),
                    GameResources.countries[0].code);
            PlayerStats stats = new PlayerStats();
            // A new player starts with 10000 coins and a room named roomNo.
            stats.setCoins(10000);
            String countyCode = null;
            // The country comes from the network country ISO code. A missing service, an exception
            // or a blank code falls back to the first entry of GameResources.countries.
            try {
                TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    countyCode = tm.getNetworkCountryIso();
                }
            } catch (Exception e) {
            }
            if (countyCode == null || countyCode.trim().length() == 0) {
                countyCode = GameResources.countries[0].code;
            }
            player2.setCountry(countyCode);
            player2.setPlayerStats(stats);
            OnlineGameRoom gameRoom = new OnlineGameRoom();
            gameRoom.setRoomName("roomNo");
            player2.setOnlineGameRoomName(gameRoom);
            currentPlayer = player2;
            // When K0() is true, the profile dialog opens in update mode, which saves the public
            // info when it opens. Otherwise the public info is saved here.
            if (user.K0()) {
                activity.showProfileDialog(true);
            } else {
                activity.saveFriendPublicInfo(user, currentPlayer);
            }
            activity.findViewById(R.id.signInWaitingCircle).clearAnimation();
            // The new player is passed to k on the same Players ref that produced the snapshot.
            player.k((Object) currentPlayer);
        }
        // Runs for both found and new players, so the stored guest name matches the player's name
        // from here on.
        PrefsHelper.put(activity, currentPlayer.getPlayerName(), "KEY_GUEST_NAME");
        Log.d("friends666", "friends6666");
        Log.d("player data ", currentPlayer.getPlayerName() + "  " + currentPlayer.getPlayerStats().getCoins());
        activity.refreshProfileViews();
        activity.findViewById(R.id.signInLayoutHolder).setVisibility(View.GONE);
        activity.findViewById(R.id.mainActivityContentHolder).setVisibility(View.VISIBLE);

        activity.headerView.a();
        activity.signInHeaderView.b();
        // Each of the four listeners is passed to f before a new one replaces it, so a repeat call
        // leaves one listener per path rather than two.
        if (activity.friendsListRef != null && activity.friendsListListener != null) {
            activity.friendsListRef.f(activity.friendsListListener);
        }
        // Both paths sit under Friendship/<playerId>: FriendsList goes to FriendsListener and
        // FriendInvite goes to RoomListListener.
        activity.friendsListRef = k_2.a().c("Friendship").h(currentPlayer.getPlayerId()).h("FriendsList");
        Log.d("friends1100001", "friends11000001");
        activity.friendsListListener = new FriendsListener(activity);
        activity.friendsListRef.c(activity.friendsListListener);

        if (activity.friendInviteRef != null && activity.friendInviteListener != null) {
            activity.friendInviteRef.f(activity.friendInviteListener);
        }
        activity.friendInviteRef = k_2.a().c("Friendship").h(currentPlayer.getPlayerId()).h("FriendInvite");
        activity.friendInviteListener = new RoomListListener(activity);
        activity.friendInviteRef.c(activity.friendInviteListener);

        // Fetch the messaging token, from the token store if present, otherwise on the messaging executor
        com.google.firebase.messaging.a_2 messagingStore = FirebaseMessaging.n;
        FirebaseMessaging firebaseMessaging;
        // getInstance is called while holding the FirebaseMessaging class lock. Both branches
        // below end in one Task, which FcmTokenListener receives.
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(k9.e_2.e());
        }
        hb.a_2 fcmTokenStore = firebaseMessaging.b;
        Task tokenTask;
        if (fcmTokenStore != null) {
            tokenTask = fcmTokenStore.b();
        } else {
            TaskCompletionSource tokenSource = new TaskCompletionSource<>();
            firebaseMessaging.h.execute(new h_2(2, firebaseMessaging, tokenSource));
            tokenTask = tokenSource.getTask();
        }
        tokenTask.addOnCompleteListener(new FcmTokenListener(activity));

        if (activity.serverOffsetRef != null && activity.serverOffsetListener != null) {
            activity.serverOffsetRef.f(activity.serverOffsetListener);
        }
        // The server time offset and VersionInfo paths follow the same pattern of handing back the
        // old listener and then registering a new one that holds the activity.
        activity.serverOffsetRef = k_2.a().c(".info/serverTimeOffset");
        activity.serverOffsetListener = new MainServerTimeListener(activity);
        activity.serverOffsetRef.c(activity.serverOffsetListener);

        if (activity.versionRef != null && activity.versionListener != null) {
            activity.versionRef.f(activity.versionListener);
        }
        Log.d("manageVersion", "manageVersion");
        activity.versionRef = k_2.a().c("VersionInfo");
        activity.versionListener = new VersionInfoListener(activity);
        activity.versionRef.c(activity.versionListener);
    }

    public static void onPlayerLoadFailed(LudoMainActivity activity, String err) {
        if (activity.isFinishing() && activity.isDestroyed()) {
            return;
        }
        // Shows the error in a toast and switches to the main content anyway, stopping the waiting
        // spinner, so the screen is not left on the sign-in layout.
        Log.d("friends55", "friends_error " + err);
        Toast.makeText(activity, "Unable to load Player data. Please connect to internet and restart the app. " + err, Toast.LENGTH_LONG).show();
        activity.findViewById(R.id.signInLayoutHolder).setVisibility(View.GONE);
        activity.findViewById(R.id.mainActivityContentHolder).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.signInWaitingCircle).clearAnimation();
    }

    public void showFriendList(View view) {
        // Opens on the challenges tab, filled from roomsMap. Each tab rebuilds its array from the
        // map at tap time, so changes to the map show only when a tab is tapped again.
        soundManager.playClick(this);
        final Dialog friendDialog = new Dialog(LudoMainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LudoUtils.applyLocaleToDialog(friendDialog);
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.friend_list_dialog, null);
        friendDialog.setContentView(promptsView);

        View starPlus = friendDialog.findViewById(R.id.btnClose);

        starPlus.setOnClickListener(v -> friendDialog.dismiss());

        LinearLayout tabChallengeLayout = (LinearLayout) friendDialog.findViewById(R.id.challengesTab);
        LinearLayout tabFriendLayout = (LinearLayout) friendDialog.findViewById(R.id.friendTab);
        LinearLayout tabFriendRequestLayout = (LinearLayout) friendDialog.findViewById(R.id.friendRequestTab);
        TextView challengesTabTextView = friendDialog.findViewById(R.id.challengesTabTextView);
        TextView friendsTabTextView = friendDialog.findViewById(R.id.friendsTabTextView);
        TextView requestTabTextView = friendDialog.findViewById(R.id.requestTabTextView);
        final ListView friendListView = (ListView) friendDialog.findViewById(R.id.friendListView);
        final TextView emptyText = (TextView) friendDialog.findViewById(R.id.emptyText);
        emptyText.setText(R.string.no_challenges);
        LinearLayout emptyViewForList = (LinearLayout) friendDialog.findViewById(R.id.emptyViewForList);
        friendListView.setEmptyView(emptyViewForList);

        tabFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Collection<MyFriends> friendValues = friendsMap.values();
                MyFriends[] existingFriendsArray = new MyFriends[friendValues.size()];
                friendValues.toArray(existingFriendsArray);
                // The friends tab is filtered by LudoUtils.filterAcceptedFriends. The same array
                // is passed twice to the adapter.
                MyFriends[] acceptedFriends = LudoUtils.filterAcceptedFriends(existingFriendsArray);
                friendListView.setAdapter(new FriendsListAdapter(LudoMainActivity.this, LudoMainActivity.this, acceptedFriends, acceptedFriends, friendDialog));
                emptyText.setText(R.string.no_friends);
                // The chosen tab gets tab_selected and black text, and the other two get
                // tab_normal and white text; all three handlers use this scheme.
                tabFriendLayout.setBackgroundResource(R.drawable.tab_selected);
                tabChallengeLayout.setBackgroundResource(R.drawable.tab_normal);
                tabFriendRequestLayout.setBackgroundResource(R.drawable.tab_normal);
                friendsTabTextView.setTextColor(Color.BLACK);
                challengesTabTextView.setTextColor(Color.WHITE);
                requestTabTextView.setTextColor(Color.WHITE);
            }
        });

        tabFriendRequestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Collection<MyFriends> friendValues = friendsMap.values();
                int mapSize = friendValues.size();
                MyFriends[] existingFriendsArray = new MyFriends[mapSize];
                friendValues.toArray(existingFriendsArray);
                Vector<MyFriends> requestFriendVector = new Vector<>();
                // Keeps every entry whose status is not 1. Example: statuses 1, 0 and 2 put two
                // entries on the requests tab.
                for (int i = 0; i < mapSize; i++) {
                    MyFriends existingFriend = existingFriendsArray[i];
                    // 1 marks an accepted friendship
                    if (existingFriend.getFriendshipStatus() != 1) {
                        requestFriendVector.add(existingFriend);
                    }
                }
                MyFriends[] requestFriends = new MyFriends[requestFriendVector.size()];
                for (int i = 0; i < requestFriendVector.size(); i++) {
                    requestFriends[i] = requestFriendVector.get(i);
                }
                friendListView.setAdapter(new FriendsListAdapter(LudoMainActivity.this, LudoMainActivity.this, requestFriends, requestFriends, friendDialog));
                emptyText.setText(R.string.no_requests);
                tabFriendRequestLayout.setBackgroundResource(R.drawable.tab_selected);
                tabFriendLayout.setBackgroundResource(R.drawable.tab_normal);
                tabChallengeLayout.setBackgroundResource(R.drawable.tab_normal);
                requestTabTextView.setTextColor(Color.BLACK);
                friendsTabTextView.setTextColor(Color.WHITE);
                challengesTabTextView.setTextColor(Color.WHITE);
            }
        });

        tabChallengeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Collection<RoomToJoin> roomValues = roomsMap.values();
                RoomToJoin[] roomsArray = new RoomToJoin[roomValues.size()];
                roomValues.toArray(roomsArray);
                // The challenges tab and the initial fill below both pass roomsRefreshTime
                // alongside the array.
                friendListView.setAdapter(new RoomJoinAdapter(LudoMainActivity.this, LudoMainActivity.this, roomsArray, roomsRefreshTime, roomsArray, friendDialog));
                emptyText.setText(R.string.no_challenges);
                tabChallengeLayout.setBackgroundResource(R.drawable.tab_selected);
                tabFriendRequestLayout.setBackgroundResource(R.drawable.tab_normal);
                tabFriendLayout.setBackgroundResource(R.drawable.tab_normal);
                challengesTabTextView.setTextColor(Color.BLACK);
                requestTabTextView.setTextColor(Color.WHITE);
                friendsTabTextView.setTextColor(Color.WHITE);
            }
        });

        Collection<RoomToJoin> roomValues = roomsMap.values();
        RoomToJoin[] roomsArray = new RoomToJoin[roomValues.size()];
        roomValues.toArray(roomsArray);

        friendListView.setAdapter(new RoomJoinAdapter(LudoMainActivity.this, LudoMainActivity.this, roomsArray, roomsRefreshTime, roomsArray, friendDialog));
        friendDialog.show();
    }


    public final void setupFacebookLogin(LoginButton loginButton, final Dialog profileDialog) {
        // Creates a fresh callback manager and registers one login callback on it for this button.
        // On success the optional profile dialog is dismissed and the access token's x becomes the
        // credential; cancel does nothing and errors are only logged.
        callbackManager = new x3.d_2();

        loginButton.setPermissions("email", "public_profile");
        x3.d_2 manager = callbackManager;
        r_2 facebookCallback = new r_2<h4.d0_2>() {
            @Override
            public void onSuccess(h4.d0_2 loginResult) {
                if (profileDialog != null) {
                    profileDialog.dismiss();
                }
                // As with Google: link the Facebook credential to the current user, or sign in with it.
                t9.c_2 credential = new t9.c_2(loginResult.accessToken.x);
                n_2 user = firebaseAuth.f;
                (user != null ? FirebaseAuth.getInstance(user.L0()).h(user, credential) : firebaseAuth.c(credential))
                        .addOnCompleteListener(LudoMainActivity.this, new FacebookCredentialListener(LudoMainActivity.this, loginResult.accessToken));
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(x3.h_2 exception) {
                Log.d("facebooklog", "facebook:onError", exception);
            }
        };

        // Callback registration
        h4.b0 loginManager = loginButton.L.getValue();
        // The callback is stored in the manager's map under the Login request code, which
        // onActivityResult reaches through callbackManager.a. The button adopts the manager only
        // if it has none. A button already holding a different manager just logs the warning and
        // keeps the old one.
        int requestCode = x3.d_2.c_2.Login.c();
        h4.a0_2 loginCallback = new h4.a0_2(loginManager, facebookCallback);
        manager.a.put(requestCode, loginCallback);
        i3.n_2 registeredManager = loginButton.P;
        if (registeredManager == null) {
            loginButton.P = manager;
        } else if (registeredManager != manager) {
            Log.w(LoginButton.R,
                    "You're registering a callback on the one Facebook login button with two different callback managers. It's almost wrong and may cause unexpected results. Only the first callback manager will be used for handling activity result with androidx.");
        }
    }

    public void signOut(View view) {
        // Calls d() on the auth instance, then returns to the sign-in layout with the buttons
        // shown.
        firebaseAuth.d();
        updateSignInState(null, false);
    }

    public void createGameRoom(View view) {
        // Same version gate as playOnline, followed by the create-or-join dialog with no
        // preselected friends.
        if (10 < versionInfo.getMinSupportedVersionCode()) {
            showUpdateDialog(true);
        } else {
            showCreateOrJoinDialog(null);
        }
    }

    public final void joinInvitedRoom(String roomName, String friendFirebaseId) {
        // Opens CreateRoomActivity in join mode for roomName with 53435, so the post-game sync
        // runs on return.
        Intent gameRoomIntent = new Intent(this, CreateRoomActivity.class);
        gameRoomIntent.putExtra("createOrJoin", false);
        gameRoomIntent.putExtra("friendsList", friendsMap);
        gameRoomIntent.putExtra("roomToJoin", roomName);
        startActivityForResult(gameRoomIntent, 53435);

        // When an inviting friend's id is given, null is written with k at
        // Friendship/<id>/FriendInvite/<friendId>. The id is currentPlayer's when a player is
        // loaded, else the user's J0(); with neither, the write is skipped.
        if (friendFirebaseId != null) {
            n_2 user = FirebaseAuth.getInstance().f;
            i_2 currentRoomsToJoin;
            if (currentPlayer != null) {
                currentRoomsToJoin =
                        k_2.a().c("Friendship").h(currentPlayer.getPlayerId());
            } else if (user != null) {
                currentRoomsToJoin =
                        k_2.a().c("Friendship").h(user.J0());
            } else return;

            currentRoomsToJoin
                    .h("FriendInvite")
                    .h(friendFirebaseId)
                    .k(null);
        }
    }

    public final void showLoginFailDialog() {
        Dialog dialog = new Dialog(LudoMainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        LudoUtils.applyLocaleToDialog(dialog);
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.login_fail_offline_play_dialog, null);
        dialog.setContentView(promptsView);
        // When the sign-in layout is already hidden, the message changes to login_again. The retry
        // button brings the sign-in layout back only in that case, then closes the dialog.
        if (findViewById(R.id.signInLayoutHolder).getVisibility() != View.VISIBLE) {
            TextView tvNotLogIn = (TextView) dialog.findViewById(R.id.textViewNotLogin);
            tvNotLogIn.setText(R.string.login_again);
        }
        dialog.findViewById(R.id.btnPlayOfflineAfterLoginFail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startOfflineAfterLoginFail(null);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnTryLoginAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (findViewById(R.id.signInLayoutHolder).getVisibility() != View.VISIBLE) {
                    findViewById(R.id.signInLayoutHolder).setVisibility(View.VISIBLE);
                    findViewById(R.id.mainActivityContentHolder).setVisibility(View.GONE);
                    headerView.b();
                    signInHeaderView.a();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void refreshProfileViews() {
        // Reads a pending room invite from the current intent and blanks the room name before
        // joining. Later calls, including every onResume, then find an empty name and do not join
        // again. Example: extras with room abc join abc once, and the next call finds "" and
        // skips.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String roomName = bundle.getString("onlineGameRoomName");
            String friendFirebaseId = bundle.getString("onlineGameInviteFriendId");

            Intent intent = getIntent();
            intent.putExtra("onlineGameRoomName", "");
            setIntent(intent);
            Log.d("LudoPunchNotifNew", "Extra:" + roomName);

            if (roomName != null && roomName.length() > 0) {
                joinInvitedRoom(roomName, friendFirebaseId);
            }
        }

        n_2 user = FirebaseAuth.getInstance().f;
        ProfileImageView profileImageView = (ProfileImageView) findViewById(R.id.profileImageView);
        // A user whose K0() is false and who has a photo URI sees that photo; everyone else gets
        // the stored guest image index looked up in GameResources.profileImages.
        if (user != null && !user.K0() && LudoUtils.getProfilePhotoUri(this, user) != null) {
            profileImageView.setProfileUri(LudoUtils.getProfilePhotoUri(this, user));
        } else {
            int imageSelect = (Integer) PrefsHelper.get(this, "KEY_GUEST_PROFILE_IMAGE");
            profileImageView.profileId = GameResources.profileImages[imageSelect];
            profileImageView.profileUri = null;
            profileImageView.loadProfileImage();
        }
        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProfileDialog(false);
            }
        });
        // Requires currentPlayer to be non-null. Every caller in this class reaches this point
        // only once the player is set.
        TextView coinTextView = (TextView) findViewById(R.id.coinTextView);
        coinTextView.setText("" + currentPlayer.getPlayerStats().getCoins());
        TextView playerName = (TextView) findViewById(R.id.playerName);
        playerName.setText(currentPlayer.getPlayerName());
    }

    public static void showInfoPopup(final LudoMainActivity activity, ImageView anchor, boolean isCreate) {
        // The popup is placed above the anchor with create or join text, depending on isCreate.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popupView = inflater.inflate(R.layout.info_popup_dialog, null);

        PopupWindow popup = new PopupWindow(activity);
        popup.setContentView(popupView);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView infoText = (TextView) popupView.findViewById(R.id.infoText);
        infoText.setText(isCreate ? R.string.create_info_text : R.string.join_info_text);

        // measure(0, 0) measures with an unspecified size, so the popup's natural height is known
        // before it is shown.
        popupView.measure(0, 0);
        popupView.setOnClickListener(new PopupDismissListener(popup));
        popup.setOutsideTouchable(true);
        // The y offset moves the popup up by the anchor's height plus its own, putting its bottom
        // at the anchor's top. Example: an anchor of 120 px and a popup of 300 px give -420. A tap
        // on the popup or outside it closes it.
        popup.showAsDropDown(anchor, 0, -anchor.getHeight() - popupView.getMeasuredHeight());
    }

    public final void showUpdateDialog(boolean compulsory) {
        final Dialog updateDialog = new Dialog(LudoMainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        LudoUtils.applyLocaleToDialog(updateDialog);
        LayoutInflater li = LayoutInflater.from(LudoMainActivity.this);
        View promptsView = li.inflate(R.layout.update_available_dialog, null);
        updateDialog.setContentView(promptsView);
        // Compulsory mode only swaps the text. Both modes can be closed with Later, and Update
        // opens the store listing before closing.
        if (compulsory) {
            TextView updateInstruction = (TextView) updateDialog.findViewById(R.id.updateWhatsNew);
            updateInstruction.setText("You are using an older version of the app.\n" +
                    "To use this feature please update to the latest version of the app.");

        }
        updateDialog.findViewById(R.id.btnUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LudoUtils.openStoreListing(LudoMainActivity.this, true);
                updateDialog.dismiss();
            }
        });
        updateDialog.findViewById(R.id.btnLater).setOnClickListener(v -> updateDialog.dismiss());
        updateDialog.show();
    }

    @Override
    public final void onPause() {
        // Calls b on both headers, pauses music if bound, and clears resumed, which
        // musicConnection reads.
        super.onPause();

        if (headerView != null) {
            headerView.b();
        }
        if (signInHeaderView != null) {
            signInHeaderView.b();
        }
        if (bgMusicService != null) {
            bgMusicService.pauseMusic();
        }
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the header of the visible layout gets a. The profile views refresh only when a
        // player is loaded.
        if (headerView != null && findViewById(R.id.mainActivityContentHolder).getVisibility() == View.VISIBLE) {
            headerView.a();
        }
        if (signInHeaderView != null && findViewById(R.id.signInLayoutHolder).getVisibility() == View.VISIBLE) {
            signInHeaderView.a();
        }
        if (currentPlayer != null) {
            refreshProfileViews();
        }
        if (bgMusicService != null) {
            bgMusicService.resumeMusicIfEnabled(LudoMainActivity.this);
        }
        resumed = true;
        // The optional update prompt shows once per instance when the latest version code is above
        // 10, for example 11.
        if (10 < versionInfo.getLatestVersionCode() && !updatePromptShown) {
            showUpdateDialog(false);
            updatePromptShown = true;
        }
    }

    public final void changeLanguage(Locale locale) {
        // Stores the language and country, then calls recreate. This runs onDestroy and then
        // onCreate, where LudoUtils.applyLocale runs again before the layout is inflated.
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        Log.d("Language", "updateLocaleDataFor:  putting these into Preference : " + lang + "  -- " + country);
        PrefsHelper.put(this, lang, "KEY_LANGUAGE");
        PrefsHelper.put(this, country, "KEY_COUNTRY");
        recreate();
    }

    public final void showProfileDialog(final boolean toUpdateProfile) {
        // toUpdateProfile true opens straight into edit mode and saves public info at once; false
        // shows the stats first. Needs a value in firebaseAuth.f and a loaded player, checked in
        // that order.
        soundManager.playClick(this);
        if (firebaseAuth.f == null) {
            showLoginFailDialog();
            return;
        } else if (currentPlayer == null) {
            Toast.makeText(LudoMainActivity.this, R.string.internet_connection_failed, Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog profileDialog = new Dialog(LudoMainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        LudoUtils.applyLocaleToDialog(profileDialog);
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.profile_details_dialog, null);
        profileDialog.setContentView(promptsView);

        Spinner countrySpinner = profileDialog.findViewById(R.id.countrySpinner);
        countrySpinner.setAdapter(new CountryPickerAdapter(this, GameResources.countries));
        if (currentPlayer != null) {
            // Selects the first of the first 203 country entries whose code or alpha3Code matches
            // the stored country, ignoring case and surrounding spaces. With no match the spinner
            // keeps its first entry.
            for (int i = 0; i < 203; i++) {
                if (GameResources.countries[i].code.equalsIgnoreCase(currentPlayer.getCountry().trim()) ||
                        GameResources.countries[i].alpha3Code.equalsIgnoreCase(currentPlayer.getCountry().trim())) {
                    countrySpinner.setSelection(i);
                    break;
                }
            }
        }

        final n_2 user = FirebaseAuth.getInstance().f;
        // For a user whose K0() is false, the sign-in buttons are hidden and each sign-out button
        // shows only for a matching U() value. The Facebook one also needs i3.a_2.c_2.b() to be
        // non-null.
        if (user != null && !user.K0()) {
            profileDialog.findViewById(R.id.btnLudoGoogleSignIn).setVisibility(View.GONE);
            profileDialog.findViewById(R.id.facebook_login_button).setVisibility(View.GONE);
            profileDialog.findViewById(R.id.signOutLayoutHolderProfileDialog).setVisibility(View.VISIBLE);
            profileDialog.findViewById(R.id.btnLudoGoogleSignOut).setVisibility(View.GONE);
            profileDialog.findViewById(R.id.facebookLogout).setVisibility(View.GONE);
            for (t9.y_2 profile : user.H0()) {
                if (profile.U().equals("google.com")) {
                    profileDialog.findViewById(R.id.btnLudoGoogleSignOut).setVisibility(View.VISIBLE);
                }
                if ("facebook.com".equals(profile.U())) {
                    Date accessTokenDate = i3.a_2.E;
                    if (i3.a_2.c_2.b() != null) {

                        Log.d("facebookPhotoUrl", String.valueOf(profile.o()));
                        profileDialog.findViewById(R.id.facebookLogout).setVisibility(View.VISIBLE);
                    }
                }
            }
            profileDialog.findViewById(R.id.btnLudoGoogleSignOut).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (t9.y_2 profile : user.H0()) {
                        if (profile.U().equals("google.com")) {
                            // Google sign-out first calls d() on the sign-in client. Only after
                            // that succeeds does it call FirebaseAuth's d() and return to the
                            // sign-in layout.
                            if (googleSignInClient != null) {
                                googleSignInClient.d().addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        FirebaseAuth.getInstance().d();
                                        profileDialog.dismiss();
                                        findViewById(R.id.signInLayoutHolder).setVisibility(View.VISIBLE);
                                        findViewById(R.id.mainActivityContentHolder).setVisibility(View.GONE);
                                        headerView.b();
                                        signInHeaderView.a();
                                        updateSignInState(null, false);
                                    }
                                });
                            }
                        }
                    }
                }
            });
            profileDialog.findViewById(R.id.facebookLogout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (t9.y_2 profile : user.H0()) {
                        if ("facebook.com".equals(profile.U())) {
                            // The Facebook path calls e() on the login manager and FirebaseAuth's
                            // d() only when i3.a_2.d() is non-null.
                            if (i3.a_2.d() != null) {
                                h4.b0.j.a().e();
                                FirebaseAuth.getInstance().d();
                                profileDialog.dismiss();
                                updateSignInState(null, false);
                            }
                        }
                    }
                }
            });
        } else {
            // With no user, or a user whose K0() is true, the dialog offers Google sign-in, which
            // dismisses the dialog after starting. Its own Facebook button dismisses the dialog on
            // success.
            profileDialog.findViewById(R.id.signOutLayoutHolderProfileDialog).setVisibility(View.GONE);
            profileDialog.findViewById(R.id.btnLudoGoogleSignIn).setVisibility(View.VISIBLE);
            profileDialog.findViewById(R.id.btnLudoGoogleSignIn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    signInGoogle(null);
                    (profileDialog).dismiss();
                }
            });
            LoginButton loginButton = (LoginButton) profileDialog.findViewById(R.id.facebook_login_button);
            loginButton.setVisibility(View.VISIBLE);
            setupFacebookLogin(loginButton, profileDialog);
        }

        final ProfileImageView profileImageView = (ProfileImageView) profileDialog.findViewById(R.id.profileImageView);
        profileImageView.setViewSize(LudoUtils.dpToPx(this, 100.0f));
        profileImageView.setEdit(true);

        // Unlike refreshProfileViews, any user with a photo URI sees it here, whatever K0()
        // returns.
        if (user != null && LudoUtils.getProfilePhotoUri(this, user) != null) {
            profileImageView.setProfileUri(LudoUtils.getProfilePhotoUri(this, user));
        } else {
            int imageSelect = (Integer) PrefsHelper.get(this, "KEY_GUEST_PROFILE_IMAGE");
            profileImageView.setProfileId(GameResources.profileImages[imageSelect]);
        }
        final EditText nameEdit = (EditText) profileDialog.findViewById(R.id.profileNameEditTextView);

        if (!toUpdateProfile) {
            if (currentPlayer != null && currentPlayer.getPlayerStats() != null) {
                TextView tvCoins = (TextView) profileDialog.findViewById(R.id.coinProfileTextView);
                tvCoins.setText("" + currentPlayer.getPlayerStats().getCoins());
                TextView tvWonCount = (TextView) profileDialog.findViewById(R.id.gamesWon);
                tvWonCount.setText("" + currentPlayer.getPlayerStats().getMatchWon());
                TextView tvPlayedCount = (TextView) profileDialog.findViewById(R.id.gamesPlayed);
                tvPlayedCount.setText("" + currentPlayer.getPlayerStats().getMatchPlayed());
                TextView tvKeyCapturedCount = profileDialog.findViewById(R.id.tvKeyCaptured);
                tvKeyCapturedCount.setText("" + currentPlayer.getPlayerStats().getKeysCaptured());
                TextView tvWonPercentageCount = (TextView) profileDialog.findViewById(R.id.winPercentage);
                // Whole-number win rate by integer division, guarded against zero matches.
                // Example: 7 won of 20 played gives 700 / 20 = 35%, and 2 of 3 gives 66%.
                if (currentPlayer.getPlayerStats().getMatchPlayed() <= 0) {
                    tvWonPercentageCount.setText("0%");
                } else {
                    long wonPercentage = (currentPlayer.getPlayerStats().getMatchWon() * 100) / currentPlayer.getPlayerStats().getMatchPlayed();
                    tvWonPercentageCount.setText(wonPercentage + "%");
                }
                TextView tvName = (TextView) profileDialog.findViewById(R.id.profileName);
                tvName.setText(currentPlayer.getPlayerName());
            }
        }

        // The flag and name come from the trimmed stored country through
        // LudoUtils.findByNameOrCode.
        final NamedValue country = LudoUtils.findByNameOrCode(currentPlayer.getCountry().trim());
        final ImageView countryFlagIV = (ImageView) profileDialog.findViewById(R.id.countryFlagIV);
        countryFlagIV.setImageResource(country.flagResId);
        final TextView countryTextView = (TextView) profileDialog.findViewById(R.id.country);
        countryTextView.setText(country.name);
        nameEdit.setText((String) PrefsHelper.get(this, "KEY_GUEST_NAME"));
        // Tapping the image, the name or the flag switches to edit mode: the save button and edit
        // layout show, the details hide, and setEdit(false) is applied to the image.
        View.OnClickListener imageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundManager.playClick(LudoMainActivity.this);
                profileDialog.findViewById(R.id.profile_save_btn).setVisibility(View.VISIBLE);
                profileDialog.findViewById(R.id.editProfileLayout).setVisibility(View.VISIBLE);
                profileDialog.findViewById(R.id.profileDetails).setVisibility(View.GONE);
                profileImageView.setEdit(false);
            }
        };
        profileImageView.setOnClickListener(imageClickListener);
        profileDialog.findViewById(R.id.playerNameHolder).setOnClickListener(imageClickListener);
        profileDialog.findViewById(R.id.countryFlagHOlder).setOnClickListener(imageClickListener);

        final ProfileImageSelectionView[] imageSelectionViews = new ProfileImageSelectionView[]
                {
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage1),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage2),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage3),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage4),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage5),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage6),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage7),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage8),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage9),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage10),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage11),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage12),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage13),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage14),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage15),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage16),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage17),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage18),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage19),
                        (ProfileImageSelectionView) profileDialog.findViewById(R.id.profileImage20)
                };
        // Each of the twenty views shows profileImages[i] at size 60. Its listener gets the whole
        // array, the view, the preview image and the index.
        for (int i = 0; i < 20; i++) {
            ProfileImageSelectionView view = imageSelectionViews[i];
            final int index = i;
            view.setViewSize(60);
            view.setProfileId(GameResources.profileImages[i]);
            // Marks only the tapped image as selected and previews it
            view.setOnClickListener(new ProfileImageSelectListener(imageSelectionViews, view, profileImageView, index));
        }
        // A stored choice is marked only if one was saved and its index is within 0 to 19.
        if ((Boolean) PrefsHelper.get(this, "KEY_GUEST_PROFILE_IMAGE_SELECTED")) {
            int index = (Integer) PrefsHelper.get(this, "KEY_GUEST_PROFILE_IMAGE");
            if (index >= 0 && index < 20) {
                imageSelectionViews[index].setImageSelected(true);
            }
        }

        ImageView profileSave = (ImageView) profileDialog.findViewById(R.id.profile_save_btn);
        profileSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundManager.playClick(LudoMainActivity.this);
                // Saving needs a non-blank trimmed name, otherwise a toast shows. The first
                // selected image's index is stored; with none selected, the stored image stays as
                // it was.
                String name = nameEdit.getText().toString().trim();
                if (name.length() > 0) {
                    int selectIndex = -1;
                    for (int i = 0; i < imageSelectionViews.length; i++) {
                        if (imageSelectionViews[i].imageSelected) {
                            selectIndex = i;
                            break;
                        }
                    }
                    if (selectIndex >= 0) {
                        PrefsHelper.put(LudoMainActivity.this, selectIndex, "KEY_GUEST_PROFILE_IMAGE");
                        PrefsHelper.put(LudoMainActivity.this, Boolean.TRUE, "KEY_GUEST_PROFILE_IMAGE_SELECTED");
                    }
                    PrefsHelper.put(LudoMainActivity.this, name, "KEY_GUEST_NAME");
                    NamedValue selectedCountry = (NamedValue) countrySpinner.getSelectedItem();
                    // With a player loaded, the name and the spinner's country code are set, the
                    // player is passed to k at Players/<playerId>, and the main views and public
                    // info are refreshed.
                    if (currentPlayer != null) {
                        currentPlayer.setPlayerName(name);
                        currentPlayer.setCountry(selectedCountry.code);
                        k_2.a()
                                .c("Players")
                                .h(currentPlayer.getPlayerId())
                                .k(currentPlayer);
                        refreshProfileViews();
                        saveFriendPublicInfo(user, currentPlayer);
                    }
                    // The dialog's own flag and name update from the spinner choice even when no
                    // player is loaded.
                    countryFlagIV.setImageResource(selectedCountry.flagResId);
                    countryTextView.setText(selectedCountry.name);
                    TextView tvName = (TextView) profileDialog.findViewById(R.id.profileName);
                    tvName.setText(name);
                    // In update mode, saving closes the dialog; otherwise the dialog goes back to
                    // the details view.
                    if (toUpdateProfile) {
                        (profileDialog).dismiss();
                        return;
                    }
                    profileDialog.findViewById(R.id.profile_save_btn).setVisibility(View.GONE);
                    profileDialog.findViewById(R.id.editProfileLayout).setVisibility(View.GONE);
                    profileDialog.findViewById(R.id.profileDetails).setVisibility(View.VISIBLE);
                    profileImageView.setEdit(true);
                    return;
                }
                Toast.makeText(LudoMainActivity.this, R.string.empty_text_msg, Toast.LENGTH_LONG).show();
            }
        });
        // Update mode opens in edit mode and writes public info right away, so it is written even
        // if the user never saves.
        if (toUpdateProfile) {
            profileDialog.findViewById(R.id.profile_save_btn).setVisibility(View.VISIBLE);
            profileDialog.findViewById(R.id.editProfileLayout).setVisibility(View.VISIBLE);
            profileDialog.findViewById(R.id.profileDetails).setVisibility(View.GONE);
            if (currentPlayer != null) {
                saveFriendPublicInfo(user, currentPlayer);
            }
        }
        profileDialog.show();
    }

    public final void saveFriendPublicInfo(n_2 user, Player player) {
        // Writes with k at Friendship/<playerId>/UserPublicInfo a FriendPublicInfo holding the id,
        // the name, the photo URI for the given user and the stored guest image index. The path
        // follows the player id, not the user.
        i_2 addOnlineGameRoom =
                k_2.a().c("Friendship")
                        .h(player.getPlayerId())
                        .h("UserPublicInfo");

        int imageSelect = (Integer) PrefsHelper.get(this, "KEY_GUEST_PROFILE_IMAGE");
        addOnlineGameRoom
                .k((Object) new FriendPublicInfo(player.getPlayerId(), player.getPlayerName(),
                        LudoUtils.getProfilePhotoUri(this, user),
                        imageSelect));
    }
}
