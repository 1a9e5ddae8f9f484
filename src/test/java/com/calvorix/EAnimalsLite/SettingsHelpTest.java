/*
 * Checks the settings screen (menu item 3), whose list opens a name dialog and both quizzes, and
 * the help screen (menu item 4). enterName opens the dialog, types a name, presses a button, runs
 * the main looper's pending work and then pauses settings. The tests then open a fresh menu and
 * expect it to greet with the saved name, or with the old one after a cancel.
 */
package com.calvorix.EAnimalsLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest {

	/** Your Name: types the name into the dialog and presses the given button, then leaves. */
	private static void enterName(ActivityController<Settings> settings, String name, int button) {
		Run.pick(settings.get(), 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 of the settings list must open a dialog titled "User Name" whose view is an
		// EditText.
		assertEquals("User Name", shadowOf(dialog).getTitle().toString());
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(button).performClick();
		// Idling the main looper runs what the button click posted before the screen is paused.
		shadowOf(Looper.getMainLooper()).idle();
		settings.pause();
	}

	@Test
	public void aNameEnteredGreetsOnTheMenuAndSettingsOpensTheQuizzes() {
		ActivityController<Settings> settings = Run.open(Settings.class, 3);
		assertEquals("Hello Wizard", Run.text(settings.get(), R.id.splashHello));
		// Items 1 and 2 open the quizzes in the same order as the main menu.
		assertEquals(VoiceRecognition.class.getName(), Run.pick(settings.get(), 1).getComponent().getClassName());
		assertEquals(TypeIt.class.getName(), Run.pick(settings.get(), 2).getComponent().getClassName());

		enterName(settings, "Ann", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Hello Ann", Run.text(Run.menu(), R.id.splashHello));
	}

	@Test
	public void cancelKeepsTheOldName() {
		// A first session saves Ann, so the second session can show that cancelling with Bob keeps
		// her.
		enterName(Run.open(Settings.class, 3), "Ann", DialogInterface.BUTTON_POSITIVE);
		ActivityController<Settings> settings = Run.open(Settings.class, 3);
		assertEquals("Hello Ann", Run.text(settings.get(), R.id.splashHello));

		enterName(settings, "Bob", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Hello Ann", Run.text(Run.menu(), R.id.splashHello));
	}

	@Test
	public void helpLoadsItsPageFromTheAssets() throws Exception {
		LoadAssetHTML help = Run.open(LoadAssetHTML.class, 4).get();
		// The page must be loaded through the android_asset file URL.
		assertEquals("file:///android_asset/Help.html",
				shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
		try (InputStream page = help.getAssets().open("Help.html")) {
			// The \A delimiter makes the whole stream one token, so contains searches the full
			// page.
			assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("Type It"));
		}
	}
}
