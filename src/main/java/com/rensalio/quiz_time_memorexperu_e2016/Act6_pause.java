/*
 * Pause screen: onCreate loads a banner ad, calls activateVibration, styles each text view and
 * wires the controls, then paints the three setting indicators from their stored flags. Music,
 * sound effects and vibration each have a label and a toggle with the same behaviour: flip the
 * flag, repaint the indicator, then enable or disable the feature to match. Resume just finishes
 * the activity. Main menu asks for confirmation in a dialog and, on yes, sets result code 500
 * before finishing. The update methods need the toggle fields bound first, so they run at the end
 * of onCreate.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Act6_pause extends Tool3_main{
    /**
     * Bound in onCreate; the three toggle fields are read by the update methods, so those must not
     * run before binding.
     */
    TextView 
    textPause, 
    buttonResume,
    textOption1,
    textOption2,
    textOption3,
    textPauseWatermark,
    buttonMainMenu,
    toggleMusic,
    toggleSFX,
    toggleVibration;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act6_pause);
        
        //AdMob
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request carries no extra targeting; the banner loads asynchronously into the
        // layout's adView.
        mAdView.loadAd(adRequest);

        activateVibration();
    
    // ################ PAUSE ################
        textPause=findViewById(R.id.pause_title);
        textPause.setTypeface(getRegularFont());
        buttonResume=findViewById(R.id.pause_botton_resume);
        buttonResume.setTypeface(getLightFont());
        buttonResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio(R.raw.sound_click);
                    // Finishing without setting a result leaves the caller with the default
                    // cancelled code, which separates resume from the 500 sent by the main-menu
                    // confirmation.
                    finish();
                }
            });
        //-------- Music -------- 
        textOption1=findViewById(R.id.pause_music);
        textOption1.setTypeface(getLightFont());
        // Same handler as the music toggle below; a change to one must be copied to the other to
        // keep both controls consistent.
        textOption1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag first, so the repaint and the branch both see the new value: if music
                    // was on, it becomes off, the toggle reads Desactivada and disableMusic runs.
                    setMusicActive(!isMusicActive());
                    updateMusicImage();
                    if(isMusicActive()) {
                        enableMusic();
                    } else {
                        disableMusic();
                    }
                }
            });
        
        toggleMusic=findViewById(R.id.pause_toggle_music);
        toggleMusic.setTypeface(getLightFont());
        toggleMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMusicActive(!isMusicActive());
                    updateMusicImage();
                    if(isMusicActive()) {
                        enableMusic();
                    } else {
                        disableMusic();
                    }
                }
            });
            
        //-------- SFX -------- 
        textOption2=findViewById(R.id.pause_sfx);
        textOption2.setTypeface(getLightFont());
        // Mirrors the music pair: flip isSfxActive, repaint through updateSFXImage, then call
        // enableSFX or disableSFX by the new value.
        textOption2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSfxActive(!isSfxActive());
                    updateSFXImage();
                    if(isSfxActive()) {
                        enableSFX();
                    } else {
                        disableSFX();
                    }
                }
            });
        toggleSFX=findViewById(R.id.pause_toggle_sfx);
        toggleSFX.setTypeface(getLightFont());
        toggleSFX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSfxActive(!isSfxActive());
                    updateSFXImage();
                    if(isSfxActive()) {
                        enableSFX();
                    } else {
                        disableSFX();
                    }
                }
            });
        //-------- Vibration -------- 
        textOption3=findViewById(R.id.pause_vibration);
        textOption3.setTypeface(getLightFont());
        // Same pattern for vibration; the label and toggle handlers must stay in step.
        textOption3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVibrationActive(!isVibrationActive());
                    updateVibrationImage();
                    if(isVibrationActive()) {
                        enableVibration();
                    } else {
                        disableVibration();
                    }
                }
            });
        toggleVibration=findViewById(R.id.pause_toggle_vibration);
        toggleVibration.setTypeface(getLightFont());
        toggleVibration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVibrationActive(!isVibrationActive());
                    updateVibrationImage();
                    if(isVibrationActive()) {
                        enableVibration();
                    } else {
                        disableVibration();
                    }
                }
            });
            
            
        buttonMainMenu=findViewById(R.id.pause_botton_main_menu);
        buttonMainMenu.setTypeface(getLightFont());
        buttonMainMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio(R.raw.sound_click);
                    // A fresh dialog is built on each press, so repeated presses never reuse a
                    // previous one.
                    final Dialog dialog = new Dialog(Act6_pause.this);
                    dialog.setContentView(R.layout.dialog_yes_no);
                    ImageView dialogImage =dialog.findViewById(R.id.dialog_image);
                    dialogImage.setImageResource(R.drawable.valla);
                    TextView dialog_title=dialog.findViewById(R.id.dialog_title);
                    dialog_title.setTypeface(getMediumFont());
                    dialog_title.setText(getString(R.string.pause_dialog_title));
                    TextView dialog_ask=dialog.findViewById(R.id.dialog_ask_confirmation);
                    dialog_ask.setTypeface(getLightFont());
                    dialog_ask.setText(getString(R.string.pause_dialog_ask));
                    TextView dialog_button1=dialog.findViewById(R.id.dialog_yes);
                    dialog_button1.setTypeface(getLightFont());
                    dialog_button1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                playAudio(R.raw.sound_click);
                                // getParent is null unless this activity is embedded; code 500 is
                                // set on whichever activity reports the result, so the caller can
                                // tell a main-menu exit from a plain resume.
                                if(getParent() == null) {
                                    setResult(500);
                                } else {
                                    getParent().setResult(500);
                                }
                                // Dismissing before finish closes the dialog window while its
                                // activity is still alive, so the window is not leaked.
                                dialog.dismiss();
                                finish();
                            }
                        });
                        TextView dialog_button2=dialog.findViewById(R.id.dialog_no);
                        dialog_button2.setTypeface(getLightFont());
                        dialog_button2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    playAudio(R.raw.sound_click);
                                    dialog.dismiss();
                                }
                            });
                        // Layout and background are applied to the window after show; the
                        // transparent background leaves only the dialog layout's own drawing
                        // visible.
                        dialog.show();
                        Window window = dialog.getWindow();
                        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
                        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    }

                    private Drawable getResourcesDrawable(int valla) {
                        return null;
                    }
                });
        textPauseWatermark=findViewById(R.id.pause_watermark);
        textPauseWatermark.setTypeface(getLightFont());
        
        // Paints each toggle from the stored flags, so the screen opens showing the current
        // settings.
        updateMusicImage();
        updateSFXImage();
        updateVibrationImage();
    }
    
/**
 * Shows Activada in one color when music is on and Desactivada in another when off; it only
 * reflects the flag and never changes audio.
 */
void updateMusicImage() {
    if(isMusicActive()){
        toggleMusic.setText("Activada");
        toggleMusic.setTextColor(Color.parseColor("#a5cdb3"));
    } else {
        toggleMusic.setText("Desactivada");
        toggleMusic.setTextColor(Color.parseColor("#c77975"));
    }
}

/**
 * Same display rule for sound effects, using the masculine forms Activado and Desactivado.
 */
void updateSFXImage() {
    if(isSfxActive()){
        toggleSFX.setText("Activado");
        toggleSFX.setTextColor(Color.parseColor("#a5cdb3"));
    } else {
        toggleSFX.setText("Desactivado");
        toggleSFX.setTextColor(Color.parseColor("#c77975"));
    }
}

/**
 * Vibration indicator, using the same texts and colors as the music one.
 */
void updateVibrationImage() {
    if(isVibrationActive()){
        toggleVibration.setText("Activada");
        toggleVibration.setTextColor(Color.parseColor("#a5cdb3"));
    } else {
        toggleVibration.setText("Desactivada");
        toggleVibration.setTextColor(Color.parseColor("#c77975"));
    }
}
}
