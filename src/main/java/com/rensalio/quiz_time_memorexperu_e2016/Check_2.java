/*
 * Checkpoint using the shared checkpoint body layout, reporting checkpoint number 1 and leading to
 * Lvl_ppk_a16.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

public class Check_2 extends Act3_checkpoint{
  @Override
  int getContentView(){
    return R.layout.act3_checkpoint_body;
  }
  @Override
  Class<?> getNextLevelClass() {
    return Lvl_ppk_a16.class;
  }

  @Override
  int getCheckPointNumber() {
    return 1;
  }
}
