/*
 * Shows the menu: a start view which, once tapped, reveals three opponent entries, each showing a
 * difficulty and its win and loss counts from Preferences. Tapping an entry launches ActivityMain
 * for that opponent. The stats and high score are reread in onResume, so counts written during
 * games appear on return.
 */
package com.syvolin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvolin.model.PlayerName;
import com.syvolin.model.Preferences;
import com.syvolin.views.TextViewFont;

import tictac.com.tictactoe.R;

public class ActivityMenu extends BaseActivity implements View.OnClickListener {
  private View startView;
  private View playerWrapper;
  private TextViewFont highScoreText;
  private View player1View;
  private View player2View;
  private View player3View;

  /**
   * The entry view's id picks the Preferences key prefix and the shown difficulty: ll_player1
   * gives KEY_PLAYER_1 and 25, ll_player2 gives KEY_PLAYER_2 and 50, and ll_player3 gives
   * KEY_PLAYER_3 and 75.
   */
  private void bindPlayerStats(final View view) {
    final TextViewFont difficultyText = view.findViewById(R.id.tv_difficulty);
    final TextViewFont gamesWin = view.findViewById(R.id.tv_gamesWin);
    final TextViewFont gamesLost = view.findViewById(R.id.tv_gamesLost);
    String keyPrefix = null;
    int difficulty = 0;
    if (view.getId() == R.id.ll_player1) {
      keyPrefix = "KEY_PLAYER_1";
      difficulty = 25;
    } else if (view.getId() == R.id.ll_player2) {
      keyPrefix = "KEY_PLAYER_2";
      difficulty = 50;
    } else if (view.getId() == R.id.ll_player3) {
      keyPrefix = "KEY_PLAYER_3";
      difficulty = 75;
    }
    // Counts default to 0 until a finished game stores them under prefix plus suffix, e.g.
    // KEY_PLAYER_1KEY_GAMES_WIN.
    final int gamesWinCount = Preferences.getInstance().getInt(keyPrefix + "KEY_GAMES_WIN", 0);
    final int gamesLostCount = Preferences.getInstance().getInt(keyPrefix + "KEY_GAMES_LOST", 0);
    difficultyText.setText(getString(R.string.Difficulty, difficulty));
    gamesWin.setText(getString(R.string.Games_win, gamesWinCount));
    gamesLost.setText(getString(R.string.Games_lost, gamesLostCount));
  }

  private void refreshHighScore() {
    // The high score defaults to 1, matching the first level.
    final int highScore = Preferences.getInstance().getInt("KEY_HIGHSCORE", 1);
    highScoreText.setText(getString(R.string.Highscore, highScore));
    bindPlayerStats(player1View);
    bindPlayerStats(player2View);
    bindPlayerStats(player3View);
  }

  /**
   * ll_player3 maps to JOHN, which ActivityMain turns into a DefaultOpponent. KEY_FIRST_GAME marks
   * the first round so GameReadyListener skips the interstitial ad; later rounds started by
   * startLevel leave this flag out.
   */
  private void startGameAsPlayer(final int viewId) {
    PlayerName player = null;
    if (viewId == R.id.ll_player1) {
      player = PlayerName.ANDREW;
    } else if (viewId == R.id.ll_player2) {
      player = PlayerName.JENNIFER;
    } else if (viewId == R.id.ll_player3) {
      player = PlayerName.JOHN;
    }
    final Intent intent = new Intent(this, ActivityMain.class);
    final Bundle bundle = new Bundle();
    bundle.putSerializable("KEY_PLAYER", player);
    bundle.putBoolean("KEY_FIRST_GAME", true);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  public void onClick(final View view) {
    switch (view.getId()) {
      case R.id.rl_start:
        // The start view is swapped for the opponent list.
        startView.setVisibility(View.GONE);
        playerWrapper.setVisibility(View.VISIBLE);
        break;
      case R.id.ll_player1:
      case R.id.ll_player2:
      case R.id.ll_player3:
        startGameAsPlayer(view.getId());
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_menu);
    player1View = findViewById(R.id.ll_player1);
    player2View = findViewById(R.id.ll_player2);
    player3View = findViewById(R.id.ll_player3);
    player1View.setOnClickListener(this);
    player2View.setOnClickListener(this);
    player3View.setOnClickListener(this);
    startView = findViewById(R.id.rl_start);
    startView.setOnClickListener(this);
    playerWrapper = findViewById(R.id.ll_playerWrapper);
    highScoreText = findViewById(R.id.tv_highScore);
  }

  @Override
  protected void onResume() {
    super.onResume();
    refreshHighScore();
  }
}
