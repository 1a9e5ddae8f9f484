/*
 * Checks what the background, the text block and the game menu draw on an offscreen Canvas, by
 * reading the canvas shadow's description and text history instead of pixels. GV and TextBlock
 * keep their mode and text switch in static state. Each test therefore sets a 320 by 470 screen
 * first, and then restores game mode 1 with text on, so later tests don't inherit a changed mode.
 */
package com.calvorix.EAnimalsLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import background.GameBackground;
import textManager.GameMenu;
import textManager.TextBlock;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
	private Canvas canvas;

	@Before
	public void screen() {
		// GV's size has to match the bitmap below, because in mode 2 the background is expected to
		// be stretched to exactly height=470 and width=320.
		GV.setScreenDisplayX(320);
		GV.setScreenDisplayY(470);
		canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
	}

	@After
	public void defaultMode() {
		GV.setGameMode(1);
		TextBlock.setTextOnOff(true);
	}

	/**
	 * Always reads the current canvas field, which screen() replaces with a blank one.
	 */
	private ShadowCanvas drawn() {
		return shadowOf(canvas);
	}

	@Test
	public void backgroundIsGreenInModeOneAndItsBitmapOtherwise() {
		Bitmap gold = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
				R.drawable.gold_gradient);
		GameBackground background = new GameBackground(gold, 2);
		background.draw(canvas);
		assertTrue(drawn().getDescription().contains("draw color " + Color.GREEN));

		GV.setGameMode(2);
		// A fresh canvas makes the next description hold only the mode 2 draw, so the earlier
		// "draw color" entry can't be found.
		screen();
		background.draw(canvas);
		assertFalse(drawn().getDescription().contains("draw color"));
		assertTrue(drawn().getDescription().contains("gold_gradient at (0,0) with height=470 and width=320"));
	}

	@Test
	public void textBlockDrawsItsTextWhileOnAndGameOverInMode666() {
		TextBlock text = new TextBlock();
		TextBlock.setCurrentText("cat");
		text.draw(canvas);
		assertEquals(1, drawn().getTextHistoryCount());
		assertEquals("cat", drawn().getDrawnTextEvent(0).text);

		TextBlock.setTextOnOff(false);
		GV.setGameMode(666);
		screen();
		text.draw(canvas);
		assertEquals(1, drawn().getTextHistoryCount());
		assertEquals("Game Over", drawn().getDrawnTextEvent(0).text);
		// Game Over is drawn even with text switched off, and its x of 160 is half of the 320
		// pixel width.
		assertEquals(160f, drawn().getDrawnTextEvent(0).x, 0f);
	}

	@Test
	public void gameMenuDrawsItsLine() {
		new GameMenu().draw(canvas);
		assertEquals("Game menu goes here.", drawn().getDrawnTextEvent(0).text);
	}
}
