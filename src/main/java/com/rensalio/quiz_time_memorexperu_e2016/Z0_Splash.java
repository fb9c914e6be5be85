/*
 * Launch screen with no layout: onCreate finishes it right away and opens Act1_main, so it never
 * stays on the back stack.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Z0_Splash extends Activity  {
    
  @Override
  public void onCreate(Bundle savedInstanceState) {
	  
    super.onCreate(savedInstanceState);
    launchMain();
    
  }
  
  public void sendDroid ()
   {
   }
  
  public void launchMain() {	  
		finish();
	    startActivity(new Intent(this, Act1_main.class));
	}
  
  
}
