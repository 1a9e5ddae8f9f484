/*
 * Checks the two quiz screens, TypeIt (menu item 2) and VoiceRecognition (menu item 1). Each shows
 * one sprite and judges the answer through the text, its colour and speech. Run.engineReady
 * answers the speech engine's init, so the greeting gets spoken. answer() presses the speaker to
 * reveal the name, which the tests then give back as typed or recognised words. The recognizer's
 * part is played by catching the started intent and returning chosen matches through the activity
 * shadow. Two tests also check that destroying the screen shuts the engine down.
 */
package com.calvorix.EAnimalsLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	/** Speaker shows the answer. */
	private static String answer(Activity quiz, int speaker, int text) {
		// The speaker is expected to write the name into the text view and speak it.
		quiz.findViewById(speaker).performClick();
		return Run.text(quiz, text);
	}

	/**
	 * One verdict must agree in three places: the view's text, its colour and the last words
	 * spoken.
	 */
	private static void assertJudged(String said, int color, TextView text, TextToSpeech tts) {
		assertEquals(said, text.getText().toString());
		assertEquals(color, text.getCurrentTextColor());
		assertEquals(said, Run.said(tts));
	}

	private static void type(TypeIt quiz, String word) {
		((EditText) quiz.findViewById(R.id.editText1)).setText(word);
		quiz.findViewById(R.id.btnCheckSpelling).performClick();
	}

	/** Speak starts the recognizer, which gives back these matches. */
	private static void speak(VoiceRecognition quiz, int result, String... matches) {
		quiz.findViewById(R.id.btn_speak).performClick();
		Intent asked = shadowOf(quiz).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
		// Matches are returned under EXTRA_RESULTS in the given order.
		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList(matches)));
		shadowOf(quiz).receiveResult(asked, result, heard);
	}

	@Test
	public void typeItAsksAboutTheSpriteAndJudgesTheSpelling() {
		ActivityController<TypeIt> screen = Run.open(TypeIt.class, 2);
		TypeIt quiz = screen.get();
		TextToSpeech tts = Run.engineReady();
		assertEquals("wiz kid, do you know what this is?", Run.said(tts));

		String name = answer(quiz, R.id.imgBtnSpeakerTypeIt1, R.id.textViewTypeIt1);
		assertEquals(name, Run.said(tts));
		Rect sprite = SpriteHelper.getSpriteRect(name + ".png");
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) quiz.findViewById(R.id.imgViewTypeIt)).getDrawable();
		// The shown bitmap must be cut from the sheet at the sprite's own left, top, width and
		// height, so the picture and the revealed name agree.
		assertTrue(shadowOf(shown.getBitmap()).getDescription().endsWith("sprite_sheet at (" + sprite.left + ","
				+ sprite.top + ") with width " + sprite.width() + " and height " + sprite.height()));

		TextView text = (TextView) quiz.findViewById(R.id.textViewTypeIt1);
		// An uppercase answer still counts as correct, and the message repeats the word exactly as
		// typed.
		type(quiz, name.toUpperCase());
		assertJudged("Excellent, " + name.toUpperCase() + " is correct.", Color.GREEN, text, tts);
		type(quiz, "zebra");
		assertJudged("Oops, zebra is not correct.", Color.RED, text, tts);
		type(quiz, "");
		// An empty answer is judged wrong, and the message keeps two spaces where the word would
		// go.
		assertJudged("Oops,  is not correct.", Color.RED, text, tts);

		quiz.findViewById(R.id.imgBtnNexttTypeIt1).performClick();
		// Next clears the text to a single space and asks again without the child's name.
		assertEquals(" ", text.getText().toString());
		assertEquals("Do you know what this is?", Run.said(tts));

		screen.destroy();
		assertTrue(shadowOf(tts).isShutdown());
	}

	@Test
	public void sayItWithoutARecognizerDisablesSpeak() {
		// With no activity for the speech intent, the speak button is expected to be disabled and
		// relabelled.
		Button speak = (Button) Run.open(VoiceRecognition.class, 1).get().findViewById(R.id.btn_speak);
		assertFalse(speak.isEnabled());
		assertEquals("Recognizer not present", speak.getText().toString());
	}

	@Test
	public void sayItJudgesTheFirstMatchAndIgnoresACancel() {
		// Registering a ResolveInfo for ACTION_RECOGNIZE_SPEECH makes the package manager report a
		// recognizer, so the speak button stays usable.
		ResolveInfo recognizer = new ResolveInfo();
		recognizer.activityInfo = new ActivityInfo();
		recognizer.activityInfo.packageName = "test.recognizer";
		recognizer.activityInfo.name = "test.recognizer.Listen";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
		ActivityController<VoiceRecognition> screen = Run.open(VoiceRecognition.class, 1);
		VoiceRecognition quiz = screen.get();
		TextToSpeech tts = Run.engineReady();
		assertEquals("wiz kid, do you know what this is?", Run.said(tts));

		String name = answer(quiz, R.id.imgBtnSpeakerVR1, R.id.textView1);
		TextView text = (TextView) quiz.findViewById(R.id.textView1);
		speak(quiz, Activity.RESULT_OK, name.toUpperCase(), "zebra");
		assertJudged("Excellent, " + name.toUpperCase() + " is correct.", Color.GREEN, text, tts);
		// Only the first match is judged, so the correct name in second place doesn't count.
		speak(quiz, Activity.RESULT_OK, "zebra", name);
		assertJudged("Oops, zebra is not correct.", Color.RED, text, tts);
		speak(quiz, Activity.RESULT_CANCELED);
		// A cancelled result changes nothing: the text, its colour and the last words spoken stay
		// as they were.
		assertJudged("Oops, zebra is not correct.", Color.RED, text, tts);

		screen.destroy();
		assertTrue(shadowOf(tts).isShutdown());
	}

	private static void assertNextReachesEverySprite(Activity quiz, int next, int speaker, int text) {
		Set<String> seen = new HashSet<String>();
		// 200 presses for six names, and the set of revealed names must equal NAMES exactly.
		for (int i = 0; i < 200; i++) {
			quiz.findViewById(next).performClick();
			seen.add(answer(quiz, speaker, text));
		}
		assertEquals(Run.NAMES, seen);
	}

	@Test
	public void nextReachesEverySpriteTheFirstIncluded() {
		assertNextReachesEverySprite(Run.open(TypeIt.class, 2).get(),
				R.id.imgBtnNexttTypeIt1, R.id.imgBtnSpeakerTypeIt1, R.id.textViewTypeIt1);
		assertNextReachesEverySprite(Run.open(VoiceRecognition.class, 1).get(),
				R.id.imgBtnNexttVR1, R.id.imgBtnSpeakerVR1, R.id.textView1);
	}
}
