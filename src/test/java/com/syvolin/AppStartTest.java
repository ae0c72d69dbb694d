/*
 * Only the target of the started intent is asserted; the high score text and each player row are
 * printed, with a row's children joined by " | ". The launcher is resolved through the package
 * manager rather than named, so the test follows whatever activity the manifest marks as launcher.
 */
package com.syvolin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.activities.ActivityMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import tictac.com.tictactoe.R;

/**
 * The app's start: launches the manifest's launcher activity as the host would, lets the splash
 * run until the menu opens, and prints what the menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheMenu() throws Exception {
        // The host's part: MediaPlayer.create knows every sound resource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and getComponent below then throws NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // This runs every main-looper task due within two seconds of virtual time. A splash that
        // waited longer would start nothing, leaving next null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMenu.class.getName(), next.getComponent().getClassName());
        // Robolectric records a started intent without creating its activity, so the menu is built
        // here from that intent.
        Activity menu = Robolectric.buildActivity(ActivityMenu.class, next).setup().get();
        System.out.println(((TextView) menu.findViewById(R.id.tv_highScore)).getText());
        for (int id : new int[]{R.id.ll_player1, R.id.ll_player2, R.id.ll_player3}) {
            StringBuilder row = new StringBuilder();
            ViewGroup player = menu.findViewById(id);
            for (int i = 0; i < player.getChildCount(); i++) {
                View child = player.getChildAt(i);
                // Every child is cast to TextView, so a row holding any other view fails with
                // ClassCastException.
                row.append(i == 0 ? "" : " | ").append(((TextView) child).getText());
            }
            System.out.println(row);
        }
    }

}
