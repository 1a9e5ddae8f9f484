/*
 * Keeps app-wide constants and mutable static settings that other classes share through static
 * getters and setters, with no instance ever needed. The storage paths are built once, when the
 * class loads, from the external storage root plus the directory and file names. Screen size, game
 * mode, help page, target location and text size keep their defaults until some caller sets them.
 * Any reader that runs before the setters sees those defaults. A random helper supplies 1-based
 * values for picking list entries.
 */
package com.calvorix.EAnimalsLite;

import android.os.Environment;

import java.util.Random;

public class GV {

	// "final" == can not be changed (constant)
	public static final String E_MAIL = "author@appstudio.example";
	public static final String COPYRIGHT = "appstudio.example";
	public static final String TAG = "myLog"; // use when writing to Logcat.
	public static final String FS = "/";
	public static final String FILE_NAME = "Blocking";
	public static final String SPRITE_XML_FILE = "sprite_sheet.xml";
	public static final String DIRECTORY = "appstudio";
	public static final String IMAGE_FILE_NAME = "TestSprite";
	public static final String TEMPORARY_IMAGE_NAME = "TemporaryImage";
	public static final String FILE_TYPE = ".jpg";
	/**
	 * Evaluated once at class load as storage root + "/" + "appstudio"; a later change of storage
	 * root is not reflected.
	 */
	public static final String PATH_TO_DIRECTORY = android.os.Environment
			.getExternalStorageDirectory() + FS + DIRECTORY;// full path to
															// directory

	public static final String PATH_TO_FILE = android.os.Environment
			.getExternalStorageDirectory() + FS + DIRECTORY + FS + FILE_NAME
			+ FILE_TYPE;
	// the next two variables define the screen size
	private static int screenDisplayX = 0;
	/**
	 * Both dimensions stay 0 until set, so any rectangle computed from them beforehand is
	 * degenerate.
	 */
	private static int screenDisplayY = 0;
	private static String helpPage = "Help.html";
	private static int gameMode; // game mode
	private static int targetX, targetY;// location of target image
	private static int customTextSize = 48;

	public static int gameSpeed = 20;

	static {
		// Runs once at class load; without it gameMode would start at int default 0.
		gameMode = 1; // default game mode
	}

	// ********** Game Mode **********
	public static int getGameMode() {
		return gameMode;
	}

	public static void setGameMode(int value) {
		gameMode = value;
	}

	// ********** Screen Size **********
	public static int getScreenDisplayX() {
		return screenDisplayX;
	}

	public static void setScreenDisplayX(int value) {
		screenDisplayX = value;
	}

	public static int getScreenDisplayY() {
		return screenDisplayY;
	}

	public static void setScreenDisplayY(int value) {
		screenDisplayY = value;
	}

	// ********** Help Page **********
	public static String getHelpPage() {
		return helpPage;
	}

	public static void setHelpPage(String htmlFileName) {
		helpPage = htmlFileName;
	}

	// ********** Target Location **********
	public static void setTargetLocation(int x, int y) {
		targetX = x;
		targetY = y;
	}

	public static int getTargetX() {
		return targetX;
	}

	public static int getTargetY() {
		return targetY;
	}

	// ********** Custom Text Size **********
	public static int getCustomTextSize() {
		return customTextSize;
	}

	public static void setCustomTextSize(int value) {
		customTextSize = value;
	}

	// ********** Random Number Generator **********
	public static int randomNumber(int maxNumber) {
		// maxNumber must be positive, since nextInt throws for zero or negative bounds;
		// randomNumber(3) returns 1, 2 or 3, using a fresh Random each call.
		return new Random().nextInt(maxNumber) + 1; // values 1..maxNumber
	}

}
