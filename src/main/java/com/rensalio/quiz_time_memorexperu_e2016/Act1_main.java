/*
 * Runs the quiz game's main menu. onCreate reads the stored high score and level from shared
 * preferences, builds a share-link payload for the ShareButton, shows a first-run cookie notice
 * and wires up the menu buttons. Start either walks through a four-page tutorial dialog once,
 * tracked by a preference flag, before leaving for the current level, or goes straight to that
 * level. How to play shows the same tutorial without leaving. onResume reloads and displays the
 * stored values, and Back opens a quit dialog that sends the user to the home screen.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;

import java.util.Random;

/**
 * The fields sp, highScore and highLevel come from Tool3_main, as do the helpers playAudio,
 * getLightFont, getMediumFont, resetScore, setActualIQ, goTo and goToOptions that every handler
 * here relies on.
 */
public class Act1_main extends Tool3_main {

    TextView mainHowToPlay, mainStart, mainOptions, mainHighscore, mainReset, textIQNumber, textLevelNumber, textIQscoreTop, textLevelNumberTop;
    /**
     * Both tutorial methods reassign these fields to the views of the dialog they build. The click
     * listeners read the fields, not locals, so each step acts on whichever tutorial dialog was
     * built most recently.
     */
    TextView tutorial_next, tutorial_next2, tutorial_next3, tutorial_next4, tutorial_next_back, tutorial_next2_back, tutorial_next3_back, tutorial_next4_back;
    TextView tutorial_title1, tutorial_title2, tutorial_title3, tutorial_title4;
    ImageView imgTutorial, imgTutorial2, imgTutorial3, imgTutorial4;
    /**
     * Only the first animation starts when a tutorial opens. Each later one starts when a next
     * control reveals its page, and a back control never stops an animation that is already
     * running.
     */
    AnimationDrawable animTutorial, animTutorial2, animTutorial3, animTutorial4;
    Random random;
    /**
     * Chosen once per activity instance from the range 0 to maxIndex minus one. With a five-entry
     * array it is 0 to 4. The reset handler reuses it, so the share description does not change
     * after a reset.
     */
    int generatedIndex;
    int maxIndex;
    /**
     * Read again from preferences each time Start is tapped, so the value is not kept across taps.
     */
    boolean firstOnClickStart;
    private CallbackManager callbackmanager;
    private ShareButton shareButton;
    private ShareLinkContent linkContent;

    /**
     * Candidate share descriptions, loaded from a string-array resource. One entry is picked at
     * random in onCreate.
     */
    private String[] sharelinkArraydescription;




    @Override
    public void onCreate(Bundle savedInstanceState) {





        super.onCreate(savedInstanceState);

        // Runs before setContentView so that the Facebook SDK is initialized before the layout
        // holding the ShareButton is inflated.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.act1_main);


        // Kept so that onActivityResult can pass results from the share flow on to the SDK.
        callbackmanager = CallbackManager.Factory.create();
        sharelinkArraydescription = getResources().getStringArray(R.array.sharelink_fab_description_highscore);
        random = new Random();
        // The array must have at least one entry, because Random.nextInt throws
        // IllegalArgumentException when its bound is zero.
        maxIndex = sharelinkArraydescription.length;
        generatedIndex = random.nextInt(maxIndex);


        //High Score Initialization
        sp = getSharedPreferences("your_prefs", Activity.MODE_PRIVATE);
        // The score is stored as a String and parsed to a double, with "0.0" used when the key is
        // absent. A stored value that is not numeric would make parseDouble throw
        // NumberFormatException. The level is an int that defaults to 0.
        highScore = Double.parseDouble(sp.getString("score", "0.0"));
        highLevel = sp.getInt("your_int_key", 0);

        //FACEBOOK SHARE
        linkContent = new ShareLinkContent.Builder()
                .setContentTitle(getString(R.string.sharelink_title1, String.format("%.2f", highScore)) + getString(R.string.sharelink_title2, String.format("%1$s", highLevel)))
                .setContentDescription(sharelinkArraydescription[generatedIndex])
                .setContentUrl(Uri.parse("https://quizapp.example/page")).setImageUrl(Uri.parse("https://quizapp.example/share.png"))
                .build();
        // The share content is built here from the values read in onCreate, and again after a
        // reset. onResume later refreshes the on-screen score and level but does not rebuild it.
        shareButton = findViewById(R.id.share_btn);
        // The title joins two formatted strings. A high score of 123.456 becomes 123.46 through
        // %.2f, formatted with the default locale so the separator can be a comma, and level 7
        // becomes 7 through %1$s.
        shareButton.setShareContent(linkContent);
        // This listener only plays the click sound and shows a toast.
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                Toast.makeText(getApplicationContext(), getString(R.string.sharelinl_toast), Toast.LENGTH_LONG).show();
            }
        });
        //END FACEBOOK SHARE
        checkCookiesDialog();

        mainHighscore = findViewById(R.id.top_high_score_text);
        mainHighscore.setTypeface(getLightFont());
        mainHighscore.setText(getString(R.string.main_your_highscore));


        textIQscoreTop = findViewById(R.id.main_menu_iq_number_top);
        textIQscoreTop.setTypeface(getLightFont());
        textIQNumber = findViewById(R.id.main_menu_iq_number);
        textIQNumber.setTypeface(getLightFont());

        textLevelNumberTop = findViewById(R.id.level_number_top);
        textLevelNumberTop.setTypeface(getLightFont());
        textLevelNumber = findViewById(R.id.level_number);
        textLevelNumber.setTypeface(getLightFont());
        // This placeholder does not stay long. onResume always follows onCreate and replaces it,
        // along with the IQ text, using the stored values.
        textLevelNumber.setText(getString(R.string.main_highscore_lvl_reset));


        mainReset = findViewById(R.id.reset_button);
        mainReset.setTypeface(getLightFont());
        mainReset.setText(getString(R.string.main_reset));
        // Reset goes through a yes/no dialog. Only the yes control calls resetScore and rebuilds
        // the share content, and no closes the dialog without changing anything.
        mainReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                final Dialog dialog = new Dialog(Act1_main.this);

                dialog.setContentView(R.layout.dialog_yes_no);

                TextView dialog_title = dialog.findViewById(R.id.dialog_title);
                dialog_title.setTypeface(getMediumFont());
                TextView dialog_ask = dialog.findViewById(R.id.dialog_ask_confirmation);
                dialog_ask.setTypeface(getLightFont());
                TextView dialog_button1 = dialog.findViewById(R.id.dialog_yes);
                dialog_button1.setTypeface(getLightFont());
                dialog_button1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playAudio(R.raw.sound_click);
                        // After resetScore the labels are set to the fixed reset strings rather
                        // than read back from preferences.
                        resetScore();
                        textIQNumber.setText(getString(R.string.main_highscore_score_reset));
                        textLevelNumber.setText(getString(R.string.main_highscore_lvl_reset));
                        // The title is rebuilt from whatever highScore and highLevel hold after
                        // resetScore. The same generatedIndex is reused as the description.
                        linkContent = new ShareLinkContent.Builder()
                                .setContentTitle(getString(R.string.sharelink_title1, String.format("%.2f", highScore)) + getString(R.string.sharelink_title2, String.format("%1$s", highLevel)))
                                .setContentDescription(sharelinkArraydescription[generatedIndex])
                                .setContentUrl(Uri.parse("https://quizapp.example/page")).setImageUrl(Uri.parse("https://quizapp.example/share.png"))
                                .build();
                        shareButton.setShareContent(linkContent);
                        // The question dialog is dismissed before the confirmation dialog is
                        // created, so the two never stack.
                        dialog.dismiss();

                        final Dialog dialog2 = new Dialog(Act1_main.this);
                        dialog2.setContentView(R.layout.dialog_confirmation);
                        TextView dialog_confirmation = dialog2.findViewById(R.id.dialog_confirmation);
                        dialog_confirmation.setTypeface(getMediumFont());

                        dialog2.show();
                        Window window2 = dialog2.getWindow();
                        window2.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        window2.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        // The Handler is created in a click callback on the UI thread, so it posts
                        // to the main looper. The runnable checks isShowing and does nothing if
                        // the user already closed the confirmation.
                        final Handler handler = new Handler();
                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (dialog2.isShowing()) {
                                    dialog2.dismiss();
                                }
                            }
                        };
                        // Removing the pending runnable on dismiss means an early manual dismissal
                        // leaves no delayed callback that still holds the dialog.
                        dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                handler.removeCallbacks(runnable);
                            }
                        });
                        // The confirmation closes itself after one second, 1000 milliseconds,
                        // unless it was dismissed earlier.
                        handler.postDelayed(runnable, 1000);


                    }
                });

                TextView dialog_button2 = dialog.findViewById(R.id.dialog_no);
                dialog_button2.setTypeface(getLightFont());
                dialog_button2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playAudio(R.raw.sound_click);
                        dialog.dismiss();
                    }
                });

                dialog.show();
                // getWindow is used after show. WRAP_CONTENT sizes the window to the layout, and
                // the transparent background drops the default dialog frame so only the layout's
                // own drawing shows.
                Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
        });


        mainOptions = findViewById(R.id.main_menu_button_option);
        mainOptions.setTypeface(getLightFont());
        mainOptions.setText(getString(R.string.main_options));
        mainOptions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                // The actual IQ is set from getInitialIQ before opening options. finish then
                // removes the menu, so Back from options does not return to this instance.
                setActualIQ(getInitialIQ());
                goToOptions();
                finish();

            }

        });


        mainStart = findViewById(R.id.main_menu_button_play);
        mainStart.setTypeface(getLightFont());
        mainStart.setText(getString(R.string.main_start));
        mainStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                // tutorialOnClickStart decides between showing the tutorial first and going
                // straight to the level.
                tutorialOnClickStart();

            }
        });

        mainHowToPlay = findViewById(R.id.howtoplay_button);
        mainHowToPlay.setTypeface(getLightFont());
        mainHowToPlay.setText(getString(R.string.main_howtoplay));
        mainHowToPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                tutorialOnClickHowtoPlay();
            }
        });


    }

    /**
     * Shows the cookie notice while the "firstrun" flag in the "PREFERENCE" file is missing or
     * true. Only the accept control writes false. Cancelling the dialog, for example with Back,
     * finishes the activity without writing the flag, so the notice appears again on the next
     * launch.
     */
    public void checkCookiesDialog() {
        SharedPreferences prefs = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        Boolean preferencefirstRun = prefs.getBoolean("firstrun", true);
        if (preferencefirstRun == true) {

            final Dialog dialog = new Dialog(Act1_main.this);
            dialog.setContentView(R.layout.dialog_cookies);

            TextView cookiesMessage = dialog.findViewById(R.id.textviewCookiesmessage);
            // LinkMovementMethod makes any links in the message text respond to taps.
            cookiesMessage.setMovementMethod(LinkMovementMethod.getInstance());
            cookiesMessage.setTypeface(getLightFont());
            TextView cookiesButton = dialog.findViewById(R.id.textviewCookiesbutton);
            cookiesButton.setTypeface(getLightFont());
            {
                cookiesButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // commit writes synchronously, so the flag is stored before the dialog
                        // closes.
                        getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().commit();

            // The dialog keeps its default cancelable state, so this listener handles Back and,
            // where enabled, outside touches by closing the whole menu.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();

                }
            });


        }


    }


    /**
     * Runs the tutorial the first time Start is used, based on the "firstOnClickStart" flag in
     * "tutoralOnStart", which defaults to true. Its next and back controls move through four
     * pages, and the last page's control clears the flag and leaves for the level. Once the flag
     * is false, Start skips the dialog entirely.
     */
    public void tutorialOnClickStart() {

        SharedPreferences prefs = getSharedPreferences("tutoralOnStart", MODE_PRIVATE);
        firstOnClickStart = prefs.getBoolean("firstOnClickStart", true);
        if (firstOnClickStart == true) {
            final Dialog dialog = new Dialog(Act1_main.this);
            dialog.setContentView(R.layout.dialog_tutorial);


            // Back and outside touches cannot close this dialog. Its only way out is the fourth
            // page's control, which is also the only place the flag is cleared.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            //tutorial animation
            imgTutorial = dialog.findViewById(R.id.image_tutorial);
            imgTutorial.setBackgroundResource(R.drawable.anim_tutorial);
            animTutorial = (AnimationDrawable) imgTutorial.getBackground();
            // Only page one's animation is started here, because pages two to four are hidden
            // until their next control is used.
            animTutorial.start();

            imgTutorial2 = dialog.findViewById(R.id.image_tutorial2);
            imgTutorial2.setBackgroundResource(R.drawable.anim_tutorial2);
            animTutorial2 = (AnimationDrawable) imgTutorial2.getBackground();
            imgTutorial3 = dialog.findViewById(R.id.image_tutorial3);
            imgTutorial3.setBackgroundResource(R.drawable.anim_tutorial3);
            animTutorial3 = (AnimationDrawable) imgTutorial3.getBackground();
            imgTutorial4 = dialog.findViewById(R.id.image_tutorial4);
            imgTutorial4.setBackgroundResource(R.drawable.anim_tutorial4);
            animTutorial4 = (AnimationDrawable) imgTutorial4.getBackground();


            tutorial_title1 = dialog.findViewById(R.id.title_tutorial1);
            tutorial_title2 = dialog.findViewById(R.id.title_tutorial2);
            tutorial_title3 = dialog.findViewById(R.id.title_tutorial3);
            tutorial_title4 = dialog.findViewById(R.id.title_tutorial4);

            tutorial_title1.setTypeface(getLightFont());
            tutorial_title2.setTypeface(getLightFont());
            tutorial_title3.setTypeface(getLightFont());
            tutorial_title4.setTypeface(getLightFont());

            tutorial_next = dialog.findViewById(R.id.next);
            tutorial_next2 = dialog.findViewById(R.id.next2);
            tutorial_next3 = dialog.findViewById(R.id.next3);
            tutorial_next4 = dialog.findViewById(R.id.next4);
            // The second and third next controls and all three back controls are hidden here.
            // Every other starting visibility comes from the dialog_tutorial layout.
            tutorial_next.setTypeface(getLightFont());
            tutorial_next2.setTypeface(getLightFont());
            tutorial_next2.setVisibility(View.GONE);
            tutorial_next3.setTypeface(getLightFont());
            tutorial_next3.setVisibility(View.GONE);
            tutorial_next4.setTypeface(getLightFont());
            tutorial_next3.setVisibility(View.GONE);

            tutorial_next_back = dialog.findViewById(R.id.back);
            tutorial_next2_back = dialog.findViewById(R.id.back2);
            tutorial_next3_back = dialog.findViewById(R.id.back3);
            tutorial_next_back.setTypeface(getLightFont());
            tutorial_next_back.setVisibility(View.GONE);
            tutorial_next2_back.setTypeface(getLightFont());
            tutorial_next2_back.setVisibility(View.GONE);
            tutorial_next3_back.setTypeface(getLightFont());
            tutorial_next3_back.setVisibility(View.GONE);
            tutorial_next3_back.setTypeface(getLightFont());
            tutorial_next3_back.setVisibility(View.GONE);

            // Moves from page one to page two. It swaps title, image and next control, starts page
            // two's animation and reveals the first back control.
            tutorial_next.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playAudio(R.raw.sound_click);
                    tutorial_title1.setVisibility(View.GONE);
                    tutorial_title2.setVisibility(View.VISIBLE);
                    tutorial_next.setVisibility(View.GONE);
                    tutorial_next2.setVisibility(View.VISIBLE);
                    animTutorial2.start();
                    imgTutorial.setVisibility(View.GONE);
                    imgTutorial2.setVisibility(View.VISIBLE);
                    tutorial_next_back.setVisibility(View.VISIBLE);


                }
            });
            // Returns from page two to page one by reversing the forward step's visibility
            // changes. Animations are neither restarted nor stopped.
            tutorial_next_back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playAudio(R.raw.sound_click);
                    tutorial_title2.setVisibility(View.GONE);
                    tutorial_title1.setVisibility(View.VISIBLE);
                    tutorial_next.setVisibility(View.VISIBLE);
                    tutorial_next2.setVisibility(View.GONE);
                    imgTutorial.setVisibility(View.VISIBLE);
                    imgTutorial2.setVisibility(View.GONE);
                    tutorial_next_back.setVisibility(View.GONE);

                }
            });
            // Moves from page two to page three. The first back control is swapped for the second,
            // so at most one back control is visible on any page.
            tutorial_next2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playAudio(R.raw.sound_click);
                    tutorial_title2.setVisibility(View.GONE);
                    tutorial_title3.setVisibility(View.VISIBLE);
                    tutorial_next2.setVisibility(View.GONE);
                    tutorial_next3.setVisibility(View.VISIBLE);
                    animTutorial3.start();
                    imgTutorial2.setVisibility(View.GONE);
                    imgTutorial3.setVisibility(View.VISIBLE);
                    tutorial_next_back.setVisibility(View.GONE);
                    tutorial_next2_back.setVisibility(View.VISIBLE);

                }
            });
            // Returns from page three to page two, putting the first back control in place of the
            // second.
            tutorial_next2_back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playAudio(R.raw.sound_click);
                    tutorial_title3.setVisibility(View.GONE);
                    tutorial_title2.setVisibility(View.VISIBLE);
                    tutorial_next2.setVisibility(View.VISIBLE);
                    tutorial_next3.setVisibility(View.GONE);
                    imgTutorial2.setVisibility(View.VISIBLE);
                    imgTutorial3.setVisibility(View.GONE);
                    tutorial_next_back.setVisibility(View.VISIBLE);
                    tutorial_next2_back.setVisibility(View.GONE);
                }
            });



            // Moves from page three to page four, starts the last animation and puts the third
            // back control in place of the second.
            tutorial_next3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playAudio(R.raw.sound_click);
                    tutorial_title3.setVisibility(View.GONE);
                    tutorial_title4.setVisibility(View.VISIBLE);
                    tutorial_next3.setVisibility(View.GONE);
                    tutorial_next4.setVisibility(View.VISIBLE);
                    animTutorial4.start();
                    imgTutorial3.setVisibility(View.GONE);
                    imgTutorial4.setVisibility(View.VISIBLE);
                    tutorial_next2_back.setVisibility(View.GONE);
                    tutorial_next3_back.setVisibility(View.VISIBLE);

                }
            });
            // Returns from page four to page three, restoring the third next control and the
            // second back control.
            tutorial_next3_back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playAudio(R.raw.sound_click);
                    tutorial_title4.setVisibility(View.GONE);
                    tutorial_title3.setVisibility(View.VISIBLE);
                    tutorial_next3.setVisibility(View.VISIBLE);
                    tutorial_next4.setVisibility(View.GONE);
                    imgTutorial3.setVisibility(View.VISIBLE);
                    imgTutorial4.setVisibility(View.GONE);
                    tutorial_next2_back.setVisibility(View.VISIBLE);
                    tutorial_next3_back.setVisibility(View.GONE);
                }
            });

            // The flag is committed first so that later Start taps skip the tutorial. Then the IQ
            // is set from the last checkpoint and goTo opens the current level, the same steps as
            // the else branch below.
            tutorial_next4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    playAudio(R.raw.sound_click);
                    getSharedPreferences("tutoralOnStart", MODE_PRIVATE).edit().putBoolean("firstOnClickStart", false).commit();
                    setActualIQ(getLastCheckPointIQ());
                    goTo(getActualLevel());
                    finish();
                    // The dialog is dismissed as well as the activity finished, so its window is
                    // not left attached while the activity is destroyed.
                    dialog.dismiss();


                }
            });

            dialog.show();
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getSharedPreferences("tutoralOnStart", MODE_PRIVATE).edit().commit();

        }

        else {
            // This path runs when the tutorial has been completed before. It sets the IQ from the
            // last checkpoint, opens the current level and finishes the menu.
            setActualIQ(getLastCheckPointIQ());
            goTo(getActualLevel());
            finish();
        }

    }

    /**
     * Builds the same four-page tutorial as tutorialOnClickStart, with the same page steps. This
     * dialog stays cancelable, reads and writes no preferences, and its last control only closes
     * it, so the user stays on the menu.
     */
    public void tutorialOnClickHowtoPlay() {
        final Dialog dialog = new Dialog(Act1_main.this);

        dialog.setContentView(R.layout.dialog_tutorial);




        //tutorial animation
        imgTutorial = dialog.findViewById(R.id.image_tutorial);
        imgTutorial.setBackgroundResource(R.drawable.anim_tutorial);
        animTutorial = (AnimationDrawable) imgTutorial.getBackground();
        animTutorial.start();

        imgTutorial2 = dialog.findViewById(R.id.image_tutorial2);
        imgTutorial2.setBackgroundResource(R.drawable.anim_tutorial2);
        animTutorial2 = (AnimationDrawable) imgTutorial2.getBackground();
        imgTutorial3 = dialog.findViewById(R.id.image_tutorial3);
        imgTutorial3.setBackgroundResource(R.drawable.anim_tutorial3);
        animTutorial3 = (AnimationDrawable) imgTutorial3.getBackground();
        imgTutorial4 = dialog.findViewById(R.id.image_tutorial4);
        imgTutorial4.setBackgroundResource(R.drawable.anim_tutorial4);
        animTutorial4 = (AnimationDrawable) imgTutorial4.getBackground();


        tutorial_title1 = dialog.findViewById(R.id.title_tutorial1);
        tutorial_title2 = dialog.findViewById(R.id.title_tutorial2);
        tutorial_title3 = dialog.findViewById(R.id.title_tutorial3);
        tutorial_title4 = dialog.findViewById(R.id.title_tutorial4);

        tutorial_title1.setTypeface(getLightFont());
        tutorial_title2.setTypeface(getLightFont());
        tutorial_title3.setTypeface(getLightFont());
        tutorial_title4.setTypeface(getLightFont());

        tutorial_next = dialog.findViewById(R.id.next);
        tutorial_next2 = dialog.findViewById(R.id.next2);
        tutorial_next3 = dialog.findViewById(R.id.next3);
        tutorial_next4 = dialog.findViewById(R.id.next4);
        tutorial_next.setTypeface(getLightFont());
        tutorial_next2.setTypeface(getLightFont());
        tutorial_next2.setVisibility(View.GONE);
        tutorial_next3.setTypeface(getLightFont());
        tutorial_next3.setVisibility(View.GONE);
        tutorial_next4.setTypeface(getLightFont());
        tutorial_next3.setVisibility(View.GONE);

        tutorial_next_back = dialog.findViewById(R.id.back);
        tutorial_next2_back = dialog.findViewById(R.id.back2);
        tutorial_next3_back = dialog.findViewById(R.id.back3);
        tutorial_next_back.setTypeface(getLightFont());
        tutorial_next_back.setVisibility(View.GONE);
        tutorial_next2_back.setTypeface(getLightFont());
        tutorial_next2_back.setVisibility(View.GONE);
        tutorial_next3_back.setTypeface(getLightFont());
        tutorial_next3_back.setVisibility(View.GONE);
        tutorial_next3_back.setTypeface(getLightFont());
        tutorial_next3_back.setVisibility(View.GONE);


        tutorial_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                tutorial_title1.setVisibility(View.GONE);
                tutorial_title2.setVisibility(View.VISIBLE);
                tutorial_next.setVisibility(View.GONE);
                tutorial_next2.setVisibility(View.VISIBLE);
                animTutorial2.start();
                imgTutorial.setVisibility(View.GONE);
                imgTutorial2.setVisibility(View.VISIBLE);
                tutorial_next_back.setVisibility(View.VISIBLE);


            }
        });
        tutorial_next_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                tutorial_title2.setVisibility(View.GONE);
                tutorial_title1.setVisibility(View.VISIBLE);
                tutorial_next.setVisibility(View.VISIBLE);
                tutorial_next2.setVisibility(View.GONE);
                imgTutorial.setVisibility(View.VISIBLE);
                imgTutorial2.setVisibility(View.GONE);
                tutorial_next_back.setVisibility(View.GONE);

            }
        });
        tutorial_next2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                tutorial_title2.setVisibility(View.GONE);
                tutorial_title3.setVisibility(View.VISIBLE);
                tutorial_next2.setVisibility(View.GONE);
                tutorial_next3.setVisibility(View.VISIBLE);
                animTutorial3.start();
                imgTutorial2.setVisibility(View.GONE);
                imgTutorial3.setVisibility(View.VISIBLE);
                tutorial_next_back.setVisibility(View.GONE);
                tutorial_next2_back.setVisibility(View.VISIBLE);

            }
        });
        tutorial_next2_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                tutorial_title3.setVisibility(View.GONE);
                tutorial_title2.setVisibility(View.VISIBLE);
                tutorial_next2.setVisibility(View.VISIBLE);
                tutorial_next3.setVisibility(View.GONE);
                imgTutorial2.setVisibility(View.VISIBLE);
                imgTutorial3.setVisibility(View.GONE);
                tutorial_next_back.setVisibility(View.VISIBLE);
                tutorial_next2_back.setVisibility(View.GONE);
            }
        });



        tutorial_next3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                tutorial_title3.setVisibility(View.GONE);
                tutorial_title4.setVisibility(View.VISIBLE);
                tutorial_next3.setVisibility(View.GONE);
                tutorial_next4.setVisibility(View.VISIBLE);
                animTutorial4.start();
                imgTutorial3.setVisibility(View.GONE);
                imgTutorial4.setVisibility(View.VISIBLE);
                tutorial_next2_back.setVisibility(View.GONE);
                tutorial_next3_back.setVisibility(View.VISIBLE);

            }
        });
        tutorial_next3_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                tutorial_title4.setVisibility(View.GONE);
                tutorial_title3.setVisibility(View.VISIBLE);
                tutorial_next3.setVisibility(View.VISIBLE);
                tutorial_next4.setVisibility(View.GONE);
                imgTutorial3.setVisibility(View.VISIBLE);
                imgTutorial4.setVisibility(View.GONE);
                tutorial_next2_back.setVisibility(View.VISIBLE);
                tutorial_next3_back.setVisibility(View.GONE);
            }
        });

        // Unlike the Start tutorial, finishing here only closes the dialog, without navigation or
        // a stored flag.
        tutorial_next4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                dialog.dismiss();


            }
        });

        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Reads the stored level and score again each time the activity comes to the foreground, so
     * the labels follow any changes written while it was away. For example, a stored "87.5" shows
     * as 87.50.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sp = getSharedPreferences("your_prefs", Activity.MODE_PRIVATE);
        highLevel = sp.getInt("your_int_key", 0);
        textLevelNumber.setText(getString(R.string.main_highscore_lvl, String.format("%1$s", highLevel)));
        highScore = Double.parseDouble(sp.getString("score", "0.0"));
        textIQNumber.setText(getString(R.string.main_highscore_score, String.format("%.2f", highScore)));


        // These debug logs print the stored values next to the base class's current level,
        // checkpoint IQ and actual level for comparison.
        Log.d("High lvl", "Value: " + highLevel);
        Log.d("High score", "Value: " + highScore);
        Log.d("lvl", "Value" + getLvl());
        Log.d("score", "Value" + getLastCheckPointIQ());
        Log.d("class", "Value" + getActualLevel());
    }


    /**
     * This overload takes a View so that its signature suits an android:onClick attribute. It
     * calls the no-argument goToOptions.
     */
    public void goToOptions(View v) {
        goToOptions();

    }

    /**
     * Results are forwarded to callbackmanager so the Facebook SDK can complete flows it started
     * from this activity, such as the share dialog.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackmanager.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * super.onBackPressed is not called, so Back never finishes the menu directly and always shows
     * the quit dialog first.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(Act1_main.this);
        dialog.setContentView(R.layout.dialog_fax);
        TextView dialog_title = dialog.findViewById(R.id.exit_quit_msn);
        dialog_title.setTypeface(getLightFont());
        TextView dialog_ask = dialog.findViewById(R.id.exit_quit_question);
        dialog_ask.setTypeface(getLightFont());
        TextView dialog_button1 = dialog.findViewById(R.id.exit_1);
        dialog_button1.setTypeface(getMediumFont());
        dialog_button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                dialog.dismiss();
                // A HOME intent with NEW_TASK brings up the launcher. This activity is not
                // finished and stays in its task.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
            }
        });
        TextView dialog_button2 = dialog.findViewById(R.id.exit_2);
        dialog_button2.setTypeface(getMediumFont());
        // Dismissing here only closes the quit dialog and leaves the user on the menu.
        dialog_button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playAudio(R.raw.sound_click);
                dialog.dismiss();
            }
        });

        dialog.show();
        Window window = dialog.getWindow();
        // MATCH_PARENT makes the quit dialog fill the screen, unlike the other dialogs here, which
        // wrap their content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }
}
