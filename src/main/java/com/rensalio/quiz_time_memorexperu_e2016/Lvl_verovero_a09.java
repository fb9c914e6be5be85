/*
 * Defines one quiz level as a subclass of Act7_15seg_level, answering its hooks with resource ids
 * and fixed values: three quote strings, an integer resource, hint and instruction strings, the
 * layout, level number 1 and 1000 points. Textbutton labels six answer buttons by view id and
 * marks id 1 as correct.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.os.Bundle;
import android.widget.TextView;

public class Lvl_verovero_a09 extends Act7_15seg_level {

    int id = 1;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void prepareLevel(){
        textQuoteLayout();
        buttonPROGRAMMATICALLY();
    }

    @Override
    int getHintId(){
        return R.string.vm;  //Hint description as int.
    }

    @Override
    public void Textbutton(TextView b) {
        // Each case matches a view id from 1 to 6, and any other id leaves the view as it is. Only
        // id 1 gets the correct_answer background, and its text, R.string.vm, matches the string
        // getHintId returns.
        switch (b.getId()) {
            case 1:
                b.setText(getResources().getString(R.string.vm));
                b.setBackgroundResource(R.drawable.correct_answer);     //Paints the correct answer button.
                break;

            case 2:
                b.setText(getResources().getString(R.string.kf));
                break;

            case 3:
                b.setText(getResources().getString(R.string.ca));
                break;

            case 4:
                b.setText(getResources().getString(R.string.jg));
                break;

            case 5:
                b.setText(getResources().getString(R.string.ab));
                break;

            case 6:
                b.setText(getResources().getString(R.string.ng));
                break;
        }
    }

    @Override
    int getCDnum(){
        // Taken from the resource table under the key vm_a9q_cm, so each level keeps its own value
        // in resources.
        return  getResources().getInteger(R.integer.vm_a9q_cm);
    }

    @Override
    public void quotesText() {
        // Assigns the three inherited quote fields. These keys and the getCDnum key are the only
        // points where this class differs from the other verovero levels.
        bigQuote = getResources().getString(R.string.vm_a9q);
        midQuote = getResources().getString(R.string.vm_a9c);
        smallQuote = getResources().getString(R.string.vm_a9d);
    }

    @Override
    int getInstructionId() {
        return R.string.frase;
    }

    @Override
    int getContentView() {
        return  R.layout.act7_lvl_body;
    }

    @Override
    int getLvlnum() {
        return 1;
    }

    @Override
    float getPointsLevel(){
        return 1000;
    }
}
