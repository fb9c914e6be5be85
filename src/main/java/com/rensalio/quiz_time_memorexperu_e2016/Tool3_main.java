/*
 * Abstract base for the game's activities: nearly every getter and setter delegates to the
 * Application cast to Tool1_singleton, so level, IQ values, checkpoint, audio and vibration
 * switches, fonts and version flags are shared by all screens and outlive any one activity.
 * onCreate loads the music, effects and vibration switches from the "your_prefs" preferences,
 * onResume compares the saved best score with the checkpoint IQ, and onPause writes the best
 * score, level and switches back. Navigation goes through goTo, which starts the target and
 * finishes the current screen. The interstitial helpers need adInterstitialBuild to run before
 * either show method.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Vector;

public abstract class Tool3_main extends Activity {

	// preferences
	SharedPreferences sp;
	/**
	 * Taken from sp again before each write batch in resetScore and onPause; nothing is stored
	 * until commit.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Set to 0 by resetScore, and by goToLastCheckPoint when the getCh value is at most 1.
	 */
	protected int highLevel;
	protected double highScore;
	
	/**
	 * onResume writes the high score message into this view, so a subclass must assign it before a
	 * new best score can reach onResume.
	 */
	protected TextView newHighscore;

	/**
	 * Filled lazily by activateVibration and then reused.
	 */
	private Vibrator vibrator;
	
	// ************ interstitial ad **************
	InterstitialAd mInterstitialAd;
	
	/**
	 * Creates a new interstitial, starts loading it and shows it as soon as loading finishes; load
	 * failures and the opened event are ignored.
	 */
	protected void interstitialamigo(){
		// Load ads
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

		// Create ad request.
		AdRequest intAdRequest = new AdRequest.Builder().build();

		// Begin loading interstitial.
		mInterstitialAd.loadAd(intAdRequest);
				
		// The listener is attached after loadAd and replaces any earlier listener on this ad
		// object.
		mInterstitialAd.setAdListener(new AdListener(){

			@Override
			public void onAdFailedToLoad(int error) {}

			@Override
			public void onAdOpened() {}			
			
			@Override
	        public void onAdLoaded() {
	            if (mInterstitialAd.isLoaded()) {
	            	mInterstitialAd.show();
	            }
	        }
		});
	}
	
	/**
	 * Only preloads the ad without showing it. It must run before either adInterstitialShow method,
	 * since both dereference mInterstitialAd.
	 */
	protected void adInterstitialBuild(){
		// Load ads
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

		// Create ad request.
		AdRequest intAdRequest = new AdRequest.Builder().build();

		// Begin loading interstitial.
		mInterstitialAd.loadAd(intAdRequest);
	}
	
	/**
	 * With a loaded ad, the ad is shown and the move to the main screen waits for onAdClosed; with
	 * no ad ready, it goes to the main screen at once.
	 */
	protected void adInterstitialShowgotoMain(){
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			goToMain();
		}

		// In the loaded path, closing the ad is the only thing that triggers goToMain.
		mInterstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdFailedToLoad(int error) {}
			@Override
			public void onAdClosed() {
				goToMain();
			}
			@Override
	        public void onAdLoaded() {
	        }
		});
	}
	
	/**
	 * Same flow as adInterstitialShowgotoMain, but it returns to the last checkpoint.
	 */
	protected void adInterstitialShowgotoLastcheckpoint(){
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			goToLastCheckPoint();
		}

		mInterstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdFailedToLoad(int error) {}
			@Override
			public void onAdClosed() {
				goToLastCheckPoint();
			}
			@Override
	        public void onAdLoaded() {
	        }
		});
	}
	
	// *************** Getters and Setters ***************
	
	public int getLvl() {
		// Kept in the Application object so the value survives the finish of each activity in
		// goTo.
		return ((Tool1_singleton) getApplication()).getLvl();
	}
	public void setLvl(int lvl) {
		((Tool1_singleton) getApplication()).setLvl(lvl);
	}
	public int getCh() {
		return ((Tool1_singleton) getApplication()).getCh();
	}
	public void setCh(int ch) {
		((Tool1_singleton) getApplication()).setCh(ch);
	}

	// *************** Vibration ***************
	protected void activateVibration() {
		// The service is fetched only once per activity and then cached in vibrator.
		if (vibrator == null)
			this.vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
	}
	protected void vibrate(long milliseconds) {
		// Does nothing while the shared vibration switch is off; otherwise it fetches the service
		// if needed before vibrating.
		if (this.isVibrationActive()) {
			activateVibration();
			this.vibrator.vibrate(milliseconds);
		}
	}
	
	public boolean isVibrationActive() {
		return ((Tool1_singleton) getApplication()).isVibrationActive();
	}
	public void setVibrationActive(boolean vibrationActive) {
		((Tool1_singleton) getApplication()).setVibrationActive(vibrationActive);
	}

	// *************** Music ***************
	public Vector<Tool2_media> getAudios() {
		return ((Tool1_singleton) getApplication()).getAudios();
	}

	public boolean isMusicActive() {
		return ((Tool1_singleton) getApplication()).isMusicActive();
	}

	public void setMusicActive(boolean musicActive) {
		((Tool1_singleton) getApplication()).setMusicActive(musicActive);
	}

	public Tool2_media getBackgroundMusic() {
		return ((Tool1_singleton) getApplication()).getBackgroundMusic();
	}

	protected void playMusic() {
		((Tool1_singleton) getApplication()).playMusic();
	}

	/**
	 * Returns null when sound effects are off, so callers must allow for null. Otherwise each call
	 * makes a new Tool2_media, keeps it in the shared audio vector while it plays, and on
	 * completion removes and stops it.
	 */
	protected Tool2_media playAudio(final int audioId) {
		Tool2_media audio = null;
		if (this.isSfxActive()) {
			audio = new Tool2_media(audioId, this);
			// Final copy so the anonymous completion listener can capture the same instance.
			final Tool2_media msc = audio;
			audio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer arg0) {
					getAudios().remove(msc);
					msc.stop();
				}
			});
			getAudios().add(audio);
			audio.play();
		}
		return audio;
	}

	public boolean isSfxActive() {
		return ((Tool1_singleton) getApplication()).isSfxActive();
	}

	public void setSfxActive(boolean sfxActive) {
		((Tool1_singleton) getApplication()).setSfxActive(sfxActive);
	}

	/**
	 * getBackgroundMusic() is dereferenced with no null check here, so the background track must
	 * exist when this runs.
	 */
	protected void disableMusic() {
		this.setMusicActive(false);
		this.getBackgroundMusic().stop();
	}

	protected void enableMusic() {
		this.setMusicActive(true);
		this.playMusic();
	}

	protected void disableSFX() {
		this.setSfxActive(false);
	}

	/**
	 * The switch is turned on first because playAudio plays nothing while effects are off; the
	 * sound confirms the change.
	 */
	protected void enableSFX() {
		this.setSfxActive(true);
		this.playAudio(R.raw.sound_next_level);
	}

	protected void disableVibration() {
		this.setVibrationActive(false);
	}

	/**
	 * The switch is set first because vibrate checks it; the 200 ms buzz confirms the change.
	 */
	protected void enableVibration() {
		this.setVibrationActive(true);
		this.activateVibration();
		this.vibrate(200);
	}

	// *************** Levels ***************
	public Class<?>[] getLevels() {
		return ((Tool1_singleton) getApplication()).getLevels();
	}

	/**
	 * If no level is recorded yet, or the recorded one is the main menu class, the first entry of
	 * getLevels() becomes the actual level before it is read back. Example: with a null actual
	 * level and levels [L1, L2], this returns L1.
	 */
	protected Class<?> getActualLevel() {
		// Verificacion de armado de sistema de niveles
		Class<?> localActualLevel = ((Tool1_singleton) getApplication()).getActualLevel();
		if (localActualLevel == null || localActualLevel == Act1_main.class) {
			((Tool1_singleton) getApplication()).setActualLevel(this.getLevels()[0]);
		}
		return ((Tool1_singleton) getApplication()).getActualLevel();
	}

	/**
	 * The double overload writes the actual IQ, not a level, so the argument type decides what a
	 * call to setActualLevel changes.
	 */
	public void setActualLevel(double actualLevel) {
		((Tool1_singleton) getApplication()).setActualIQ(actualLevel);
	}

	public void setActualLevel(Class<?> actualLevel) {
		((Tool1_singleton) getApplication()).setActualLevel(actualLevel);
	}

	/**
	 * Looks up the running activity's class in getLevels() and returns the entry after it. The
	 * last entry, or a class not in the array, wraps to levels[0]; e.g. [A, B, C] run from C gives
	 * A. An empty array throws at levels[0].
	 */
	Class<?> getNextLevel() {
		Class<?> nextClass = null;
		Class<?>[] levels = this.getLevels();
		for (int i = 0; i < levels.length; i++) {
			if (levels[i].equals(getClass())) {
				// Guards against reading past the end when the current class is the last level.
				if (i + 1 != levels.length) {
					nextClass = levels[i + 1];
				}
				break;
			}
		}
		if (nextClass == null)
			nextClass = levels[0];
		return nextClass;
	}

	public Class<?> getLastCheckpoint() {
		return ((Tool1_singleton) getApplication()).getLastCheckpoint();
	}

	public void setLastCheckpoint(Class<?> lastCheckpoint) {
		((Tool1_singleton) getApplication()).setLastCheckpoint(lastCheckpoint);
	}

	public Class<?>[] getLiteVersionLevels() {
		return ((Tool1_singleton) getApplication()).getLiteVersionLevels();
	}

	public Class<?>[] getFullVersionLevels() {
		return ((Tool1_singleton) getApplication()).getFullVersionLevels();
	}

	public double getInitialIQ() {
		return ((Tool1_singleton) getApplication()).getInitialIQ();
	}

	public void setInitialIQ(double initialIQ) {
		((Tool1_singleton) getApplication()).setInitialIQ(initialIQ);
	}

	public double getActualIQ() {
		return ((Tool1_singleton) getApplication()).getActualIQ();
	}

	public void setActualIQ(double actualIQ) {
		((Tool1_singleton) getApplication()).setActualIQ(actualIQ);
	}

	public double getLastCheckPointIQ() {
		return ((Tool1_singleton) getApplication()).getLastCheckPointIQ();
	}

	public void setLastCheckPointIQ(double lastCheckPointIQ) {
		((Tool1_singleton) getApplication()).setLastCheckPointIQ(lastCheckPointIQ);
	}

	/**
	 * Method that resets all the game progress, setting every
	 * levels, scores, IQ points etc to zero
	 */
	protected void resetScore() {
	    
	    sp=getSharedPreferences("your_prefs", MODE_PRIVATE);
		editor=sp.edit();
	    
		editor.clear();
		// commit writes synchronously, so the cleared preferences are on disk before the counters
		// are reset.
		editor.commit();
		
		setLvl(0);
		setCh(0);
		highLevel = 0;
		setInitialIQ(0.0);
		setActualIQ(0.0);
		highScore = 0.0;
		setLastCheckPointIQ(0.0);
		
		setLastCheckpoint(Act1_main.class);
		// The first level comes from the full or the lite list, depending on the version flag.
		if (isFullVersion()) {
			setActualLevel(this.getFullVersionLevels()[0]);
		} else {
			setActualLevel(this.getLiteVersionLevels()[0]);
		}
	}

	public Typeface getQuoteFont() {
		return ((Tool1_singleton) getApplication()).getQuoteFont();
	}
	
	public Typeface getLightFont() {
		return ((Tool1_singleton) getApplication()).getLightFont();
	}
	
	public Typeface getMediumFont() {
		return ((Tool1_singleton) getApplication()).getMediumFont();
	}

	public Typeface getRegularFont() {
		return ((Tool1_singleton) getApplication()).getRegularFont();
	}

	// *************** Action management ***************
	protected void goToLastCheckPoint() {
		setLvl(getCh());
		if (getCh() <= 1) {
			setCh(1);
			highLevel = 0;
		}
		setActualIQ(getLastCheckPointIQ());
		setActualLevel(getLastCheckpoint());
		this.goTo(getLastCheckpoint());
	}

	protected void goToMain() {
		this.goTo(Act1_main.class);
	}

	protected void goToOptions() {
		this.goTo(Act2_options.class);
	}

	/**
	 * Every screen change passes through here: the current IQ is copied into the initial IQ so the
	 * next screen starts from it, and finish removes this activity from the back stack.
	 */
	protected void goTo(Class<?> clase) {
		if (this.getBackgroundMusic() != null) {
			// Clears the pausable flag before leaving; the next Tool3_main activity sets it again
			// in its onCreate.
			this.getBackgroundMusic().setPausable(false);
		}
		Intent intent = new Intent(getBaseContext(), clase);
		setInitialIQ(getActualIQ());
		startActivity(intent);
		finish();
	}

	// *************** Activity management ***************
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child activity started for a result can send result code 500 to return to the main
		// screen.
		if (resultCode == 500) {
			this.goToMain();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
		// Setting the Activity title to the name of the class
		this.setTitle(this.getLocalClassName());
		
		// Missing switches default to on.
		sp=getSharedPreferences("your_prefs", MODE_PRIVATE);
				
	    setMusicActive(sp.getBoolean("setMusic", true));
	    
	    setSfxActive(sp.getBoolean("setSfx", true));
	    
	    setVibrationActive(sp.getBoolean("setVib", true));
	    	    
		// Allow the background music to be paused
		if (this.getBackgroundMusic() != null) {
			this.getBackgroundMusic().setPausable(true);
		}
	}
	
	String getSocialMessage() {
		// Formats the IQ with two decimals in the default locale, e.g. 103.456 becomes "103.46".
		return this.getString(R.string.social_message, String.format("%.2f", this.getActualIQ()));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Music is started on every resume, which pairs with the pause in onPause.
		this.playMusic();
		
		sp=getSharedPreferences("your_prefs", MODE_PRIVATE);
		// The best score is stored as a string; "0.0" is the default when none has been saved.
		double savedHighScore=Double.parseDouble(sp.getString("score", "0.0"));
				
		// The notice appears only when the checkpoint IQ is strictly higher than the saved best.
		// onPause then saves that value, so the same score does not trigger it again.
		if (savedHighScore < this.getLastCheckPointIQ()) {
			this.playAudio(R.raw.wow);
			
			Toast.makeText(getApplicationContext(),getString(R.string.highscore_wow),
					Toast.LENGTH_SHORT).show();
			
			newHighscore.setText(getString(R.string.highscore_wow));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Pause the music if activated
		if (this.getBackgroundMusic() != null && this.getBackgroundMusic().getMedia() != null) {
			this.getBackgroundMusic().pause();
		}
				
		sp=getSharedPreferences("your_prefs", MODE_PRIVATE);
		editor=sp.edit();
		
		// Any level of 81 or more is stored as 80; e.g. 95 becomes 80 before it is saved.
		if(this.getLvl()>=81)
	     {
	     	this.setLvl(80);
	     }
			
		// Save the best score and level reached
		if (Double.parseDouble(sp.getString("score", "0.0"))  < this.getLastCheckPointIQ()) {
			editor.putString("score", String.valueOf(this.getLastCheckPointIQ()));
			editor.putInt("your_int_key", this.getLvl());
		}
		// Saving (in)activation of services
		editor.putBoolean("setMusic", this.isMusicActive());
		editor.putBoolean("setSfx", this.isSfxActive());
		editor.putBoolean("setVib", this.isVibrationActive());
		editor.commit();
	}

	public void showPontiflex() {
		// Delegates to the application only when the matching version flag is on.
		if (this.isWithPontiflex()) {
			((Tool1_singleton) getApplication()).showPontiflex(this);
		}
	}

	protected boolean isWithHeyzap() {
		return ((Tool1_singleton) getApplication()).isWithHeyzap();
	}

	protected boolean isWithBuyPro() {
		return ((Tool1_singleton) getApplication()).isWithBuyPro();
	}

	protected boolean isWithPontiflex() {
		return ((Tool1_singleton) getApplication()).isWithPontiflex();
	}
	public boolean isFullVersion() {
		return ((Tool1_singleton) getApplication()).isFullVersion();
	}
	public boolean isForAmazon() {
		return ((Tool1_singleton) getApplication()).isForAmazon();
	}
	/**
	 * Picks the pro or lite store page by isFullVersion; each of those then picks between two
	 * stores by isForAmazon.
	 */
	protected String getMarketURL() {
		return (this.isFullVersion() ? this.getVersionProURL(): this.getVersionLiteURL());
	}
	protected String getVersionLiteURL() {
		return (this.isForAmazon() ?
				"http://www.amazon.com/gp/mas/dl/android?p=com.example.app001"
				: "http://market.android.com/details?id=com.example.app002");
	}
	protected String getVersionProURL() {
		return (this.isForAmazon() ?
				"http://www.amazon.com/gp/mas/dl/android?p=com.example.app003"
				: "http://market.android.com/details?id=com.example.app004");
	}
}
