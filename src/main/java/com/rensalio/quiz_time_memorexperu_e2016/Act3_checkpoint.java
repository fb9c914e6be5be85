/*
 * Abstract checkpoint screen shown between levels. It displays the current score and level, lets
 * the player share a Facebook link describing that result, and offers buttons to continue or go
 * back. onCreate builds the share content and the views, then records the score and its own
 * runtime class as the last checkpoint. The game-over screen later looks that class up to choose
 * where play resumes. A looping checkpoint sound and a timer-driven rotating shine start in
 * onResume and stop in onPause, and the random message is redrawn on every resume.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public abstract class Act3_checkpoint extends Tool3_main {
	private CallbackManager callbackmanager;
	private ShareLinkContent linkContent;
	private ShareButton shareButton;
	Button inviteFriendsButton;
	
	private String []sharelinkArraydescription;
	protected String []checkpointArraymessage1;	
	Random random ;
	int generatedIndex,maxIndex;
	Tool2_media backgroundAudio;
	protected TextView buttonback,buttonContinueNextLevel,textMsn1,
	textViewActualScore,textViewActuallevelTop,
	textViewActualscoreTop,textViewLevelnum;
	protected ImageView imageShine;
	protected ImageView imagePlayer;
	protected ImageView imageHeyzap;
	protected ImageView imageFacebook;
	
	protected Timer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialized before setContentView, so the ShareButton in the layout is
		// inflated against an initialized SDK.
		FacebookSdk.sdkInitialize(getApplicationContext());
		setContentView(R.layout.act3_checkpoint);
		
		adInterstitialBuild();
		
		// Kept for the whole activity lifetime. onActivityResult forwards every result to it, so
		// it must exist before any share flow can return.
		callbackmanager = CallbackManager.Factory.create();
		
		sharelinkArraydescription=getResources().getStringArray(R.array.sharelink_fab_description_ckeckpoint);
		random = new Random();
		maxIndex = sharelinkArraydescription.length;
		 // nextInt(maxIndex) yields 0 to length-1, so a four-entry array gives 0 to 3. An empty
		 // array makes maxIndex 0, and nextInt throws IllegalArgumentException.
		 generatedIndex = random.nextInt(maxIndex);
		 
		 // The title joins two formatted strings: the score and the level number. %.2f uses the
		 // default locale, so a score of 112.5 becomes 112.50 or 112,50.
		 linkContent = new ShareLinkContent.Builder()
			        .setContentTitle(
					getString(R.string.sharelink_checkpoint_title1,
							String.format("%.2f", getActualIQ()))
							+
							getString(R.string.sharelink_checkpoint_title2,
									String.format("%1$s", getLvl())
							))
			        .setContentDescription(
			        		sharelinkArraydescription[generatedIndex] 
			        				)			        
			        .setContentUrl(Uri.parse("https://www.facebook.com/quizpage"))
			        .setImageUrl(Uri.parse("https://cdn.quizpage.example/share_image.png"))     		      		       			
			        .build();
		 
			shareButton = findViewById(R.id.share_btn);
			shareButton.setShareContent(linkContent); 
			
			shareButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					playAudio(R.raw.sound_click);
					Toast.makeText(getApplicationContext(), getString(R.string.sharelinl_toast), Toast.LENGTH_LONG).show();
				}
			});	
			
		checkpointArraymessage1=getResources().getStringArray(R.array.checkpoint_array);	
		
	
		setCh(getLvl());
        
		// Must run before onResume, because textMsn1, which updateTextViewCheckpoint writes to, is
		// first assigned inside prepareCheckPoint.
		prepareCheckPoint();        
		setLastCheckPointIQ(getActualIQ());
		// getClass() stores the concrete subclass, not this abstract class. The game-over screen
		// compares it against getLevels() to pick the level to restart.
		setLastCheckpoint(getClass());
		// playAudio can return null here, so looping and every later play, pause or removal checks
		// for null first.
		backgroundAudio= playAudio(R.raw.sound_checkpoint);
		if (backgroundAudio!=null) {
			backgroundAudio.setLooping(true);
		}
		
	}
	public void onCheckinClicked(View view) {				
	      
	}	

	
	/**
	 * Looks up and styles the checkpoint views, fills in the score and level texts, and wires the
	 * back and continue buttons. textMsn1 is only styled here; it gets its text in
	 * updateTextViewCheckpoint.
	 */
	void prepareCheckPoint() {
		TextView texttitle1=findViewById(R.id.checkpoint_title1);
		texttitle1.setTypeface(getRegularFont());

		 // newHighscore is inherited rather than declared here, and it is cleared to a single
		 // space.
		 newHighscore=findViewById(R.id.checkpoint_newHighscore);
		newHighscore .setTypeface(getRegularFont());
		newHighscore.setText(" ");
		
		textMsn1 =findViewById(R.id.check_point_msn1);		 
		textMsn1.setTypeface(getLightFont());
		
		
		TextView textMsn2 =findViewById(R.id.check_point_msn2);		 
		textMsn2.setTypeface(getLightFont());
		TextView textWatermark =findViewById(R.id.checkpoint_watermark); 
		textWatermark.setTypeface(getLightFont());
		
		 
		
	
		 textViewActualscoreTop=findViewById(R.id.check_point_actualIQ_top);
		textViewActualscoreTop.setTypeface(getMediumFont());	
		
		 textViewActualScore=findViewById(R.id.check_point_actualIQ);
		// Uses the same two-decimal, default-locale formatting as the share title, so both show
		// the same score text.
		textViewActualScore.setText(getString(R.string.checkpoint_score,
				String.format("%.2f", getActualIQ())));
		textViewActualScore.setTypeface(getLightFont());
	
		 textViewActuallevelTop=findViewById(R.id.check_point_actualLevelnum_top);
		textViewActuallevelTop.setTypeface(getMediumFont());
		
		 textViewLevelnum=findViewById(R.id.check_point_actualLevelnum);
		 textViewLevelnum.setText(
				getString(R.string.checkpoint_level,
				String.format("%1$s", getLvl())));
		 textViewLevelnum.setTypeface(getLightFont());

		buttonback=findViewById(R.id.checkpoint_button_back);
		buttonback.setTypeface(getLightFont());
		// Goes through onBackPressed, so the on-screen button and the system back key share the
		// interstitial-then-finish path.
		buttonback.setOnClickListener(new View.OnClickListener() {
			
		public void onClick(final View view) {
			playAudio(R.raw.sound_click);
			onBackPressed();
			}
		});
		

		 buttonContinueNextLevel=findViewById(R.id.checkpoint_button_continue);
		buttonContinueNextLevel.setTypeface(getLightFont());
		buttonContinueNextLevel.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(final View view) {
				playAudio(R.raw.sound_click);
				goToNextLevel();
				}
			});
		
	}

	
	// Rotates the shine image by one degree around its center every 26 ms.
	void activateAnimation() {
		// A new Timer is created on every call because a cancelled Timer cannot schedule again.
		// onPause cancels it, so each resume needs a fresh one.
		imageShine=findViewById(R.id.checkpoint_image_shine);
		timer = new Timer();
		timer.schedule(new TimerTask() {
			
			public void run() {
				// run executes on the Timer thread, so the view is redrawn with postInvalidate.
				// The pivot is the view center plus its scroll offset, so a 200 by 100 view with
				// no scroll turns around (100, 50).
				Matrix m = imageShine.getImageMatrix();
		         float rotate=1;
		          m.postRotate(rotate,
		        		  (float) (imageShine.getScrollX()+imageShine.getWidth() / 2.0),
		 			     	 (float) (imageShine.getScrollY()+imageShine.getHeight() / 2.0));
		 			  
		      
		         imageShine.postInvalidate();
			}
		}, 0, 26);
	}
	
	void goToNextLevel() {
		goTo(getNextLevel());
	}
	abstract Class<?> getNextLevelClass();
	@Override
	protected void onResume() {
		super.onResume();
		// The animation and looping sound restart here because onPause stops both.
		activateAnimation();
		if (backgroundAudio!=null) {
			backgroundAudio.play();
		}
		updateTextViewCheckpoint();
	}
	/**
	 * Draws a fresh random entry from checkpoint_array on each resume. As with the share
	 * description, an empty array would make nextInt throw.
	 */
	private void updateTextViewCheckpoint() {
		Random random = new Random();
			int maxIndex = checkpointArraymessage1.length;
			int generatedIndex = random.nextInt(maxIndex);
			textMsn1.setText(checkpointArraymessage1[generatedIndex]);

	}
	@Override
	protected void onPause() {
		super.onPause();
		if (backgroundAudio!=null) {
			backgroundAudio.pause();
		}
		// cancel stops the rotation task, and purge drops cancelled tasks from the timer's queue.
		if (timer!=null) {
			timer.cancel();
			timer.purge();
		}		
	    
	    
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Cancelling a Timer that is already cancelled has no effect, so running this after
		// onPause changes nothing.
		if (timer!=null) {
			timer.cancel();
			timer.purge();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the looping checkpoint sound from the collection returned by getAudios() when the
		// screen is destroyed.
		if (backgroundAudio!=null) {
			getAudios().remove(backgroundAudio);
		}
	}
	@Override
	public void onBackPressed() {
		adInterstitialShowgotoMain();
		finish();
	}

	abstract int getCheckPointNumber();	
	abstract int getContentView();
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results so the Facebook callback manager receives responses from share
		// activities it started.
		callbackmanager.onActivityResult(requestCode, resultCode, data);
	}
	
	
}
