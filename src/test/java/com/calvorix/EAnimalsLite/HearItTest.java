/*
 * Checks the listen-and-name game panel that menu item 0 opens, by calling its render and touch
 * methods directly and checking what it draws, speaks and plays. Touches are given as fractions of
 * GV's screen size. Click sounds are read by reaching SoundManager's private static pool by
 * reflection and asking Robolectric's SoundPool shadow which resources were played. clicked()
 * clears that record, so each check sees only the touches since the one before. TextBlock's static
 * text switch is set on before each test, so every test starts with text shown.
 */
package com.calvorix.EAnimalsLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;

import soundManager.SoundManager;
import textManager.TextBlock;

@RunWith(RobolectricTestRunner.class)
public class HearItTest {
	private ActivityController<GameStart> game;
	private GamePanel panel;

	@Before
	public void startHearIt() {
		game = Run.open(GameStart.class, 0);
		// The panel is expected to be the first child of the activity's content view.
		panel = (GamePanel) ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
		TextBlock.setTextOnOff(true);
	}

	private static Canvas screen() {
		return new Canvas(Bitmap.createBitmap(GV.getScreenDisplayX(), GV.getScreenDisplayY(), Bitmap.Config.ARGB_8888));
	}

	/** Renders a frame and gives the animal name that it shows. */
	private String shownName() {
		Canvas canvas = screen();
		panel.render(canvas);
		// The first text drawn in a frame is taken to be the animal's name.
		return shadowOf(canvas).getDrawnTextEvent(0).text;
	}

	/**
	 * x and y are fractions of the screen: 0.5, 0.95 on a 320 by 470 screen would be the point
	 * (160, 446.5).
	 */
	private void touch(double x, double y) {
		panel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				(float) (GV.getScreenDisplayX() * x), (float) (GV.getScreenDisplayY() * y), 0));
	}

	private static ShadowSoundPool sounds() throws Exception {
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(null));
	}

	private static boolean clicked() throws Exception {
		boolean played = sounds().wasResourcePlayed(R.raw.click);
		sounds().clearPlayed();
		return played;
	}

	@Test
	public void greetsAloudAndShowsANamedAnimalCutFromTheSheet() {
		assertEquals("Hello wiz kid", Run.said(Run.engineReady()));

		Canvas canvas = screen();
		panel.render(canvas);
		String name = shadowOf(canvas).getDrawnTextEvent(0).text;
		assertTrue(Run.NAMES.contains(name));
		// The sheet is expected to be drawn at (25,25), scaled to 270 wide and 420 high, from the
		// named sprite's own rect.
		assertTrue(shadowOf(canvas).getDescription().contains(
				"drawable/sprite_sheet at (25,25) with height=420 and width=270 taken from "
						+ SpriteHelper.getSpriteRect(name + ".png")));
	}

	@Test
	public void eachTouchZoneDoesItsAction() throws Exception {
		TextToSpeech tts = Run.engineReady();
		touch(0.5, 0.05); // top: text off
		assertFalse(TextBlock.getTextOnOff());
		touch(0.5, 0.05); // top: text on
		assertTrue(TextBlock.getTextOnOff());
		// Toggling the text switch from the top zone plays no click.
		assertFalse(clicked());

		touch(0.5, 0.95); // bottom centre: click
		assertTrue(clicked());

		touch(0.9, 0.85); // bottom right: say the name
		assertEquals(shownName(), Run.said(tts));
		assertTrue(clicked());

		touch(0.1, 0.85); // bottom left: next animal
		assertTrue(clicked());

		touch(0.5, 0.5); // the animal itself: nothing
		assertFalse(clicked());
	}

	@Test
	public void nextReachesEveryAnimalTheFirstIncluded() {
		Set<String> seen = new HashSet<String>();
		// 200 presses far outnumber the six names. The set must equal NAMES exactly, so no name
		// may be skipped and no other name may be shown.
		for (int i = 0; i < 200; i++) {
			touch(0.1, 0.85);
			seen.add(shownName());
		}
		assertEquals(Run.NAMES, seen);
	}

	@Test
	public void loopRendersEachFrameUntilTheGameEnds() throws Exception {
		final Canvas canvas = screen();
		final int[] frames = { 0 };
		// Each lockCanvas call is counted, and the third call sets the end-of-game flag. The test
		// expects three frames and three drawn texts, so the frame locked when the flag is set is
		// still rendered.
		SurfaceHolder surface = new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				if (++frames[0] == 3) {
					GamePanel.setEndOfGame(true);
				}
				return canvas;
			}
		};
		GameThread thread = new GameThread(surface, panel);
		// The thread goes into the panel's private field, so the panel and this loop refer to the
		// same thread object.
		Field field = GamePanel.class.getDeclaredField("thread");
		field.setAccessible(true);
		field.set(panel, thread);

		thread.setRunning(true);
		// run() is called on the test thread instead of start(), so the loop finishes before the
		// assertions run.
		thread.run();
		assertEquals(3, frames[0]);
		assertEquals(3, shadowOf(canvas).getTextHistoryCount());
		assertTrue(game.get().isFinishing());
	}

	@Test
	public void backEndsTheGameAndTheNextGameStillClicks() throws Exception {
		game.get().onBackPressed();
		assertTrue(GamePanel.getEndGame());
		assertTrue(game.get().isFinishing());

		// A second game in the same test must have its end flag cleared and must still play the
		// click after the first game ended.
		startHearIt();
		assertFalse(GamePanel.getEndGame());
		touch(0.5, 0.95);
		assertTrue(clicked());
	}

	@Test
	public void pauseEndsTheGame() {
		game.pause();
		assertTrue(GamePanel.getEndGame());
		assertTrue(game.get().isFinishing());
	}
}
