/*
 * Game-over screen that resets the current level to the last recorded checkpoint and shows a
 * random message. It plays one of two voice clips once alongside a looping fail sound, and sends
 * the player back through an interstitial. The level reset happens once in onCreate, while the
 * message is re-picked on every resume. The looping sound pauses and resumes with the activity and
 * is removed from getAudios() on destroy.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

public class Act4_gameover extends Tool3_main {	
	
	String []gameoverArraymessage1;		
	Random random ;
	int generatedSound;
	
	Tool2_media backgroundAudio;
	TextView textMessage;
	private final int NUM_SOUND_FILES = 2;
	private int[] mfile = new int[NUM_SOUND_FILES];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act4_gameover);
		adInterstitialBuild();
		
		gameoverArraymessage1=getResources().getStringArray(R.array.gameover_array);
		
		// A stored checkpoint other than Act1_main is searched for in getLevels(), and if no entry
		// matches, the actual level stays as it was. With levels [A, B, C] and checkpoint B, the
		// loop stops at index 1 and sets B.
		if (getLastCheckpoint()!=Act1_main.class) {
			Class<?>[]tmpLvl=getLevels();
			for (int i = 0; i < tmpLvl.length; i++) {
				if (tmpLvl[i]==getLastCheckpoint()) {
					setActualLevel(tmpLvl[i]);
					break;
				}				
			}
			
		}else{
			// With Act1_main as the last checkpoint, play restarts at the first entry of
			// getLevels(), which therefore must not be empty.
			setActualLevel(getLevels()[0]);
		}		
		
		
		
		TextView textTitle= findViewById(R.id.gameover_text_title);
		textTitle.setTypeface(getRegularFont());
		textMessage= findViewById(R.id.gameover_text_mensaje1);
		textMessage.setTypeface(getLightFont());
		TextView textMessage2= findViewById(R.id.gameover_text_mensaje2);
		textMessage2.setTypeface(getLightFont());
		TextView button= findViewById(R.id.gameover_image_last_checkpoint);
		button.setTypeface(getLightFont());
		
		// The button and the system back key both run onBackPressed.
		button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				playAudio(R.raw.sound_click);
				onBackPressed();
				
			}
		});
		
		mfile[0]=R.raw.quediosnosayude;
		mfile[1]=R.raw.ustedignorante;
		
		random = new Random();
		// Holds a raw resource id picked at random from mfile.
		generatedSound = mfile[random.nextInt(NUM_SOUND_FILES)];
		
		 // The random clip plays once, and the fail sound starts right after it, so both sound
		 // together. Only the second is kept and looped.
		 playAudio(generatedSound);
		 backgroundAudio= playAudio(R.raw.sound_fail);
		 if (backgroundAudio!=null) {
				backgroundAudio.setLooping(true);
			}
		 
	}
	@Override
	protected void onPause() {
		super.onPause();
		if (backgroundAudio!=null) {
			backgroundAudio.pause();
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (backgroundAudio!=null) {
			backgroundAudio.play();
		}
		updateTextViewGameover();
	}
	
	/**
	 * An empty gameover_array would make nextInt throw.
	 */
	private void updateTextViewGameover() {
		
		Random random = new Random();
			int maxIndex = gameoverArraymessage1.length;
			int generatedIndex = random.nextInt(maxIndex);
			textMessage.setText(gameoverArraymessage1[generatedIndex]);

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (backgroundAudio!=null) {
			getAudios().remove(backgroundAudio);
		}
	}
	@Override
	public void onBackPressed() {
		adInterstitialShowgotoLastcheckpoint();
		finish();
	}
}
