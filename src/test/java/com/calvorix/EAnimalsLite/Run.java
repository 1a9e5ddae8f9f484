package com.calvorix.EAnimalsLite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Starts screens as a person does, from the menu, and plays the speech engine's part.
 */
final class Run {
	/** The animals of the shipped sprite_sheet.xml, without their extension. */
	static final Set<String> NAMES = new HashSet<String>(
			Arrays.asList("cat", "dog", "cow", "duck", "pig", "horse"));

	static SplashScreenWithMenu menu() {
		return Robolectric.setupActivity(SplashScreenWithMenu.class);
	}

	/** Picks a menu item and gives the Intent that the pick started. */
	static Intent pick(Activity menu, int position) {
		shadowOf((ListView) menu.findViewById(R.id.list)).performItemClick(position);
		return shadowOf(menu).getNextStartedActivity();
	}

	static <T extends Activity> ActivityController<T> open(Class<T> screen, int position) {
		return Robolectric.buildActivity(screen, pick(menu(), position)).setup();
	}

	/** The engine starts with US English usable and calls back the newest TextToSpeech's owner. */
	static TextToSpeech engineReady() {
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return tts;
	}

	static String said(TextToSpeech tts) {
		return shadowOf(tts).getLastSpokenText();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
