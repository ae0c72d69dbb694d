package com.syvolin.views;

import android.view.ViewTreeObserver;

/**
 * Builds the board once the view has its size, then tells the view's globalEventListener that the
 * round can start. It removes itself, so this happens once per view.
 */
class GameViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GameView gameView;

    GameViewLayoutListener(GameView view) {
        gameView = view;
    }

    @Override
    public void onGlobalLayout() {
        if (gameView.getWidth() == 0 || gameView.getHeight() == 0) {
            return;
        }
        gameView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        gameView.createCells();
        if (gameView.globalEventListener != null) {
            gameView.globalEventListener.onReset();
        }
    }
}
