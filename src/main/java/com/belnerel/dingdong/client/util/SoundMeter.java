/*
 * Records microphone audio to an AMR-NB file and reports loudness: start opens the recorder,
 * repeated getAmplitudeEMA calls poll and smooth the level, and stop releases it; a null recorder
 * means idle.
 */
package com.belnerel.dingdong.client.util;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * 录音并读取音量: records AMR to a file and gives a smoothed level of about 0 to 12.
 */
public class SoundMeter {

	private static final double EMA_FILTER = 0.6;
	private MediaRecorder mRecorder;
	private double mEMA = 0.0;

	public void start(String filePath) throws IOException {
		// A second start while recording is ignored, so writing continues to the first file.
		if (mRecorder != null) {
			return;
		}
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile(filePath);
		mRecorder.prepare();
		mRecorder.start();
		mEMA = 0.0;
	}

	public void stop() {
		if (mRecorder != null) {
			try {
				mRecorder.stop();
			} catch (RuntimeException e) {
				// stop() throws when nothing was recorded yet
			}
			mRecorder.release();
			mRecorder = null;
		}
	}

	public double getAmplitude() {
		// Peak since the previous poll, scaled: a peak of 5400 gives 2.0, and idle gives 0.
		return mRecorder == null ? 0 : mRecorder.getMaxAmplitude() / 2700.0;
	}

	public double getAmplitudeEMA() {
		// Each poll moves 60% toward the new level: from 0, two reads of 5.0 give 3.0, then 4.2.
		mEMA = EMA_FILTER * getAmplitude() + (1.0 - EMA_FILTER) * mEMA;
		return mEMA;
	}
}
