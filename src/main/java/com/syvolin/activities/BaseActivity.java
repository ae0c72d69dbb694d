/*
 * Gives each activity a paused flag, a toast that is skipped while paused, and helpers that post a
 * runnable 650 ms or 1300 ms later.
 */
package com.syvolin.activities;

import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {
  private boolean paused;

  protected void showToast(int stringId) {
    if (!isPaused()) {
      Toast.makeText(this, getString(stringId), Toast.LENGTH_SHORT).show();
    }
  }

  protected void postShortDelayed(Runnable r) {
    new Handler().postDelayed(r, 650L);
  }

  protected boolean isPaused() {
    return paused;
  }

  protected void postLongDelayed(Runnable r) {
    new Handler().postDelayed(r, 1300L);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The flag turns true only here and false again in onResume, so delayed runnables that check
    // it skip their work once the activity is destroyed.
    paused = true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    paused = false;
  }
}
