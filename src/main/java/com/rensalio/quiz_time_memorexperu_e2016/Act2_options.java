/*
 * Settings screen with three on/off switches for music, sound effects and vibration, plus a
 * credits dialog, a back control and a banner ad. Each switch has two tappable views, a label and
 * a status text, and both run the same steps. They flip the flag through the inherited getter and
 * setter, redraw the status text, then call the matching enable or disable method for the new
 * value. onCreate must assign all three status-text fields before updateImages runs at its end,
 * because the refresh methods write to those fields. Leaving the screen goes through goToMain and
 * then finish.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Act2_options extends Tool3_main {
	TextView textOptiontitle,imageBack,
			textOption1,toggleMusic,textOption2,toggleSFX,
			 textOption3,toggleVibration,
			credits,waterMark;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act2_options);
		activateVibration();
		// The banner in the layout gets a default request with nothing added to the builder, and
		// it loads once per onCreate.
		AdView mAdView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		textOptiontitle=findViewById(R.id.option_mensaje);
		textOptiontitle.setTypeface(getRegularFont());
		textOption1=findViewById(R.id.option_music);
		textOption1.setTypeface(getLightFont());
		// Label and status text carry identical listeners, so a tap on either toggles once. The
		// status text is refreshed before enableMusic or disableMusic runs. The branch reads the
		// flag after the flip, so a flag that was false ends with enableMusic.
		textOption1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				setMusicActive(!isMusicActive());
				updateMusicImage();
				if (isMusicActive()) {
					enableMusic();
		        }else{
		        	 disableMusic();
		        }
				
			}
		});
		toggleMusic=findViewById(R.id.option_toggle_music);
		toggleMusic.setTypeface(getLightFont());
		toggleMusic.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				setMusicActive(!isMusicActive());
				updateMusicImage();
				if (isMusicActive()) {
					enableMusic();
		        }else{
		        	 disableMusic();
		        }
				
			}
		});
		
		textOption2=findViewById(R.id.option_sfx);
		textOption2.setTypeface(getLightFont());
		// Same flip, refresh and apply order as the music label, here for the sound-effects flag;
		// the status-text listener below repeats it.
		textOption2.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				setSfxActive(!isSfxActive());
				updateSFXImage();
				if (isSfxActive()) {
					enableSFX();
		        }else{
		        	disableSFX();
		        }
				
			}
		});
		
		toggleSFX=findViewById(R.id.option_toggle_sfx);
		toggleSFX.setTypeface(getLightFont());
		toggleSFX.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				setSfxActive(!isSfxActive());
				updateSFXImage();
				if (isSfxActive()) {
					enableSFX();
		        }else{
		        	disableSFX();
		        }
				
			}
		});
		
		textOption3=findViewById(R.id.option_vibration);
		textOption3.setTypeface(getLightFont());
		// Same flip, refresh and apply order for the vibration flag, repeated by the status-text
		// listener below.
		textOption3.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				setVibrationActive(!isVibrationActive());
				updateVibrationImage();
				if (isVibrationActive()) {
					 enableVibration();
		        }else{
		        	 disableVibration();
		        }
				
			}
		});
		
		toggleVibration =findViewById(R.id.option_toggle_vibration);
		 toggleVibration .setTypeface(getLightFont());
		 toggleVibration .setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {	
				setVibrationActive(!isVibrationActive());
				updateVibrationImage();
				if (isVibrationActive()) {
					 enableVibration();
		        }else{
		        	disableVibration();
		        }
				
			}
		});
		
		
		credits=findViewById(R.id.option_credits);
		credits.setTypeface(getLightFont());
		// Each tap builds a fresh Dialog and reapplies fonts to its newly inflated views, so
		// nothing carries over between openings.
		credits.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
					playAudio(R.raw.sound_click);
					
					
					final Dialog dialog = new Dialog(Act2_options.this);
					dialog.setContentView(R.layout.dialog_credits);
					
					TextView dialog_title=dialog.findViewById(R.id.credits_dialog_credit);
					dialog_title.setTypeface(getMediumFont());
					
					TextView dialog_memo=dialog.findViewById(R.id.credits_dialog_memo);
					dialog_memo.setTypeface(getRegularFont());
					TextView dialog_memoText=dialog.findViewById(R.id.credits_dialog_memotext);
					dialog_memoText.setTypeface(getMediumFont());
					
					TextView dialog_graph=dialog.findViewById(R.id.credits_dialog_graph);
					dialog_graph.setTypeface(getRegularFont());
					TextView dialog_graphText=dialog.findViewById(R.id.credits_dialog_graphtext);
					dialog_graphText.setTypeface(getMediumFont());
					
					TextView dialog_music=dialog.findViewById(R.id.credits_dialog_music);
					dialog_music.setTypeface(getRegularFont());
					TextView dialog_musicText=dialog.findViewById(R.id.credits_dialog_musictext);
					dialog_musicText.setTypeface(getMediumFont());
					
					TextView dialog_read=dialog.findViewById(R.id.credits_dialog_read);
					dialog_read.setTypeface(getRegularFont());
					TextView dialog_readtext=dialog.findViewById(R.id.credits_dialog_readtext);
					dialog_readtext.setTypeface(getMediumFont());
					
					TextView dialog_button_ok = dialog.findViewById(R.id.credits_dialog_button);
					dialog_button_ok.setTypeface(getLightFont());
					// Dismissing ends this dialog instance; the next credits tap creates a new
					// one.
					dialog_button_ok.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							playAudio(R.raw.sound_click);
							dialog.dismiss();
							
						}
					});


					dialog.show();
					Window window = dialog.getWindow();
					// Size and background are set after show(), so the dialog wraps its content.
					// The transparent background lets the credits layout draw its own background.
					window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);	
					window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				
			}
		});
		
		
		imageBack=findViewById(R.id.option_back);
		imageBack.setTypeface(getLightFont());
		// Routes through onBackPressed, so the on-screen back control and the system back key both
		// end in goToMain followed by finish.
		imageBack.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				playAudio(R.raw.sound_click);
				onBackPressed();		
				
				
			}
		});
	
		waterMark=findViewById(R.id.option_watermark);
		waterMark.setTypeface(getLightFont());
		// Runs last so the three status texts show the current flags on entry. Moving it above the
		// toggle lookups would hand unassigned fields to updateSFXImage and updateVibrationImage.
		updateImages();
	}
	/**
	 * Each refresh reads its own flag independently, so the order of the three calls does not
	 * change the result.
	 */
	void updateImages() {
        updateMusicImage();
        updateSFXImage();
        updateVibrationImage();
    }

    /**
     * Picks the on or off text and color from isMusicActive(). Unlike the other two refresh
     * methods, it looks the view up again instead of relying on the field.
     */
    void updateMusicImage() {
        if (isMusicActive()) {
        	toggleMusic=findViewById(R.id.option_toggle_music);
        	toggleMusic.setText("Activada");
        	toggleMusic.setTextColor(Color.parseColor("#a5cdb3"  ));
        } else {
        	toggleMusic=findViewById(R.id.option_toggle_music);
        	toggleMusic.setText("Desactivada ");
        	toggleMusic.setTextColor(Color.parseColor("#c77975"   ));
        }
    }

    /**
     * Writes to the toggleSFX field directly, so it may only run after onCreate has assigned it.
     */
    void updateSFXImage() {
        if (isSfxActive()) {      	
        	toggleSFX.setText("Activado");
        	toggleSFX.setTextColor(Color.parseColor("#a5cdb3"  ));
        } else {
        	toggleSFX.setText("Desactivado");
        	toggleSFX.setTextColor(Color.parseColor("#c77975"   ));
        }
    }

    /**
     * Same two-state mapping as the effects text, driven by the vibration flag and written to the
     * toggleVibration field.
     */
    void updateVibrationImage() {
        if (isVibrationActive()) {
        	toggleVibration.setText("Activada");
        	toggleVibration.setTextColor(Color.parseColor("#a5cdb3"  ));
        } else {
        	toggleVibration.setText("Desactivada");
        	toggleVibration.setTextColor(Color.parseColor("#c77975"   ));
        }
    }
	/**
	 * Replaces the default back handling. goToMain is called first, then finish removes this
	 * screen from the back stack.
	 */
	@Override
	public void onBackPressed() {
		goToMain();
		finish();
	}
}
