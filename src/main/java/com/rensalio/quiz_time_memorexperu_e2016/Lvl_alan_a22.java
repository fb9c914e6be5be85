/*
 * Supplies one quote level to its Act7_15seg_level base, and its getters return fixed resource ids
 * or numbers. prepareLevel runs the inherited textQuoteLayout and then buttonPROGRAMMATICALLY,
 * quotesText loads three ag_a22 strings into inherited quote fields, and Textbutton labels
 * TextViews by numeric id. The hint id and the text of the button marked correct are the same
 * R.string.ag resource.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Quote level built from the ag_a22 strings. It is worth 1000 points and reports level number 1.
 */
public class Lvl_alan_a22 extends Act7_15seg_level {

    int id = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void prepareLevel() {
        textQuoteLayout();
        buttonPROGRAMMATICALLY();
    }

    @Override
    int getHintId() {
        return R.string.ag;
    }

    @Override
    public void Textbutton(TextView b) {
        // Only view ids 1 to 6 match, and any other id leaves the TextView untouched. Only id 1
        // gets the correct_answer background, so a view with id 4, for example, gets R.string.ca
        // text and keeps its old background.
        switch (b.getId()) {
            case 1:
                b.setText(getResources().getString(R.string.ag));
                b.setBackgroundResource(R.drawable.correct_answer);
                break;
            case 2:
                b.setText(getResources().getString(R.string.kf));
                break;
            case 3:
                b.setText(getResources().getString(R.string.ppk));
                break;
            case 4:
                b.setText(getResources().getString(R.string.ca));
                break;
            case 5:
                b.setText(getResources().getString(R.string.jg));
                break;
            case 6:
                b.setText(getResources().getString(R.string.ab));
                break;
        }
    }

    @Override
    int getCDnum() {
        // getInteger throws Resources.NotFoundException if ag_a22q_cm is not defined as an integer
        // resource.
        return getResources().getInteger(R.integer.ag_a22q_cm);
    }

    @Override
    public void quotesText() {
        bigQuote = getResources().getString(R.string.ag_a22q);
        midQuote = getResources().getString(R.string.ag_a22c);
        smallQuote = getResources().getString(R.string.ag_a22d);
    }

    @Override
    int getInstructionId() {
        return R.string.frase;
    }

    @Override
    int getContentView() {
        return R.layout.act7_lvl_body;
    }

    @Override
    int getLvlnum() {
        return 1;
    }

    @Override
    float getPointsLevel() {
        return 1000;
    }
}
