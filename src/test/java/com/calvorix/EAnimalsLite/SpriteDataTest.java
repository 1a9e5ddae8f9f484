/*
 * Checks the sprite sheet parsers and the sprite helper. A stream is built from a deliberately
 * truncated document and fed to both parsers. The shipped sprite sheet asset is read for names and
 * rects. Saving a bitmap is tested against a fresh external storage.
 */
package com.calvorix.EAnimalsLite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Android context, assets, bitmaps and external storage on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SpriteDataTest {
	/** Only sprite tags count, in any case; the document breaks after the second one. */
	private static final String BROKEN = "<sheet><SPRITE name=\"a.png\" x=\"1\" y=\"2\" width=\"3\" height=\"4\"/>"
			+ "<frame name=\"b.png\" x=\"5\" y=\"6\" width=\"7\" height=\"8\"/>"
			+ "<sprite name=\"c.png\" x=\"9\" y=\"10\" width=\"11\" height=\"12\"/><sprite name=";

	/**
	 * Each call returns a new stream because a parser consumes the stream it reads.
	 */
	private static InputStream broken() {
		return new ByteArrayInputStream(BROKEN.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void parsersReadSpriteTagsUntilAFault() {
		// The upper-case SPRITE tag counts and the frame tag is skipped; the cut-off tag after
		// c.png raises a parse error, so the list stops at c.png.
		assertEquals(Arrays.asList("a.png", "c.png"), MyXMLtoArrayParser.xmlToArray(broken()));

		HashMap<String, Integer[]> rects = MyXMLtoHashmapParser.xmlToHash(broken());
		// The map is keyed by sprite name, so only the two sprite tags give keys.
		assertEquals(new HashSet<String>(Arrays.asList("a.png", "c.png")), rects.keySet());
		// Values run x, y, width, height, so a.png gives 1, 2, 3, 4.
		assertArrayEquals(new Integer[] { 1, 2, 3, 4 }, rects.get("a.png"));
		assertArrayEquals(new Integer[] { 9, 10, 11, 12 }, rects.get("c.png"));
	}

	@Test
	public void shippedSheetGivesNamesInOrderAndTheirRects() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		List<String> names = MyXMLtoArrayParser.xmlToArray(context.getAssets().open(GV.SPRITE_XML_FILE));
		assertEquals(Arrays.asList("cat.png", "dog.png", "cow.png", "duck.png", "pig.png", "horse.png"), names);

		SpriteHelper.loadSpriteData(context, GV.SPRITE_XML_FILE);
		// Compared as sets, so the order of the helper's keys does not matter.
		assertEquals(new HashSet<String>(names), new HashSet<String>(Arrays.asList(SpriteHelper.getArrayOfKeys())));
		// Rect takes left, top, right, bottom, so dog.png must span 100 to 200 across and 0 to 100
		// down.
		assertEquals(new Rect(100, 0, 200, 100), SpriteHelper.getSpriteRect("dog.png"));

		// Loading a missing file leaves no keys, so data from the previous load is not kept.
		SpriteHelper.loadSpriteData(context, "missing.xml");
		assertEquals(0, SpriteHelper.getArrayOfKeys().length);
	}

	@Test
	public void savedBitmapLandsOnAFreshStorage() {
		File folder = new File(Environment.getExternalStorageDirectory(), "calvorix");
		// The folder must be absent first, so the save call has to create it.
		assertFalse(folder.exists());
		SpriteHelper.saveBitmapToSDcard(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		// A nonzero length shows the JPEG was written with content.
		assertTrue(new File(folder, "TestSprite.jpg").length() > 0);
	}
}
