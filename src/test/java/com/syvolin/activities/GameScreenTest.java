/*
 * Each test reaches ActivityMain either through clicks on ActivityMenu or through an intent
 * carrying the extras the game reads: column count, level score, who moves first and the player.
 * Moves are driven by touch events sent to gameView, while arrange places figures straight onto
 * cells to set up a position. GameState and Preferences are singletons, so figures and counters
 * seen by one helper are the ones the activity uses. Private fields such as the sounds in
 * feedbackPlayer and the line points in gameView are read through ReflectionHelpers.
 */
package com.syvolin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.TextView;

import com.syvolin.game.GameState;
import com.syvolin.model.Controller;
import com.syvolin.model.Figure;
import com.syvolin.model.GameUtils;
import com.syvolin.model.PlayerName;
import com.syvolin.model.Preferences;
import com.syvolin.views.Cell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import tictac.com.tictactoe.R;

/**
 * The game screen as a player reaches it: from the menu, by touches on the cells, with the main
 * looper idled past the short (650 ms) and long (1300 ms) delays.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * Set by each openFromMenu call, so after startLevel it holds the menu of the throwaway first
     * game. One test pauses and resumes it later to read updated counters.
     */
    private ActivityController<ActivityMenu> menu;

    /**
     * Runs before every test, so sound loading in either activity finds media info for every
     * source.
     */
    @Before
    public void hostKnowsTheSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Only Robolectric's virtual clock moves. Real time does not pass, which is why the back-press
     * test sleeps instead.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private ActivityMain openFromMenu(int playerRow) {
        menu = Robolectric.buildActivity(ActivityMenu.class).setup();
        menu.get().findViewById(R.id.rl_start).performClick();
        menu.get().findViewById(playerRow).performClick();
        // The menu's click records an intent rather than opening a screen, so the game is built
        // from that recorded intent.
        return start(shadowOf(menu.get()).getNextStartedActivity());
    }

    private static ActivityMain start(Intent intent) {
        ActivityMain game = Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
        // Runs the tasks posted during setup for the current moment before a test inspects or taps
        // the board.
        idle(1);
        return game;
    }

    /** A launch as startLevel makes it, after the first game has cleared the first-launch flag. */
    private ActivityMain startLevel(int columns, int level, boolean playerStarts) {
        openFromMenu(R.id.ll_player1).finish();
        Bundle extras = new Bundle();
        extras.putInt("KEY_COLUMN_COUNT", columns);
        extras.putInt("KEY_SCORE", level);
        extras.putBoolean("KEY_IS_CURRENT_PLAYER_TO_START", playerStarts);
        // ANDREW carries the key prefix KEY_PLAYER_1, which is why results from these games land
        // under KEY_PLAYER_1 preference keys.
        extras.putSerializable("KEY_PLAYER", PlayerName.ANDREW);
        return start(new Intent().putExtras(extras));
    }

    private static void tap(ActivityMain game, int row, int column) {
        Cell cell = game.gameView.getCells()[row][column];
        // getLeft and getTop are relative to the cell's parent, so this hits the cell's centre
        // only while cells sit directly inside gameView.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The pair goes straight to gameView's dispatch, skipping the rest of the window.
        game.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        game.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lays figures on the board before a move: rows of X for the player, O for the computer. */
    private static void arrange(ActivityMain game, String... rows) {
        // rows.length bounds both loops, so the board must be square and every string at least
        // that long.
        for (int row = 0; row < rows.length; row++) {
            for (int column = 0; column < rows.length; column++) {
                char mark = rows[row].charAt(column);
                if (mark == 'X' || mark == 'O') {
                    Controller owner = mark == 'X' ? Controller.PLAYER : Controller.CPU;
                    // Figures come from getFigureFor, so an X in a layout is the player's figure
                    // whichever one GameState assigned.
                    game.gameView.getCells()[row][column].placeFigure(GameState.getInstance().getFigureFor(owner));
                }
            }
        }
    }

    private static int taken(ActivityMain game, Controller owner) {
        // The figure is looked up at call time, so a later setFigure changes which cells count.
        Figure figure = GameState.getInstance().getFigureFor(owner);
        return GameUtils.findCellsWithFigure(game.gameView.getCells(), figure).size();
    }

    /**
     * Example: winning level 1 on three columns expects four columns and level 2. The extras are
     * returned so the caller can start that level itself.
     */
    private static Bundle assertNextLevel(ActivityMain game, int columns, int level) {
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(game.isFinishing());
        assertEquals(columns, next.getExtras().getInt("KEY_COLUMN_COUNT"));
        assertEquals(level, next.getExtras().getInt("KEY_SCORE"));
        return next.getExtras();
    }

    private static String text(ActivityMain game) {
        return ((TextView) game.findViewById(R.id.tv_level)).getText().toString();
    }

    @Test
    public void aTapIsAnsweredByTheComputerOnAnotherFreeCell() {
        ActivityMain game = openFromMenu(R.id.ll_player1);
        assertEquals("Level 1", text(game));
        assertEquals(3, game.gameView.getCells().length);
        assertEquals("Tap on a cell to start", ShadowToast.getTextOfLatestToast());

        tap(game, 1, 1);
        Figure own = GameState.getInstance().getFigure();
        assertEquals(own, game.gameView.getCells()[1][1].getFigure());
        MediaPlayer sound = ReflectionHelpers.getField(game.feedbackPlayer, own == Figure.X ? "xSound" : "zeroSound");
        assertTrue(sound.isPlaying());
        tap(game, 0, 0);
        // The tap on (0,0) came before the computer answered and was ignored, leaving one player
        // figure.
        assertEquals(1, taken(game, Controller.PLAYER));

        idle(650);
        assertEquals(1, taken(game, Controller.CPU));
        assertEquals(1, taken(game, Controller.PLAYER));
        idle(650);
        // The centre is already taken, so this tap adds nothing, while the free cell tapped next
        // is accepted.
        tap(game, 1, 1);
        assertEquals(1, taken(game, Controller.PLAYER));
        Cell free = GameUtils.getEmptyCells(game.gameView.getCells()).get(0);
        tap(game, free.getRow(), free.getColumn());
        assertEquals(2, taken(game, Controller.PLAYER));
    }

    @Test
    public void aWinnersLineOpensTheNextLevelWithOneMoreColumn() {
        ActivityMain game = openFromMenu(R.id.ll_player1);
        // With ZERO as the player's figure, the win plays the sound of the move once more, on a
        // player that fails, as a device's does, when it is started in a wrong state.
        GameState.getInstance().setFigure(Figure.ZERO);
        MediaPlayer sound = ReflectionHelpers.getField(game.feedbackPlayer, "zeroSound");
        shadowOf(sound).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Tapping (0,2) completes the top row of the player's figure.
        arrange(game, "XX.", "...", "...");
        tap(game, 0, 2);
        idle(650);
        assertEquals("You win", ShadowToast.getTextOfLatestToast());
        assertTrue(sound.isPlaying());
        List<?> line = ReflectionHelpers.getField(game.gameView, "points");
        assertFalse(line.isEmpty());
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(250, shadowOf(vibrator).getMilliseconds());
        // A player win is stored as a game lost under the opponent's prefix, so counters are kept
        // from the computer's side.
        assertEquals(1, Preferences.getInstance().getInt("KEY_PLAYER_1KEY_GAMES_LOST", 0));

        idle(1300);
        // After the 1300 ms delay the next level is level 2 with four columns, and the high score
        // becomes 2.
        ActivityMain level2 = start(new Intent().putExtras(assertNextLevel(game, 4, 2)));
        assertEquals("Level 2", text(level2));
        assertEquals(4, level2.gameView.getCells().length);
        assertEquals(2, Preferences.getInstance().getInt("KEY_HIGHSCORE", 1));

        level2.finish();
        // Pausing and resuming the menu makes it show the updated counters the assertions below
        // expect.
        menu.pause().resume();
        TextView lost = menu.get().findViewById(R.id.ll_player1).findViewById(R.id.tv_gamesLost);
        assertEquals("Games lost: 1", lost.getText().toString());
        assertEquals("High score: 2", ((TextView) menu.get().findViewById(R.id.tv_highScore)).getText().toString());
    }

    @Test
    public void anAntiDiagonalIsStruckFromItsTopRightCellToItsBottomLeftCell() {
        ActivityMain game = openFromMenu(R.id.ll_player1);
        // Tapping (2,0) completes the anti-diagonal (0,2), (1,1), (2,0). The first and last brush
        // points must sit on the end cells in that order.
        arrange(game, "..X", ".X.", "...");
        tap(game, 2, 0);
        idle(650);
        assertEquals("You win", ShadowToast.getTextOfLatestToast());
        List<?> line = ReflectionHelpers.getField(game.gameView, "points");
        assertCentre(game.gameView.getCells()[0][2], line.get(0));
        assertCentre(game.gameView.getCells()[2][0], line.get(line.size() - 1));
    }

    /** The brush point lies within a pixel of the cell's centre. */
    private static void assertCentre(Cell cell, Object point) {
        assertEquals(cell.getLeft() + cell.getWidth() / 2f, ReflectionHelpers.<Float>getField(point, "x"), 1);
        assertEquals(cell.getTop() + cell.getHeight() / 2f, ReflectionHelpers.<Float>getField(point, "y"), 1);
    }

    @Test
    public void theComputersLineSendsThePlayerBackToLevelOne() {
        ActivityMain game = startLevel(3, 2, true);
        // After the tap on (2,2), only (0,2) is free, so the computer's move there completes the
        // top row of O. Two short delays pass before the loss is announced.
        arrange(game, "OO.", "XXO", "OX.");
        tap(game, 2, 2);
        idle(650);
        idle(650);
        assertEquals("You lose", ShadowToast.getTextOfLatestToast());
        // The loss is counted as a win under the player's prefix, mirroring the lost counter in
        // the winning test.
        assertEquals(1, Preferences.getInstance().getInt("KEY_PLAYER_1KEY_GAMES_WIN", 0));
        idle(1300);
        // A loss restarts at level 1 with three columns.
        assertNextLevel(game, 3, 1);
    }

    @Test
    public void aWinOnTheLargestBoardKeepsFiveColumns() {
        ActivityMain game = startLevel(5, 3, true);
        arrange(game, "XX...", ".....", ".....", ".....", ".....");
        tap(game, 0, 2);
        idle(650 + 1300);
        // The level rises from 3 to 4, but the column count stays at 5.
        assertNextLevel(game, 5, 4);
    }

    @Test
    public void aFullBoardWithoutALineReplaysTheSameLevel() {
        ActivityMain game = startLevel(4, 3, true);
        arrange(game, "XOXO", "XOXO", "OXOX", "OXO.");
        // The tap fills the last free cell without a line. A draw needs only one more short delay
        // before the same level and size restart.
        tap(game, 3, 3);
        idle(650);
        assertEquals("Draw game", ShadowToast.getTextOfLatestToast());
        idle(650);
        assertNextLevel(game, 4, 3);
    }

    @Test
    public void whenTheComputerStartsInputWaitsForItsFirstMove() {
        ActivityMain game = startLevel(3, 2, false);
        tap(game, 1, 1);
        // The computer moves first, so a tap before its move places nothing.
        assertEquals(0, taken(game, Controller.PLAYER));
        idle(650);
        assertEquals(1, taken(game, Controller.CPU));
        idle(650);
        Cell free = GameUtils.getEmptyCells(game.gameView.getCells()).get(0);
        tap(game, free.getRow(), free.getColumn());
        assertEquals(1, taken(game, Controller.PLAYER));
    }

    @Test
    public void backTwiceWithinASecondLeavesTheGame() throws InterruptedException {
        ActivityMain game = openFromMenu(R.id.ll_player2);
        game.onBackPressed();
        assertEquals("Press again to quit", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
        // The activity reads the wall clock, which the looper's idling does not move.
        Thread.sleep(1100);
        game.onBackPressed();
        // Three toasts have now been shown, so the late press prompted again instead of quitting.
        assertEquals(3, ShadowToast.shownToastCount());
        assertFalse(game.isFinishing());
        // This press comes within a second of the previous one, so the activity finishes.
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void aGameThatIsGoneReleasesItsSounds() {
        ActivityController<ActivityMain> game =
                Robolectric.buildActivity(ActivityMain.class, openFromMenu(R.id.ll_player2).getIntent()).setup();
        idle(1);
        MediaPlayer sound = ReflectionHelpers.getField(game.get().feedbackPlayer, "xSound");
        game.pause().stop().destroy();
        // END is the MediaPlayer state after release, so destroying the activity released this
        // sound.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void aLoadedInterstitialIsShownUnlessTheGameIsGone() {
        ActivityMain game = openFromMenu(R.id.ll_player3);
        game.loadInterstitialAd();
        idle(1);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        // The log is cleared so that only entries from the second activity are counted.
        ShadowLog.clear();
        ActivityController<ActivityMain> second =
                Robolectric.buildActivity(ActivityMain.class, game.getIntent()).setup();
        idle(1);
        second.get().loadInterstitialAd();
        // Destroying the activity before the looper idles means the loaded ad must not be shown,
        // so no log entry appears.
        second.pause().stop().destroy();
        idle(1);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

}
