/*
 * Ends a run by building a Facebook share link whose title carries the current score, formatted to
 * two decimals, and the level, with a description picked at random from a string array. It then
 * passes level and score to setCh and setLastCheckPointIQ and starts a looping checkpoint sound.
 * The lifecycle methods pause, resume and release that sound, and onResume also draws a fresh
 * random closing message. Leaving goes through an interstitial ad before finish, and activity
 * results are routed to the CallbackManager created in onCreate.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;

import java.util.Random;

public class Act5_endgame extends Tool3_main{    
    
    TextView
    textMessage2;
    
    private ShareButton shareButton;
    /**
     * Built once in onCreate and not rebuilt later, so the score and level in the link are those
     * at creation time.
     */
    private  ShareLinkContent linkContent;
    private String [] sharelinkArraydescriptionEnd;
    private CallbackManager callbackmanager;
    Tool2_media backgroundAudio;
    Random random;
    int maxIndex;
    int generatedIndex;
    String[] endgameArraymessage2;
    
     @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
       //Facebook
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.act5_endgame);
    adInterstitialBuild();
 // Must exist before any activity result arrives, since onActivityResult forwards to it
 // unconditionally.
 callbackmanager = CallbackManager.Factory.create();









     sharelinkArraydescriptionEnd = getResources().getStringArray(R.array.sharelink_fab_description_end);
        

      random = new Random();
     // Random.nextInt needs a positive bound, so the description array must have at least one
     // entry; with three entries the index is 0, 1 or 2.
     maxIndex = sharelinkArraydescriptionEnd.length;
     generatedIndex = random.nextInt(maxIndex);
        
    // String.format uses the default locale, so a score of 123.456 appears as 123.46, or 123,46
    // where the comma is the decimal separator.
    linkContent = new ShareLinkContent.Builder()
            .setContentTitle(getString(R.string.sharelink_end_title1,String.format("%.2f", getActualIQ()))    
            
            + getString(R.string.sharelink_end_title2,String.format("%1$s", getLvl())))
            
            .setContentDescription(sharelinkArraydescriptionEnd[generatedIndex])
            .setContentUrl(Uri.parse("https://www.facebook.com/examplepage"))
            .setImageUrl(Uri.parse("https://images.example/share_image.png"))
            .build();

    shareButton = findViewById(R.id.share_btn);
        shareButton.setShareContent(linkContent);
        shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio(R.raw.sound_click);
										Toast.makeText(getApplicationContext(),getString(R.string.sharelinl_toast),Toast.LENGTH_LONG).show();
                } 
        });
    ImageView imageBuyPro=findViewById(R.id.end_game_buy_pro);
    imageBuyPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens whatever URL getVersionProURL returns with ACTION_VIEW; if no app can
                // handle that URI, startActivity throws.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getVersionProURL()));
                startActivity(intent);
            }
        });
        endgameArraymessage2 = getResources().getStringArray(R.array.endgame_array);

        // Passes the current level to setCh and the current score to setLastCheckPointIQ, once per
        // creation of this screen.
        setCh(getLvl());
        setLastCheckPointIQ(getActualIQ());
        
        // ########  Endgame ########      
            TextView textTitle=findViewById(R.id.end_game_title);
            textTitle.setTypeface(getRegularFont());
            
            newHighscore=findViewById(R.id.endgame_newHighscore);
            newHighscore.setTypeface(getRegularFont());
            newHighscore.setText(" ");
            TextView textMessage1=findViewById(R.id.end_game_text_message1);
            textMessage1.setTypeface(getLightFont());
            textMessage2=findViewById(R.id.end_game_text_message2);
            textMessage2.setTypeface(getLightFont());
            // ------------ Score ------------
            TextView textIQtop=findViewById(R.id.end_game_text_score_top);
            textIQtop.setTypeface(getMediumFont());
            TextView textIQ=findViewById(R.id.end_game_text_score);
            textIQ.setTypeface(getLightFont());
            textIQ.setText(getString(R.string.end_game_score,String.format("%.2f",getActualIQ())));
            // ------------ Lvl ------------
            TextView textLvltop=findViewById(R.id.end_game_text_lvl_top);
            textLvltop.setTypeface(getMediumFont());
            TextView textLvl=findViewById(R.id.end_game_text_lvl);
            textLvl.setTypeface(getLightFont());
            textLvl.setText(getString(R.string.end_game_lvl,String.format("%1$s", getLvl())));
            // ------------ End  ------------
            TextView buttonBack=findViewById(R.id.end_game_button_back);
            buttonBack.setTypeface(getLightFont());
            buttonBack.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playAudio(R.raw.sound_click);
                        onBackPressed();
                    }
                });
            // ------------ Watermark  ------------
            TextView textEndwatermark=findViewById(R.id.endgame_watermark);
            textEndwatermark.setTypeface(getLightFont());
            // The result is null-checked here and in onPause, onResume and onDestroy; when present
            // it loops until paused.
            backgroundAudio = playAudio(R.raw.sound_checkpoint);
            if(backgroundAudio != null){
                backgroundAudio.setLooping(true);
            }
        }

    @Override
    protected void onPause() {
        super.onPause();
        if(backgroundAudio != null){
            backgroundAudio.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(backgroundAudio != null){
            backgroundAudio.play();
        }
        // Runs on every resume, so the second message changes each time the user returns; onCreate
        // has already bound textMessage2 and loaded the array.
        updateTextViewEndgame();
    }
    
    /**
     * Uniform pick: with five messages nextInt(5) yields 0 to 4; an empty endgame_array would make
     * nextInt throw.
     */
    private void updateTextViewEndgame() {
        Random random = new Random();
        int maxIndex = endgameArraymessage2.length;
        int generatedIndex = random.nextInt(maxIndex);
        textMessage2.setText(endgameArraymessage2[generatedIndex]);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(backgroundAudio != null){
            // Takes this screen's player out of the list from getAudios so that list no longer
            // reaches it after destroy.
            getAudios().remove(backgroundAudio);
        }
    }
    
    /**
     * Also invoked by the back text view; requests the interstitial via
     * adInterstitialShowgotoMain, then finishes this activity.
     */
    public void onBackPressed() {
			adInterstitialShowgotoMain();
			finish();
        
    }
    @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data){
	super.onActivityResult(requestCode, resultCode, data);
	// Forwards the result to the Facebook CallbackManager so share flows started here receive
	// their outcome.
	callbackmanager.onActivityResult(requestCode, resultCode, data);
}
        
}
