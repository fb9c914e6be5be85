/*
 * Wraps one MediaPlayer for a single raw resource, with two flags that control whether play and
 * pause act. Once stop runs, whether called directly or when playback ends, the player is released
 * and set to null and both flags are cleared. After that, play and pause do nothing even if the
 * flags are set again, so callers such as playMusic check getMedia() for null and build a new
 * instance.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.content.Context;
import android.media.MediaPlayer;

//Media player simplifier:
public class Tool2_media {

    private MediaPlayer mediaplayer;//The multimedia it reproduce.
    private boolean playable;
    private boolean pausable;

    public Tool2_media(int media, Context c){

        playable = true;
        pausable = true;

        // MediaPlayer.create returns null when it fails, and each method here checks for null
        // first, so a failed create leaves the object silent.
        mediaplayer = MediaPlayer.create(c, media);
        if (mediaplayer != null) {
            // By default, reaching the end of playback releases the player.
            // setOnCompletionListener replaces this listener, so a custom listener skips that
            // release.
            mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mm) {
                    stop();
                }
            });
        }
    }
    //Play or start
    public void play(){
        if(playable && mediaplayer != null){
            mediaplayer.start();
        }
    }
    //Stop the media permanently:
    public void stop(){
        if(mediaplayer != null){
            mediaplayer.stop();
            // Releasing and then setting the field to null makes any later call skip the dead
            // player instead of using it.
            mediaplayer.release();
            mediaplayer = null;
        }
        playable = false;
        pausable = false;
    }
    public void setLooping(boolean cond){
        if(mediaplayer != null){
            mediaplayer.setLooping(cond);
        }
    }
    public void pause(){
        if(pausable && mediaplayer != null){
            mediaplayer.pause();
        }
    }
    public MediaPlayer getMedia() {
        return mediaplayer;
    }
    public void setPlayable(boolean playable) {
        this.playable = playable;
    }
    public void setPausable(boolean pausable) {
        this.pausable = pausable;
    }
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l){
        if(mediaplayer != null){
            mediaplayer.setOnCompletionListener(l);
        }
    }
}
