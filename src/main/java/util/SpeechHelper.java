/*
 * Wraps one TextToSpeech engine for a CalculatorFragment. init starts the engine and reports
 * whether any engine is installed; the engine's later init callback either sets the default
 * language or marks speech unavailable in the fragment. speak does nothing until init has run.
 */
package util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.calculator.CalculatorFragment;

/** Text-to-speech for the calculator's spoken keys and results. */
public final class SpeechHelper {
    public TextToSpeech tts;

    /** Starts the engine; true when the device has one. A failed start hides the fragment's speaker key. */
    public boolean init(Context context, CalculatorFragment fragment) {
        tts = new TextToSpeech(context, status -> {
            // The engine reports its status asynchronously, after init has assigned tts; only a
            // failed status touches the fragment.
            if (status == TextToSpeech.SUCCESS && tts != null) {
                tts.setLanguage(Locale.getDefault());
            } else if (status != TextToSpeech.SUCCESS) {
                fragment.ttsAvailable = false;
                fragment.updateSpeaker();
            }
        });
        // Based on installed engines rather than on the init status, which may not have arrived
        // yet.
        return !tts.getEngines().isEmpty();
    }

    public void speak(String text) {
        if (tts != null) {
            // QUEUE_FLUSH cuts off anything still being spoken, so the newest key or result is
            // heard; the text also serves as the utterance id.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
        }
    }
}
