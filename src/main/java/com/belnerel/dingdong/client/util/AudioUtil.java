/*
 * Plays audio files through one shared static MediaPlayer and, when an item's ImageView is given,
 * runs a speaker animation on that view while the file plays. A playAudio call stops what is
 * playing, prepares the new path asynchronously and starts it from the prepared callback. The
 * completion callback releases the player and sets it to null, so the next call creates a fresh
 * one. lastAudioFileIndex and lastAudioLoadingImageView remember the playing item, so a second tap
 * on the same item stops it instead of restarting it. startLoadingVoice and stopLodingVoice switch
 * the view between an animated drawable and a still icon.
 */
package com.belnerel.dingdong.client.util;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.sellero.rjwhmaster.R;

public class AudioUtil {
    /**
     * Shared by every call; it is null after a completion until the next playAudio creates it
     * again.
     */
    public static MediaPlayer mediaPlayer;

    private static ImageView lastAudioLoadingImageView = null;
    /**item 的声音位置*/
    public static int lastAudioFileIndex = -1;
    /**
     * Set when the same item is tapped again, so a prepare still pending does not start playback.
     */
    static boolean isSame = false;
    public static void playAudio(String audioFilePath) {
        if (audioFilePath != null && audioFilePath.length() > 0) {
            isSame=false;
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.reset();
            }
            stopCurrentAudioPlaying();

            OnCompletionListener completionListener = new OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    lastAudioFileIndex = -1;

                    System.gc();
                }
            };

            try {
                Thread.sleep(250);
                // setDataSource is only valid on an idle player, and reset returns a used player
                // to that state.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioFilePath);
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The item was tapped again while it was preparing, so the flag is cleared
                        // and playback never starts.
                        if(isSame){
                            isSame=false;
                        }else {
                            mediaPlayer.start();
                        }
                    }
                });
                // Returns at once; playback begins in onPrepared.
                mediaPlayer.prepareAsync();
            }catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static void playAudio(final String audioFilePath,
                                 final ImageView lastAudioLoadingImageView) {
        if (audioFilePath != null && audioFilePath.length() > 0 && lastAudioLoadingImageView != null) {
            isSame=false;
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.reset();
            }
            // Expects the view's tag to hold the item's Integer index; it is compared with the
            // index that is playing.
            int fileIndex = (Integer) lastAudioLoadingImageView.getTag();
            if (fileIndex == lastAudioFileIndex) {
                isSame=true;
                // Toggles the item off: stopCurrentAudioPlaying sets the index back to -1, so a
                // third tap plays it again.
                stopCurrentAudioPlaying();
                stopLodingVoice(lastAudioLoadingImageView);

            } else {
                stopCurrentAudioPlaying();
                // Uses the static field, not the parameter of the same name, to reset the icon of
                // the item that played before.
                stopLodingVoice(AudioUtil.lastAudioLoadingImageView);

                OnCompletionListener completionListener = new OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Refers to the parameter, the view that started this file.
                        stopLodingVoice(lastAudioLoadingImageView);
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        // Cleared so the next tap on this item counts as new and does not act as a
                        // stop.
                        lastAudioFileIndex = -1;

                        System.gc();
                    }
                };

                // The index and view are recorded before preparing, so a second tap on the same
                // item during preparation matches the check above.
                lastAudioFileIndex = fileIndex;
                AudioUtil.lastAudioLoadingImageView = lastAudioLoadingImageView;
                try {
                    Thread.sleep(250);
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(audioFilePath);
                    mediaPlayer.setLooping(false);
                    mediaPlayer.setOnCompletionListener(completionListener);
                    mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if(isSame){
                                isSame=false;
                            }else{
                                mediaPlayer.start();
                                // The animation starts only if start() really put the player into
                                // the playing state.
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    startLoadingVoice(lastAudioLoadingImageView);
                                }
                            }
                        }
                    });

                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Puts the still icon back when the file could not be set up.
                    stopLodingVoice(lastAudioLoadingImageView);

                }
            }
        }
    }

    // 开始扬声器动画
    static void startLoadingVoice(ImageView audioLoadingImageView) {
        if (audioLoadingImageView != null) {
            // A FIT_START view gets the left-hand animation; any other scale type gets the
            // right-hand one.
            if (audioLoadingImageView.getScaleType() == ScaleType.FIT_START) {
                audioLoadingImageView.setImageResource(R.drawable.left_animation);
            } else {
                audioLoadingImageView.setImageResource(R.drawable.right_animation);
            }
            AnimationDrawable animationDrawable = (AnimationDrawable) audioLoadingImageView.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        }
    }

    // 停止当前音频播放
    public static void stopCurrentAudioPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            stopLodingVoice(lastAudioLoadingImageView);
        }
        // Cleared even when nothing was playing.
        lastAudioFileIndex = -1;
    }

    // 停止扬声器动画
    static void stopLodingVoice(ImageView audioLoadingImageView) {
        if (audioLoadingImageView != null) {

            try {
                // The cast fails if the view shows a plain image; that failure is ignored so the
                // icon is still reset below.
                AnimationDrawable animationDrawable = (AnimationDrawable) audioLoadingImageView.getDrawable();
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            } catch (Exception e) {

            }
            audioLoadingImageView.clearAnimation();
            if (audioLoadingImageView.getScaleType() == ScaleType.FIT_START) {
                audioLoadingImageView.setImageResource(R.drawable.skin_aio_ptt_action_l_3);
            } else {
                audioLoadingImageView.setImageResource(R.drawable.skin_aio_ptt_action_r_3);
            }
        }
    }
}
