/*
 * Runs one round on a board whose column count, starting side, level and opponent come from intent
 * extras. onCreate resets the shared GameState and applies the extras in setupGame. The view's
 * ready callback later calls startGame, which picks the figure and builds the sound player and the
 * opponent. Each round ends in startLevel, which relaunches this activity with new extras and
 * finishes the current one.
 */
package com.syvolin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syvolin.opponents.AndrewOpponent;
import com.syvolin.opponents.DefaultOpponent;
import com.syvolin.opponents.JenniferOpponent;
import com.syvolin.opponents.Opponent;
import com.syvolin.game.FeedbackPlayer;
import com.syvolin.game.GameListener;
import com.syvolin.game.GameState;
import com.syvolin.game.PrimaryValueHolder;
import com.syvolin.game.SecondaryValueHolder;
import com.syvolin.model.Controller;
import com.syvolin.model.Figure;
import com.syvolin.model.GameUtils;
import com.syvolin.model.PlayerName;
import com.syvolin.model.Preferences;
import com.syvolin.views.GameView;

import tictac.com.tictactoe.R;

public class ActivityMain extends BaseActivity {
  /**
   * These fields are package-private so the listener and runnable classes in this package can
   * drive the board, sounds, ads, opponent and level.
   */
  GameView gameView;
  private GameListener gameListener = new MainGameListener(this);
  FeedbackPlayer feedbackPlayer;
  InterstitialAd interstitialAd;
  Opponent opponent;
  private PrimaryValueHolder playerScore;
  private SecondaryValueHolder cpuScore;
  private TextView levelText;
  int level;
  private long lastBackPressTime;

  /**
   * KEY_IS_CURRENT_PLAYER_TO_START is true when the turn player is not PLAYER, so a round the CPU
   * won lets the player open the next one. The opponent's name is passed on so the same opponent
   * stays.
   */
  final void startLevel(final int numberOfColumns, final int score) {
    final Controller turnPlayer = GameState.getInstance().getTurnPlayer();
    final Intent intent = new Intent(this, ActivityMain.class);
    final Bundle bundle = new Bundle();
    bundle.putInt("KEY_COLUMN_COUNT", numberOfColumns);
    bundle.putBoolean("KEY_IS_CURRENT_PLAYER_TO_START", turnPlayer != Controller.PLAYER);
    bundle.putInt("KEY_SCORE", score);
    bundle.putSerializable("KEY_PLAYER", opponent.getPlayerName());
    intent.putExtras(bundle);
    startActivity(intent);
    finish();
  }

  final void loadInterstitialAd() {
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
    final AdRequest adRequest = new AdRequest.Builder().build();
    interstitialAd.setAdListener(new AdLoadListener(this));
    interstitialAd.loadAd(adRequest);
  }

  /**
   * Called from GameReadyListener once the view is ready. An even random number gives the player
   * ZERO and an odd one gives X.
   */
  final void startGame() {
    final Figure ownFigure = GameUtils.randomInt(0, 10) % 2 == 0 ? Figure.ZERO : Figure.X;
    GameState.getInstance().setFigure(ownFigure);
    gameView.setGameListener(gameListener);
    feedbackPlayer = new FeedbackPlayer();
    feedbackPlayer.initialize(this);
    opponent = createOpponent();
  }

  /**
   * With no extras the board has 3 columns, the level is 1 and the player starts. With extras, the
   * player starts whenever KEY_FIRST_LAUNCH is still true; otherwise the passed flag decides, or a
   * random choice if the flag is absent.
   */
  private void setupGame() {
    int numberOfColumns = 3;
    playerScore = new PrimaryValueHolder();
    cpuScore = new SecondaryValueHolder();
    level = 1;
    boolean isCurrentPlayerToStart;
    if (getIntent() != null) {
      final Bundle extras = getIntent().getExtras();
      if (extras != null) {
        numberOfColumns = extras.getInt("KEY_COLUMN_COUNT", numberOfColumns);
        gameView.setNumberOfColumns(numberOfColumns);
        playerScore.setValue(extras.getInt("KEY_PLAYER_SCORE", 0));
        cpuScore.setValue(extras.getInt("KEY_CPU_PLAYER_SCORE", 0));
        isCurrentPlayerToStart = Preferences.getInstance().getBoolean("KEY_FIRST_LAUNCH", true)
            || extras.getBoolean(
              "KEY_IS_CURRENT_PLAYER_TO_START", GameUtils.randomBoolean());
        level = extras.getInt("KEY_SCORE", 1);
        // Stores the level as the high score only when it beats the stored value, which defaults
        // to 1.
        if (Preferences.getInstance().getInt("KEY_HIGHSCORE", 1) < level) {
          Preferences.getInstance().putInt("KEY_HIGHSCORE", level);
        }
      } else {
        isCurrentPlayerToStart = true;
      }
    } else {
      isCurrentPlayerToStart = true;
    }
    levelText.setText(getString(R.string.Level, level));
    GameState.getInstance().setTurnCount(numberOfColumns);
    if (isCurrentPlayerToStart) {
      showToast(R.string.Tap_on_a_cell_to_start);
      gameView.unlockInput();
      GameState.getInstance().setTurnPlayer(Controller.PLAYER);
    } else {
      gameView.lockInput();
      GameState.getInstance().setTurnPlayer(Controller.CPU);
      // When the CPU starts, input stays locked and its move is queued on the view to run after
      // the view's pending work.
      gameView.post(new CpuTurnRunnable(this));
    }
  }

  private Opponent createOpponent() {
    // ANDREW and JENNIFER get their own opponents. Any other name, including JOHN or null, gets
    // DefaultOpponent.
    final PlayerName name = (PlayerName) getIntent().getExtras().getSerializable("KEY_PLAYER");
    return name == PlayerName.ANDREW
        ? new AndrewOpponent()
        : (name == PlayerName.JENNIFER ? new JenniferOpponent() : new DefaultOpponent());
  }

  @Override
  public void onBackPressed() {
    // A second press within 1000 ms of the first leaves the activity; otherwise the toast is shown
    // and the timer restarts.
    if (lastBackPressTime == 0 || System.currentTimeMillis() - lastBackPressTime > 1000) {
      showToast(R.string.Press_again_to_quit);
      lastBackPressTime = System.currentTimeMillis();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    gameView = findViewById(R.id.gameView);
    gameView.setOnGlobalEventReadyListener(new GameReadyListener(this));
    levelText = findViewById(R.id.tv_level);
    // GameState is shared across instances, so it is reset before setupGame writes the turn count
    // and turn player.
    GameState.getInstance().reset();
    setupGame();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    opponent.release();
    opponent = null;
    feedbackPlayer.release();
  }
}
