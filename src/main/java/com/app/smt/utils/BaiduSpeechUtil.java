package com.app.smt.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks the app's voice prompts through Android's TextToSpeech, in the language of the app's
 * texts. Prompts queue up one after another; those given before the engine is ready are spoken
 * once it is, and without an engine nothing is said. The voice setting Constants.speaker "1"
 * (male) speaks lower.
 */
public class BaiduSpeechUtil implements TextToSpeech.OnInitListener {

    private TextToSpeech mTextToSpeech;
    private Locale mLocale;
    private boolean mInitDone = false;
    private boolean mReady = false;
    private List<String> mPending = new ArrayList<>();

    public BaiduSpeechUtil(Context context) {
        mLocale = context.getResources().getConfiguration().locale;
        mTextToSpeech = new TextToSpeech(context.getApplicationContext(), this);
    }

    @Override
    public synchronized void onInit(int status) {
        mInitDone = true;
        if (status == TextToSpeech.SUCCESS) {
            mTextToSpeech.setLanguage(mLocale);
            mReady = true;
            for (String text : mPending) {
                speakNow(text);
            }
        }
        mPending.clear();
    }

    public synchronized void speak(String text) {
        if (!mInitDone) {
            mPending.add(text);
        } else if (mReady) {
            speakNow(text);
        }
    }

    private void speakNow(String text) {
        mTextToSpeech.setPitch("1".equals(Constants.speaker) ? 0.8f : 1.0f);
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, null);
    }

    public synchronized void release() {
        mReady = false;
        mPending.clear();
        mTextToSpeech.stop();
        mTextToSpeech.shutdown();
    }
}
