/*
 * Runs one timed quote quiz level: subclasses supply the layout, quote texts, answer texts,
 * countdown length and point values, while this class builds the header, six shuffled answer
 * buttons and a score bar that drains. textQuoteLayout and buttonPROGRAMMATICALLY must have run
 * before the first onResume, which reads the views, the containers and startDelay they set. The
 * first onResume fills a 320-step bar and shows a countdown, and every resume starts a
 * java.util.Timer that takes one step each 50 ms, recomputes the score and posts view changes to
 * the UI thread. A wrong answer removes 64 steps, the two hints add fixed point penalties, the
 * correct answer advances the level, and an empty bar leads to game over; those endings and the
 * back key clear the "promo" preferences. Pause, stop and the answer hint cancel the ticking timer
 * but keep progress, so the next start continues from the same value.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public abstract class Act7_15seg_level extends Tool3_main{

    /**
     * buttonList holds the six answer buttons shown normally; buttonList2 holds copies whose ids 4
     * to 6 are invisible, shown after the 50/50 hint. Both are shuffled with one seed, so each id
     * sits at the same index in both lists.
     */
    protected ArrayList<TextView> buttonList,buttonList2;
    protected TextView textViewBigX, textViewMediumLess, textViewSmallSquare, textViewInstruction,
    textViewBignumber,textViewBigquote,textViewBigcontext,textViewBigdata,
            textViewMediumquote,textViewMediumcontext,textViewMediumdata,
                textViewSmallquote,textViewSmallcontext,textViewSmalldata,textViewProgress,textLevelProg,
                top_text_progress,top_textLevelProg,buttonf5050,buttonf5050Pressed;

    /**
     * Filled by the subclass in quotesText; each string goes into the big, medium and small quote
     * views alike.
     */
    protected String  bigQuote,midQuote,smallQuote;
    protected LinearLayout infoLevel,infoScore,top_compte,bottom_calculator,top_compte5050,bottom_calculator5050,pauseHint,bigq,
            mediumq,smallq,boxPause,boxHint1,boxHint2;

    /**
     * mAnim1 is the bar thumb at the start, mAnim3 replaces it once progress is at most 160 and
     * mAnim2 once it is at most 80.
     */
    protected AnimationDrawable mAnim1,mAnim2,mAnim3;
    /**
     * Mirrors the "click" flag of the "promo" preferences; when true the level starts ticking with
     * no countdown.
     */
    protected boolean activated;
    protected TextView buttonShowHint, buttonShowHintPressed, buttonShowPause;

    /**
     * pref is first assigned in buttonPROGRAMMATICALLY; goToNextLevel, goToGameOver and
     * onBackPressed clear it through edi, so they need that method to have run.
     */
    protected SharedPreferences pref;
    protected SharedPreferences.Editor edi;

    /**
     * Set on the buttons with ids 2 to 6, the wrong answers, by Clickonbutton.
     */
    protected View.OnClickListener onclickLosePoints = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            perderPuntos();
        }

    };

    /**
     * Set only on the button with id 1; after the first call goToNextLevel does nothing because of
     * the won flag.
     */
    protected View.OnClickListener onclickWinLevel = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            goToNextLevel();
        }

    };

    /**
     * Runs goToNextLevel on a java.util.Timer thread after delay ms; the timer is kept in
     * timerDelayed so onDestroy can cancel it if the activity is destroyed before it fires.
     */
    protected void goToNextLevelDelayed(long delay) {
        timerDelayed = new Timer();
        timerDelayed.schedule(new TimerTask() {
            @Override
            public void run() {
                goToNextLevel();
            }
        }, delay);
    }

    Timer timerDelayed = null;

    protected SeekBar seekBarProgress1;

    protected LinearLayout cuerpo;

    final int SEGUNDOSMAX=2;
    /**
     * Penalty from the answer hint, 500 per use; the tick subtracts it from the score together
     * with puntosPerdidos5050, which grows by 250 per 50/50 use.
     */
    int puntosPerdidos = 0;
    int puntosPerdidos5050 = 0;

    /**
     * Set by the first goToNextLevel, so a winning click and a delayed call cannot both advance
     * the level.
     */
    boolean won = false;
    /**
     * Keeps the one-time setup in onResume from running again on later resumes, such as a return
     * from the pause screen.
     */
    boolean ready = false;
    /**
     * Milliseconds before the first tick, and the length of the visible countdown; it starts as
     * getCDnum() or 0, and resetDelay lowers it to 50 so a restart after pause or hint begins
     * almost at once.
     */
    protected int startDelay;

    /**
     * The ticking timer; replaced by each startTimer and cancelled by onPause, onStop and the
     * answer hint.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before cargarEncabezado and the findViewById calls below, which
        // look up views inside it.
        setContentView(getContentView());

        won = false;
        activated = false;

        cargarEncabezado();
        setLvl(getLvl());
        // Starts the score at its full value, which is what the tick formula gives with a full bar
        // and no penalties.
        setActualIQ(getInitialIQ() + getPointsLevel());

        adView= this.findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The three ImageViews stay invisible; they only host the AnimationDrawables, which are
        // swapped in as the seek bar's thumb.
        ImageView mImage = findViewById(R.id.anim);
        mImage.setVisibility(View.INVISIBLE);
        mImage.setBackgroundResource(R.drawable.seekanim);
        mAnim1 = (AnimationDrawable) mImage.getBackground();
        // seekBarProgress1 is assigned in cargarEncabezado, so that call has to come first.
        seekBarProgress1.setThumb(mAnim1);
        mAnim1.start();

        ImageView mImage2 = findViewById(R.id.anim2);
        mImage2.setVisibility(View.INVISIBLE);
        mImage2.setBackgroundResource(R.drawable.seekanimred);
        mAnim2 = (AnimationDrawable) mImage2.getBackground();
        mAnim2.start();

        ImageView mImage3 = findViewById(R.id.anim3);
        mImage3.setVisibility(View.INVISIBLE);
        mImage3.setBackgroundResource(R.drawable.seekanim_mid);
        mAnim3 = (AnimationDrawable) mImage3.getBackground();
        mAnim3.start();
    }

    /**
     * Inflates the header row into the encabezado frame and wires the 50/50, answer hint and pause
     * buttons; each hint button hides itself and shows its "pressed" twin, so the player can use
     * each one only once.
     */
    public void cargarEncabezado() {
        RelativeLayout frame = findViewById(R.id.encabezado);
        LinearLayout rl = (LinearLayout)getLayoutInflater().inflate(R.layout.act7_lvl_header, null);

        seekBarProgress1 = rl.findViewById(R.id.level_seekBar_timer1);
        seekBarProgress1.setProgressDrawable(getResources().getDrawable(R.drawable.progresstest));
        seekBarProgress1.bringToFront();

        buttonf5050 = rl.findViewById(R.id.f5050);
        buttonf5050.setBackgroundResource(R.drawable.pressed_rounded_clicked_dark_yellow);
        buttonf5050.setTypeface(getLightFont());
        buttonf5050.setTextColor(Color.parseColor("#5d5a5a"));
        buttonf5050.setText(getString(R.string.hint1));
        // Swaps the answer containers for the 5050 copies, in which the three answers with ids 4
        // to 6 are invisible, then records the 250-point penalty.
        buttonf5050.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                playAudio(R.raw.disolver);

                top_compte5050.setVisibility(View.VISIBLE);
                bottom_calculator5050.setVisibility(View.VISIBLE);
                top_compte.setVisibility(View.GONE);
                bottom_calculator.setVisibility(View.GONE);
                buttonf5050.setVisibility(View.GONE);
                buttonf5050Pressed.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), getString(R.string.hint_5050), Toast.LENGTH_LONG).show();
                perderPuntosHint5050();
            }
        });

        buttonf5050Pressed = rl.findViewById(R.id.f5050_pressed);
        buttonf5050Pressed.setTypeface(getLightFont());

        buttonShowHint = rl.findViewById(R.id.level_show_hint);
        buttonShowHint.setBackgroundResource(R.drawable.pressed_rounded_clicked_dark_red);
        buttonShowHint.setTypeface(getLightFont());
        buttonShowHint.setTextColor(Color.parseColor("#f1f1f0"));
        buttonShowHint.setText(getString(R.string.hint2, String.format("%1$s",getLvl())));
        buttonShowHint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playAudio(R.raw.noesplagio);
                buttonShowHint.setVisibility(View.GONE);
                buttonShowHintPressed.setVisibility(View.VISIBLE);
                final Dialog dialog = new Dialog(Act7_15seg_level.this);
                dialog.setContentView(R.layout.dialog_hint);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                // Stops the bar while the hint shows; timer is only assigned by startTimer, which
                // onResume runs.
                timer.cancel();
                timer.purge();
                // Makes the restart after the dialog tick 50 ms later instead of waiting the whole
                // startup delay again.
                resetDelay();

                TextView title = dialog.findViewById(R.id.hint_dialog_answer);
                title.setTypeface(getLightFont());
                title.setText(getString(getHintId()));

                TextView msn = dialog.findViewById(R.id.hint_dialog_msn);
                msn.setTypeface(getLightFont());

                dialog.show();
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                // Closes the dialog after 3000 ms and restarts the bar; the dismiss listener
                // removes the pending runnable, so if the dialog closes another way it never fires
                // and the bar restarts on the next onResume instead.
                final Handler handler = new Handler();
                final Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            startTimer();
                        }
                    }

                };

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        handler.removeCallbacks(runnable);

                    }

                });

                handler.postDelayed(runnable, 3000);

                // The 500 points count in the score from the next tick onward.
                perderPuntosHint();

            }
        });

        buttonShowHintPressed = rl.findViewById(R.id.level_show_hint_pressed);
        buttonShowHintPressed.setTypeface(getLightFont());
        buttonShowHintPressed.setText(getString(R.string.hint2, String.format("%1$s",getLvl())));

        buttonShowPause = rl.findViewById(R.id.level_show_pause);
        buttonShowPause.setTypeface(getLightFont());
        // resetDelay runs before leaving so that the onResume on return starts ticking after 50
        // ms; onPause cancels the timer while the pause screen is open.
        buttonShowPause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                playAudio(R.raw.sound_click);
                resetDelay();
                goToPause();

            }
        });

        // Clearing the frame first keeps repeated calls from stacking headers.
        frame.removeAllViews();
        frame.addView(rl,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // These lookups go through frame after the header is added, since the views live in the
        // inflated row.
        top_text_progress = frame.findViewById(R.id.top_level_textIQ);
        top_text_progress.setTypeface(getLightFont());
        textViewProgress = frame.findViewById(R.id.level_textIQ);
        textViewProgress.setTypeface(getLightFont());
        // Stays invisible until the first tick shows it.
        textViewProgress.setVisibility(View.INVISIBLE);

        top_textLevelProg = frame.findViewById(R.id.header_top_level_number);
        top_textLevelProg.setTypeface(getLightFont());
        textLevelProg = frame.findViewById(R.id.header_level_number);
        textLevelProg.setTypeface(getLightFont());

        textLevelProg.setText(getString(R.string.level_num, String.format("%1$s",getLvl())));
    }

    /**
     * Schedules the tick after startDelay and then every 50 ms; a full bar of 320 steps with no
     * wrong answers empties in 320 × 50 = 16000 ms, that is 16 s.
     */
    private void startTimer() {
        // A timer still running, such as one that a resume started while the hint was shown, stops
        // first, so that only one drains the bar.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Locking the activity keeps a tick from interleaving with perderPuntos, which
                // changes progress under the same lock.
                synchronized (Act7_15seg_level.this) {

                    // An empty bar ends the game, once: the task stops here. perderPuntos may also
                    // drop progress to 0, which ends it on the next tick.
                    if (progress == 0) {
                        cancel();
                        goToGameOver();
                        finish();
                        setLvl(getCh());
                    } else {
                        progress--;
                    }

                }

                // Example: with getInitialIQ 1000, getPointsLevel 200, one answer hint and
                // progress 160 of 320, the score is 1000 − 500 − 0 + 0.5 × 200 = 600; a result
                // below 0 is set to 0.
                setActualIQ(getInitialIQ() - puntosPerdidos - puntosPerdidos5050 + (((double) progress / maxProgress) * getPointsLevel()));
                if (getActualIQ() < 0) setActualIQ(0);

                // Views are changed through post because this code runs on the Timer thread, not
                // the UI thread.
                textViewProgress.post(new Runnable() {
                    @Override
                    public void run() {
                            // Both hint buttons are disabled on every tick and turned back on
                            // below only when their threshold holds, so they can be clicked only
                            // in the low-progress windows.
                            buttonShowHint.setClickable(false);
                            buttonf5050.setClickable(false);
                            textViewProgress.setVisibility(View.VISIBLE);
                            seekBarProgress1.setVisibility(View.VISIBLE);
                            pauseHint.setVisibility(View.VISIBLE);

                            // The first tick replaces the countdown box with the game body.
                            bigq.setVisibility(View.GONE);
                            cuerpo.setVisibility(View.VISIBLE);

                            // Tapping the small quote box shows the enlarged quote and hides the
                            // level, score, pause and hint boxes; tapping the enlarged quote
                            // restores them. The listeners are set again on every tick.
                            smallq.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mediumq.setVisibility(View.VISIBLE);
                                    mediumq.bringToFront();
                                    pauseHint.setVisibility(View.GONE);
                                    infoLevel.setVisibility(View.GONE);
                                    infoScore.setVisibility(View.GONE);
                                    boxPause.setVisibility(View.GONE);
                                    boxHint1.setVisibility(View.GONE);
                                    boxHint2.setVisibility(View.GONE);

                                }

                            });
                            mediumq.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mediumq.setVisibility(View.GONE);
                                    pauseHint.setVisibility(View.VISIBLE);
                                    infoLevel.setVisibility(View.VISIBLE);
                                    infoScore.setVisibility(View.VISIBLE);
                                    boxPause.setVisibility(View.VISIBLE);
                                    boxHint1.setVisibility(View.VISIBLE);
                                    boxHint2.setVisibility(View.VISIBLE);

                                }

                            });

                            // Half the time left: the 50/50 hint becomes available
                            if (progress <= 160.0) {
                                seekBarProgress1.setThumb(mAnim3);

                                buttonf5050.setClickable(true);
                                buttonf5050.setBackgroundResource(R.drawable.pressed_rounded_clicked_yellow);
                                buttonf5050.setTypeface(getLightFont());
                                buttonf5050.setTextColor(Color.parseColor("#5d5a5a"));
                                buttonf5050.setText(getString(R.string.hint1));
                            }

                            // A quarter of the time left: the answer hint becomes available
                            if (progress <= 80.0) {
                                seekBarProgress1.setThumb(mAnim2);

                                buttonShowHint.setClickable(true);
                                buttonShowHint.setBackgroundResource(R.drawable.pressed_rounded_clicked_red);
                                buttonShowHint.setTypeface(getLightFont());
                                buttonShowHint.setTextColor(Color.parseColor("#f1f1f0"));
                                buttonShowHint.setText(getString(R.string.hint2, String.format("%1$s",getLvl())));
                            }

                            // Shows the score with two decimals, such as 600.00.
                            textViewProgress.setText(getString(R.string.level_score, String.format("%.2f", getActualIQ())));
                        }
                    }

                );

                // Reads the value left after this tick's decrement, so the bar matches the score
                // just computed.
                seekBarProgress1.setProgress(progress.intValue());
            }
        }, startDelay, 50);
    }

    /**
     * Used before leaving for pause and before the hint dialog, so the next startTimer waits only
     * 50 ms.
     */
    private void resetDelay() {
        startDelay = 50;
    }

    public void losePoints(View v) {
        perderPuntos();
    }

    /**
     * Removes 64 steps, 3.2 s of bar: progress 100 becomes 36, and progress 50 becomes 0, so the
     * next tick ends the game. No point counter changes here; the score falls because it scales
     * with progress.
     */
    void perderPuntos() {
        playAudio(R.raw.sound_lose_points);
        activateVibration();
        vibrate(200);
        synchronized (this) {
            int pointsLess=64;
            if (pointsLess <= progress) {
                progress -= pointsLess;
            }
            else {
                progress = 0;
            }
        }
    }

    /**
     * Adds the fixed answer-hint penalty; the tick formula subtracts it on every later tick.
     */
    void perderPuntosHint() {
        puntosPerdidos+=500;
    }

    void perderPuntosHint5050() {
        puntosPerdidos5050+=250;
    }

    /**
     * Opens the pause screen; leaving this activity calls onPause, which cancels the tick timer.
     */
    private void goToPause() {
        Intent vIntencion = new Intent(getBaseContext(), Act6_pause.class);
        startActivityForResult(vIntencion, 1);
    }

    public void goToNextLevel(View view) {
        goToNextLevel();
        finish();
    }

    /**
     * Adds getLvlnum to the level, moves to getNextLevel and clears every key in the "promo"
     * preferences, which resets the "click" flag, so the next level starts with its countdown.
     */
    void goToNextLevel() {
        if (!won) {
            won = true;
            playAudio(R.raw.sound_next_level);
            setLvl(getLvl()+getLvlnum());
            setActualLevel(getNextLevel());
            goTo(getActualLevel());
            edi = pref.edit();
            edi.clear();
            edi.commit();
        }
    }

    /**
     * Called from the Timer thread when progress hits 0; it also clears the "promo" preferences.
     */
    void goToGameOver() {
        goTo(Act4_gameover.class);
        edi = pref.edit();
        edi.clear();
        edi.commit();
    }

    /**
     * The points a full bar is worth; the tick scales it by progress / maxProgress.
     */
    abstract float getPointsLevel();

    /**
     * Finds the quote and instruction views and the four answer containers; it must run before
     * buttonPROGRAMMATICALLY, which adds buttons to those containers, and before the first
     * onResume, which sets fonts on these views.
     */
    public void textQuoteLayout() {
        textViewBignumber = this.findViewById(R.id.numberquote);
        textViewBigquote = this.findViewById(R.id.bquote);
        textViewBigcontext = this.findViewById(R.id.bgref);
        textViewBigdata = this.findViewById(R.id.bdata);
        textViewBigX = this.findViewById(R.id.x_box);
        textViewMediumquote = this.findViewById(R.id.mquote);
        textViewMediumcontext = this.findViewById(R.id.mgref);
        textViewMediumdata = this.findViewById(R.id.mdata);
        textViewMediumLess = this.findViewById(R.id.less_box);
        textViewSmallquote = this.findViewById(R.id.quote);
        textViewSmallcontext = this.findViewById(R.id.ref);
        textViewSmalldata = this.findViewById(R.id.data);
        textViewSmallSquare = this.findViewById(R.id.square_box);
        textViewInstruction = this.findViewById(R.id.encabezado_instruccion);
        textViewInstruction.setText(getString(getInstructionId()));
        // The subclass fills bigQuote, midQuote and smallQuote here, so the setText calls below
        // depend on this call coming first.
        quotesText();
        textViewBigquote.setText(bigQuote);
        textViewMediumquote.setText(bigQuote);
        textViewSmallquote.setText(bigQuote);
        textViewBigcontext.setText(midQuote);
        textViewMediumcontext.setText(midQuote);
        textViewSmallcontext.setText(midQuote);
        textViewBigdata.setText(smallQuote);
        textViewMediumdata.setText(smallQuote);
        textViewSmalldata.setText(smallQuote);
        top_compte = this.findViewById(R.id.top_compte);
        bottom_calculator = this.findViewById(R.id.bottom_calculator);
        top_compte5050 = this.findViewById(R.id.top_compte5050);
        bottom_calculator5050 = this.findViewById(R.id.bottom_calculator5050);
    }

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    abstract int getContentView();

    /**
     * Amount added to the current level on a win.
     */
    abstract int getLvlnum();

    /**
     * Called once, in the first onResume, before the bar is filled.
     */
    abstract void prepareLevel();

    abstract void quotesText();

    /**
     * Builds the two answer sets, shuffles them the same way, places them in the normal and 5050
     * containers, and reads the "promo" flag to choose startDelay.
     */
    void buttonPROGRAMMATICALLY() {

        TextView button;
        LinearLayout.LayoutParams buttonLayoutParams;
        int densityScreen= getResources().getDisplayMetrics().densityDpi;
        // Margins, padding and text size are chosen by densityDpi value: one between or above these
        // four takes the nearest one below it, and one under 160 takes 120.
        densityScreen = densityScreen >= 320 ? 320 : densityScreen >= 240 ? 240 : densityScreen >= 160 ? 160 : 120;
        // Examples: densityDpi 213 maps to 160, 480 to 320 and 100 to 120. Margins and padding are
        // pixel values and text sizes are in sp.
        switch(densityScreen){
            case 120:
                buttonList = new ArrayList<TextView>();
                for (int i = 0; i < 6; i++) {
                    button = new TextView(this);

                    buttonLayoutParams = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams.setMargins(0, 0, 0, 3);
                    button.setLayoutParams(buttonLayoutParams);
                    button.setPadding(3, 2, 3, 2);

                    button.setBackgroundResource(R.drawable.wrong_answer);
                    button.setTypeface(getLightFont());
                    button.setTextColor(Color.parseColor("#f0f0f1"));
                    button.setTextSize(15);
                    button.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                    // Ids 1 to 6 drive Textbutton, Clickonbutton and Invisiblebutton; id 1 is the
                    // only one that wins the level.
                    button.setId(i + 1);

                    Textbutton(button);
                    Clickonbutton(button);

                    buttonList.add(button);
                }
                buttonList2 = new ArrayList<TextView>();
                for (int i = 0; i < 6; i++) {
                    button = new TextView(this);

                    buttonLayoutParams = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams.setMargins(0, 0, 0, 3);
                    button.setLayoutParams(buttonLayoutParams);
                    button.setPadding(3, 2, 3, 2);

                    button.setBackgroundResource(R.drawable.wrong_answer);
                    button.setTypeface(getLightFont());
                    button.setTextColor(Color.parseColor("#f0f0f1"));
                    button.setTextSize(15);
                    button.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                    button.setId(i + 1);

                    Textbutton(button);
                    Invisiblebutton(button);
                    Clickonbutton(button);

                    buttonList2.add(button);
                }
                break;
            case 160:
                buttonList = new ArrayList<TextView>();
                for (int i = 0; i < 6; i++) {
                    button = new TextView(this);

                    buttonLayoutParams = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                     buttonLayoutParams.setMargins(0, 0, 0, 3);
                     button.setLayoutParams(buttonLayoutParams);
                     button.setPadding(3, 2, 3, 2);

                    button.setBackgroundResource(R.drawable.wrong_answer);
                    button.setTypeface(getLightFont());
                    button.setTextColor(Color.parseColor("#f0f0f1"));
                    button.setTextSize(15);
                    button.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                    button.setId(i + 1);

                    Textbutton(button);
                    Clickonbutton(button);

                    buttonList.add(button);
                }
                buttonList2 = new ArrayList<TextView>();
                for (int i = 0; i < 6; i++) {
                    button = new TextView(this);

                    buttonLayoutParams = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams.setMargins(0, 0, 0, 3);
                    button.setLayoutParams(buttonLayoutParams);
                    button.setPadding(3, 2, 3, 2);

                    button.setBackgroundResource(R.drawable.wrong_answer);
                    button.setTypeface(getLightFont());
                    button.setTextColor(Color.parseColor("#f0f0f1"));
                    button.setTextSize(15);
                    button.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                    button.setId(i + 1);

                    Textbutton(button);
                    Invisiblebutton(button);
                    Clickonbutton(button);

                    buttonList2.add(button);
                }
                break;
            case 240:
                buttonList = new ArrayList<TextView>();
                for (int i = 0; i < 6; i++) {
                    button = new TextView(this);

                    buttonLayoutParams = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams.setMargins(0, 0, 0, 10);
                    button.setLayoutParams(buttonLayoutParams);
                    button.setPadding(10, 5, 10, 5);

                    button.setBackgroundResource(R.drawable.wrong_answer);
                    button.setTypeface(getLightFont());
                    button.setTextColor(Color.parseColor("#f0f0f1"));
                    button.setTextSize(14);
                    button.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                    button.setId(i + 1);

                    Textbutton(button);
                    Clickonbutton(button);

                    buttonList.add(button);
                }
                buttonList2 = new ArrayList<TextView>();
                for (int i = 0; i < 6; i++) {
                    button = new TextView(this);

                    buttonLayoutParams = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams.setMargins(0, 0, 0, 12);
                    button.setLayoutParams(buttonLayoutParams);
                    button.setPadding(5, 5, 5, 5);

                    button.setBackgroundResource(R.drawable.wrong_answer);
                    button.setTypeface(getLightFont());
                    button.setTextColor(Color.parseColor("#f0f0f1"));
                    button.setTextSize(15);
                    button.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                    button.setId(i + 1);

                    Textbutton(button);
                    Invisiblebutton(button);
                    Clickonbutton(button);

                    buttonList2.add(button);
                }
                break;
            case 320:
                buttonList = new ArrayList<TextView>();
                for (int i = 0; i < 6; i++) {
                    button = new TextView(this);

                    buttonLayoutParams = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams.setMargins(0, 0, 0, 16);
                    button.setLayoutParams(buttonLayoutParams);
                    button.setPadding(5, 10, 5, 10);

                    button.setBackgroundResource(R.drawable.wrong_answer);
                    button.setTypeface(getLightFont());
                    button.setTextColor(Color.parseColor("#f0f0f1"));
                    button.setTextSize(20);
                    button.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                    button.setId(i + 1);

                    Textbutton(button);
                    Clickonbutton(button);

                    buttonList.add(button);
                }
                buttonList2 = new ArrayList<TextView>();
                for (int i = 0; i < 6; i++) {
                    button = new TextView(this);

                    buttonLayoutParams = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    buttonLayoutParams.setMargins(0, 0, 0, 16);
                    button.setLayoutParams(buttonLayoutParams);
                    button.setPadding(5, 10, 5, 10);

                    button.setBackgroundResource(R.drawable.wrong_answer);
                    button.setTypeface(getLightFont());
                    button.setTextColor(Color.parseColor("#f0f0f1"));
                    button.setTextSize(20);
                    button.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                    button.setId(i + 1);

                    Textbutton(button);
                    Invisiblebutton(button);
                    Clickonbutton(button);

                    buttonList2.add(button);
                }
                break;
        }

        // Same seed so both lists get the same order
        long seed = System.nanoTime();
        // Collections.shuffle on lists of equal size with identically seeded Random objects makes
        // the same swaps, so if id 1 lands at index 4 in buttonList it also lands at index 4 in
        // buttonList2, and the 50/50 view keeps every visible answer where it was.
        Collections.shuffle(buttonList, new Random(seed));
        Collections.shuffle(buttonList2, new Random(seed));

        // Indexes 0 to 2 go to the top containers and 3 to 5 to the bottom ones.
        for(int i=0;i<6;i++){
            if(i<3){
                top_compte.addView(buttonList.get(i));
            }else{
                bottom_calculator.addView(buttonList.get(i));
            }
            if(i<3){
                top_compte5050.addView(buttonList2.get(i));
            }else{
                bottom_calculator5050.addView(buttonList2.get(i));
            }
        }
        // The 5050 copies stay hidden until the 50/50 button swaps them in.
        top_compte5050.setVisibility(View.GONE);
        bottom_calculator5050.setVisibility(View.GONE);

        // On a level's first launch "click" is false, so the countdown lasts getCDnum() ms; after
        // the player taps the countdown box the restarted activity reads true and uses 0.
        pref = getSharedPreferences("promo", Context.MODE_PRIVATE);
        activated = pref.getBoolean("click",false);

        if(!activated){
            startDelay = getCDnum();
        }else {
            startDelay=0;
        }
        bigq=this.findViewById(R.id.bigquoteshow);
        // The first tap stores click = true and restarts this activity from its own intent, which
        // skips the countdown; later taps do nothing until a win, game over or the back key clears
        // the preferences.
        bigq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pref = getSharedPreferences("promo", Context.MODE_PRIVATE);
                activated = pref.getBoolean("click",false);
                if(!activated){
                    edi = pref.edit();
                    edi.putBoolean("click", true);
                    edi.commit();
                    finish();
                    startActivity(getIntent());
                }
            }

        });
    }

    /**
     * startDelay in milliseconds when the "click" flag is not set; it is also the length of the
     * countdown shown in onResume.
     */
    abstract int getCDnum();

    /**
     * Sets each button's text by its id; it is called for both answer sets.
     */
    abstract void Textbutton(TextView button);

    /**
     * Ids outside 1 to 6 get no listener.
     */
    void Clickonbutton(TextView button) {
        switch (button.getId()) {
            case 1:
                button.setOnClickListener(onclickWinLevel);
                break;
            case 2:
                button.setOnClickListener(onclickLosePoints);
                break;
            case 3:
                button.setOnClickListener(onclickLosePoints);
                break;
            case 4:
                button.setOnClickListener(onclickLosePoints);
                break;
            case 5:
                button.setOnClickListener(onclickLosePoints);
                break;
            case 6:
                button.setOnClickListener(onclickLosePoints);
                break;
        }
    }

    /**
     * Only the 50/50 copies pass through here, which hides three wrong answers and keeps the
     * correct one, id 1, visible.
     */
    void Invisiblebutton(TextView button) {
        switch (button.getId()) {
            case 1:
                button.setVisibility(View.VISIBLE);
                break;
            case 2:
                button.setVisibility(View.VISIBLE);
                break;
            case 3:
                button.setVisibility(View.VISIBLE);
                break;
            case 4:
                button.setVisibility(View.INVISIBLE);
                break;
            case 5:
                button.setVisibility(View.INVISIBLE);
                break;
            case 6:
                button.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Set from progress in the first onResume and used as the divisor of the score formula.
     */
    private int maxProgress;
    /**
     * Changed under the activity's own lock by the tick and by perderPuntos.
     */
    protected Integer progress;
    protected int cuentaregresiva;

    @Override
    protected void onResume() {
        super.onResume();

        if (!ready) {
            prepareLevel();

            // The thresholds 160 and 80 in startTimer are half and a quarter of this value, so
            // they have to change with it.
            progress = 320;
            maxProgress=progress;
            seekBarProgress1.setMax(progress);
            seekBarProgress1.setProgress(progress);

            pauseHint=this.findViewById(R.id.pausehint);
            pauseHint.setVisibility(View.GONE);
            bigq.setVisibility(View.VISIBLE);
            mediumq=this.findViewById(R.id.mediumquoteshow);
            mediumq.setVisibility(View.GONE);
            cuerpo=this.findViewById(R.id.cuerpo);
            cuerpo.setVisibility(View.GONE);
            smallq=this.findViewById(R.id.box_quote);
            boxPause=this.findViewById(R.id.box_level_show_pause);
            boxHint1=this.findViewById(R.id.box_f5050);
            boxHint2=this.findViewById(R.id.box_level_show_hint);
            infoLevel=this.findViewById(R.id.info_level);
            infoScore=this.findViewById(R.id.info_score);

            textViewBigX.setTypeface(getRegularFont());
            textViewBignumber.setTypeface(getRegularFont());
            textViewBigquote.setTypeface(getQuoteFont());
            textViewBigcontext.setTypeface(getLightFont());
            textViewBigdata.setTypeface(getLightFont());
            textViewMediumLess.setTypeface(getRegularFont());
            textViewMediumquote.setTypeface(getQuoteFont());
            textViewMediumcontext.setTypeface(getLightFont());
            textViewMediumdata.setTypeface(getLightFont());
            textViewSmallSquare.setTypeface(getRegularFont());
            textViewSmallquote.setTypeface(getQuoteFont());
            textViewSmallcontext.setTypeface(getLightFont());
            textViewSmalldata.setTypeface(getLightFont());
            textViewInstruction.setTypeface(getLightFont());

            textViewInstruction.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));

            // CountDownTimer works in milliseconds and the display uses integer division, so 2999
            // ms left shows " 2". It runs only on the first resume, with the same startDelay as
            // the tick timer, so "GO" and the first tick come together.
            new CountDownTimer(startDelay, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    textViewBignumber.setText(" " + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {

                    textViewBigquote.setText("GO");
                    textViewBigX.setVisibility(View.INVISIBLE);
                    textViewBignumber.setVisibility(View.INVISIBLE);
                    textViewBigcontext.setVisibility(View.INVISIBLE);
                    textViewBigdata.setVisibility(View.INVISIBLE);
                }

            }.start();
            ready = true;
        }
        // Runs on every resume and keeps the current progress, so the bar continues where it
        // stopped. If resetDelay has not run since startup, the first tick again waits the full
        // startDelay, with no countdown shown.
        startTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers a stop before any startTimer; a second cancel after onPause has no
        // effect on a java.util.Timer.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * Cancels a pending goToNextLevelDelayed so it cannot run after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) adView.destroy();
        if (timerDelayed != null) {
            timerDelayed.cancel();
            timerDelayed.purge();
            timerDelayed = null;
        }
        super.onDestroy();
    }

    private AdView adView;
    /**
     * Clears the "promo" preferences like the other exits, so the countdown flag is reset before
     * the activity finishes.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        goToLastCheckPoint();

        edi = pref.edit();
        edi.clear();
        edi.commit();

        finish();
    }

    /**
     * String resource for the instruction text set in textQuoteLayout.
     */
    abstract int getInstructionId();

    /**
     * String resource shown as the answer in the hint dialog.
     */
    abstract int getHintId();
}
