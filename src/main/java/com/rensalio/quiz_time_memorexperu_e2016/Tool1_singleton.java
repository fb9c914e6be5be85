/*
 * Holds the app-wide state for the quiz in an Application subclass: fixed build flags, sound and
 * vibration toggles, one shared background music player, the ordered level list with the current
 * level and last checkpoint, IQ values, level and chapter numbers, cached fonts and ad creation.
 * All of it lives in fields of the one application object, so a value set from one screen is
 * visible to the next until the process ends; nothing here writes it to storage. Fonts load on
 * first request and are then reused, while ad views and interstitials are built anew on each call
 * from string resources.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Vector;

/**
 * Android creates one instance of this class per process before any activity runs, so its fields
 * act as shared global state.
 */
public class Tool1_singleton extends Application{

    /*MAIN SINGLETON CLASS AS CONTROLER AND ENGINE OF THE APP*/

    //DECLARED VARIABLES:
    /*--Booleans of version:*/
    private final boolean isFullVersion = false;
    /**
     * Each flag getter returns a final field fixed at false or true, so its answer never changes
     * while the app runs.
     */
    public boolean isFullVersion(){
        return isFullVersion;
    }
    //*--Thirds questions:*/
    private final boolean isForAmazon = false;
    private final boolean isWithHeyzap = false;
    /**
     * isWithPontiflex is the only flag set to true, and showPontiflex below hands off to an AdMob
     * interstitial.
     */
    private final boolean isWithPontiflex = true;
    private final boolean isWithRateUs = false;
    private final boolean isWithBuyPro = false;
    public boolean isForAmazon(){
        return isForAmazon;
    }
    public boolean isWithHeyzap(){
        return isWithHeyzap;
    }
    public boolean isWithPontiflex(){
        return isWithPontiflex;
    }
    public boolean isWithRateUs(){
        return isWithRateUs;
    }
    public boolean isWithBuyPro(){
        return isWithBuyPro;
    }
    /*--Values for controler properties:*/
    private boolean musicActive = true;
    /**
     * Sound and vibration toggles start as true on every launch, and the setters change them only
     * in memory.
     */
    private boolean sfxActive = true;
    private boolean vibrationActive = true;
    public boolean isMusicActive() {
        return musicActive;
    }
    public void setMusicActive(boolean musicActive) {
        this.musicActive = musicActive;
    }
    public boolean isSfxActive() {
        return sfxActive;
    }
    public void setSfxActive(boolean sfxActive) {
        this.sfxActive = sfxActive;
    }
    public boolean isVibrationActive() {
        return vibrationActive;
    }
    public void setVibrationActive(boolean vibrationActive) {
        this.vibrationActive = vibrationActive;
    }
    /*--Pausable SFX and a pausable music flow:*/
    private Vector<Tool2_media> audios = new Vector<>(0);
    /**
     * One player shared across screens. playMusic makes a new one when this field is null or when
     * Tool2_media.stop has released it, which leaves getMedia() returning null.
     */
    private Tool2_media backgroundMusic;
    public void playMusic(){
        // With music switched off this call does nothing, and any existing player is left in
        // whatever state it is in.
        if(isMusicActive()){
            if(backgroundMusic == null || backgroundMusic.getMedia() == null){
                backgroundMusic = new Tool2_media(R.raw.music_background, this);
                // Looping is set only when a new player is built, and a reused player keeps that
                // setting.
                backgroundMusic.setLooping(true);
            }
            // Pausing is turned back on each time, because a caller may have turned it off with
            // setPausable(false).
            backgroundMusic.setPausable(true);
            backgroundMusic.play();
        }
    }
    public Tool2_media getBackgroundMusic(){
        return backgroundMusic;
    }
    /**
     * Hands back the live Vector rather than a copy, so callers add and remove players on this
     * shared list directly.
     */
    public Vector<Tool2_media> getAudios() {
        return audios;
    }
    /*--Checkpoints and levels engine:*/
    //Actual level and checkpoint values:
    private Class<?> lastCheckpoint = Act1_main.class;
    /**
     * Stays null until setActualLevel is called.
     */
    private Class<?> actualLevel;
    /**
     * An empty array, so getFullVersionLevels returns no levels.
     */
    private Class<?>[] fullVersionLevels = new Class[0];
    /**
     * Ordered level classes mixed with the checkpoints Check_0 to Check_9, ending with
     * Act5_endgame. Check_0 comes after six levels, and the later checkpoints follow every eight
     * to ten entries.
     */
    private Class<?>[] liteVersionLevels = {
            Lvl_ppk_a19.class,
            Lvl_verovero_a12.class,
            Lvl_ppk_a18.class,
            Lvl_keiko_a15.class,
            Lvl_verovero_a11.class,
            Lvl_alan_a26.class,
            Check_0.class,
            Lvl_toledo_a09.class,
            Lvl_verovero_a10.class,
            Lvl_keiko_a12.class,
            Lvl_barne_a05.class,
            Lvl_urresti_a08.class,
            Lvl_guzman_a13.class,
            Lvl_keiko_b14.class,
            Lvl_verovero_a09.class,
            Check_1.class,
            Lvl_kenji_a03.class,
            Lvl_nano_a02.class,
            Lvl_verovero_a05.class,
            Lvl_nano_a01.class,
            Lvl_fujimori_a01.class,
            Lvl_diezcanseco_02.class,
            Lvl_miller_a01.class,
            Lvl_diezcanseco_01.class,
            Check_2.class,
            Lvl_ppk_a16.class,
            Lvl_guzman_b12.class,
            Lvl_urresti_a09.class,
            Lvl_acuna_a12.class,
            Lvl_ppk_a11.class,
            Lvl_guzman_a03.class,
            Lvl_guzman_a09.class,
            Lvl_ppk_a15.class,
            Check_3.class,
            Lvl_alan_a24.class,
            Lvl_urresti_a04.class,
            Lvl_nano_a04.class,
            Lvl_acuna_a11.class,
            Lvl_alan_a20.class,
            Lvl_guzman_a06.class,
            Lvl_verovero_a06.class,
            Lvl_guzman_a07.class,
            Lvl_alan_a18.class,
            Lvl_verovero_a08.class,
            Check_4.class,
            Lvl_acuna_a14.class,
            Lvl_guzman_a14.class,
            Lvl_keiko_a03.class,
            Lvl_barne_a02.class,
            Lvl_alan_a19.class,
            Lvl_acuna_a13.class,
            Lvl_verovero_a07.class,
            Lvl_nano_a05.class,
            Lvl_alan_a22.class,
            Lvl_guzman_a10.class,
            Check_5.class,
            Lvl_acuna_a05.class,
            Lvl_alan_a08.class,
            Lvl_popi_a11.class,
            Lvl_acuna_a09.class,
            Lvl_alan_a0.class,
            Lvl_keiko_a13.class,
            Lvl_barne_a06.class,
            Lvl_ppk_a17.class,
            Lvl_guzman_a11.class,
            Lvl_keiko_a11.class,
            Check_6.class,
            Lvl_ppk_a02.class,
            Lvl_alan_a13.class,
            Lvl_popi_a07.class,
            Lvl_keiko_a09.class,
            Lvl_popi_a09.class,
            Lvl_fujimori_a02.class,
            Lvl_toledo_a07.class,
            Lvl_montesinos_a02.class,
            Lvl_barne_a03.class,
            Lvl_fujimori_a09.class,
            Check_7.class,
            Lvl_barne_a01.class,
            Lvl_ppk_a03.class,
            Lvl_guzman_a08.class,
            Lvl_alan_a23.class,
            Lvl_popi_a10.class,
            Lvl_acuna_a10.class,
            Lvl_alan_b27.class,
            Lvl_lourdes_a06.class,
            Lvl_alan_a25.class,
            Lvl_lourdes_a04.class,
            Check_8.class,
            Lvl_lucianaleon_01.class,
            Lvl_guzman_a01.class,
            Lvl_toledo_a03.class,
            Lvl_guzman_a04.class,
            Lvl_nano_a03.class,
            Lvl_acuna_a06.class,
            Lvl_ppk_a06.class,
            Lvl_toledo_a05.class,
            Lvl_urresti_a07.class,
            Lvl_verovero_a04.class,
            Check_9.class,
            Lvl_toledo_a08.class,
            Lvl_fujimori_b11.class,
            Lvl_keiko_a02.class,
            Lvl_alan_a21.class,
            Lvl_fujimori_b12.class,
            Lvl_montesinos_a01.class,
            Lvl_alan_a14.class,
            Lvl_verovero_a01.class,
            Lvl_toledo_a04.class,
            Lvl_barne_a04.class,
            Act5_endgame.class,
    };
    /**
     * Always returns the lite list; isFullVersion is not consulted here.
     */
    public Class<?>[] getLevels(){
        return liteVersionLevels;
    }
    public Class<?> getActualLevel(){
        return actualLevel;
    }
    public void setActualLevel(Class<?> actualLevel) {
        this.actualLevel = actualLevel;
    }
    public Class<?>[] getFullVersionLevels() {
        return fullVersionLevels;
    }
    public Class<?>[] getLiteVersionLevels() {
        return liteVersionLevels;
    }
    /**
     * Starts as Act1_main.class until a checkpoint is recorded through setLastCheckpoint.
     */
    public Class<?> getLastCheckpoint(){
        return lastCheckpoint;
    }
    public void setLastCheckpoint(Class<?> lastCheckpoint) {
        this.lastCheckpoint = lastCheckpoint;
    }
    /*--IQ values and calculus:*/
    private double lastCheckPointIQ;
    /**
     * All three IQ values are 0.0 until a setter is called.
     */
    private double initialIQ;
    private double actualIQ;
    public double getLastCheckPointIQ(){
        return lastCheckPointIQ;
    }
    public void setLastCheckPointIQ(double lastCheckPointIQ) {
        this.lastCheckPointIQ = lastCheckPointIQ;
    }
    public double getInitialIQ() {
        return initialIQ;
    }
    public void setInitialIQ(double initialIQ) {
        this.initialIQ = initialIQ;
    }
    public double getActualIQ() {
        return actualIQ;
    }
    public void setActualIQ(double actualIQ) {
        this.actualIQ = actualIQ;
    }
    /**
     * Writes lastCheckPointIQ, the same field that setLastCheckPointIQ sets.
     */
    public void setDouble(double doble){
        this.lastCheckPointIQ = doble;
    }
    /*--Levels:*/
    public int lvl;
    /**
     * lvl and ch are public fields, so code can write them directly as well as through these
     * setters.
     */
    public void setLvl(int lvl){
        this.lvl = lvl;
    }
    public int getLvl(){
        return lvl;
    }
    /*--Chapters:*/
    public int ch;
    public void setCh(int chap){
        this.ch = chap;
    }
    public int getCh(){
        return ch;
    }
    /*--Typefaces or Fonts declaration:*/
    private Typeface quoteFont, lightFont, mediumFont, regularFont;
    /**
     * Each font getter reads its file from assets on the first call and stores it in its field, so
     * later calls return the same Typeface object.
     */
    public Typeface getQuoteFont() {
        if(quoteFont == null){
            quoteFont = Typeface.createFromAsset(getAssets(), "fonts/ANGLTRR.TTF");
        }
        return quoteFont;
    }
    public Typeface getLightFont() {
        if(lightFont == null){
            lightFont = Typeface.createFromAsset(getAssets(), "fonts/KozGoPro-Light.otf");
        }
        return lightFont;
    }
    public Typeface getMediumFont() {
        if(mediumFont == null){
            mediumFont = Typeface.createFromAsset(getAssets(), "fonts/KozGoPro-Medium.otf");
        }
        return mediumFont;
    }
    public Typeface getRegularFont() {
        if(regularFont == null){
            regularFont = Typeface.createFromAsset(getAssets(), "fonts/KozGoPro-Regular.otf");
        }
        return regularFont;
    }
    /*--Adds:*/
    public AdView getAdMob(Activity activity){
        // Builds a new banner view on every call and starts loading an ad at once. The view comes
        // back without a parent, so the caller has to place it in a layout.
        AdView adv = new AdView(activity);
        adv.setAdSize(AdSize.BANNER);
        adv.setAdUnitId(getString(R.string.admob_banner_id));
        AdRequest adReq = new AdRequest.Builder().build();
        adv.loadAd(adReq);
        return adv;
    }
    /**
     * Does nothing of its own and just calls showAdMobInterstitial.
     */
    public void showPontiflex(final Activity activity){
        showAdMobInterstitial(activity);
    }
    public void showAdMobInterstitial(final Activity activity){
        // Makes a new interstitial on every call. It is shown only from onAdLoaded, so it appears
        // once loading finishes and not at all if the load fails.
        final InterstitialAd interstitial  = new InterstitialAd(activity);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        AdRequest req = new AdRequest.Builder().build();
        interstitial.loadAd(req);
        interstitial.setAdListener(new AdListener(){
            //On Ad Load, show it.
            @Override
            public void onAdLoaded(){
                // Calls show on the interstitial captured from the enclosing method, which is why
                // that local is declared final.
                interstitial.show();
            }
        });
    }

}
