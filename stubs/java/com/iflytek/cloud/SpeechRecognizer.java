package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for iFlytek's speech recognizer (the SDK and its cloud are not served). There is no
 * microphone here: a session "hears" the words of the system property wtp.voice.words and delivers
 * them on the main thread as the SDK's events do: begin, a volume level, end, then the words as a
 * RecognizerResult followed by an empty last piece. With no words set it reports error 10118, no
 * speech.
 */
public class SpeechRecognizer {
    /** The error code for a session in which nobody spoke. */
    public static final int ERROR_NO_SPEECH = 10118;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer(final InitListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
    }

    /**
     * The context is ignored here. A recognizer comes back even before
     * SpeechUtility.createUtility, where the SDK gives null.
     */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer(listener);
    }

    /** Starts a session; returns 0, the SDK's code for success. */
    public int startListening(final RecognizerListener listener) {
        final String words = System.getProperty("wtp.voice.words", "").trim();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                listener.onVolumeChanged(words.isEmpty() ? 0 : 12, new byte[1280]);
                listener.onEndOfSpeech();
                if (words.isEmpty()) {
                    listener.onError(new SpeechError(ERROR_NO_SPEECH, "No speech heard"));
                } else {
                    listener.onResult(new RecognizerResult(piece(1, false, words)), false);
                    listener.onResult(new RecognizerResult(piece(2, true, null)), true);
                }
            }
        });
        return 0;
    }

    /** Ends a session at once; nothing more is delivered. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private static String piece(int sn, boolean last, String words) {
        try {
            JSONArray ws = new JSONArray();
            if (words != null) {
                ws.put(new JSONObject().put("bg", 0).put("cw", new JSONArray().put(new JSONObject().put("sc", 0).put("w", words))));
            }
            return new JSONObject().put("sn", sn).put("ls", last).put("bg", 0).put("ed", 0).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
