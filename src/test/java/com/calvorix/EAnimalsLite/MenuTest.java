/*
 * Checks the splash menu: its greeting from the stored user_name, the screen that each list item
 * opens, and the news dialog. Each test expects to begin with no stored name and with the dialog
 * not yet seen.
 */
package com.calvorix.EAnimalsLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Screens in list order, so menu position i must open SCREENS[i].
	 */
	private static final Class<?>[] SCREENS = { GameStart.class, VoiceRecognition.class, TypeIt.class,
			Settings.class, LoadAssetHTML.class };

	@Test
	public void greetsTheStoredNameOrWizard() {
		assertEquals("Hello Wizard", Run.text(Run.menu(), R.id.splashHello));

		RuntimeEnvironment.getApplication().getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
				.edit().putString("user_name", "Ann").commit();
		assertEquals("Hello Ann", Run.text(Run.menu(), R.id.splashHello));
	}

	@Test
	public void eachPickOpensItsScreenWithTheSpriteSheetSet() {
		SplashScreenWithMenu menu = Run.menu();
		ListView list = (ListView) menu.findViewById(R.id.list);
		assertEquals(SCREENS.length, list.getCount());
		assertEquals(menu.getResources().getDisplayMetrics().widthPixels, GV.getScreenDisplayX());
		assertEquals(menu.getResources().getDisplayMetrics().heightPixels, GV.getScreenDisplayY());

		for (int i = 0; i < SCREENS.length; i++) {
			// The sprite bitmap and help page are reset before each pick, so the checks that
			// follow prove that this pick set them.
			SpriteHelper.setSpriteBitmap(null);
			GV.setHelpPage("none");
			assertEquals(SCREENS[i].getName(), Run.pick(menu, i).getComponent().getClassName());
			// Every pick is expected to load the sprite sheet, whose bitmap is 300 pixels wide.
			assertEquals(300, SpriteHelper.getSpriteBitmap().getWidth());
		}
		// The last pick, Help, leaves the help page set to Help.html.
		assertEquals("Help.html", GV.getHelpPage());
	}

	@Test
	public void whatsNewShowsOnTheFirstStartOnly() {
		Run.menu();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals(dialog.getContext().getString(R.string.whatsNew), shadowOf(dialog).getMessage());

		// reset clears the recorded dialog, so the null that follows shows the second start opened
		// no dialog.
		ShadowAlertDialog.reset();
		Run.menu();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
