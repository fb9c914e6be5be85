/*
 * Screen in which a message image slides into place, moved by a Timer every 50 ms, after which the
 * main menu and rate buttons appear. The main menu button goes to the main screen, the rate button
 * opens the store page from getMarketURL, and Back returns to the last checkpoint. onPause cancels
 * and drops the timer, and onResume creates a new one and starts the animation again.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class Z1_ComingSoon extends Tool3_main {
	ImageView imageMessage;
	ImageView imageBackMainMenu;
	ImageView imageRateUs;
	Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.z1_coming_soon);
		imageMessage = this.findViewById(R.id.coming_soon_image_message);
		imageBackMainMenu = this.findViewById(R.id.coming_soon_button_main_menu);
		imageBackMainMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToMain();
			}
		});
		imageRateUs = this.findViewById(R.id.coming_soon_button_rate_us);
		imageRateUs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		        // ACTION_VIEW on the store address lets the system pick the app that opens it.
		        Intent i = new Intent(Intent.ACTION_VIEW,
		        Uri.parse(Z1_ComingSoon.this.getMarketURL()));
		        startActivity(i);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling stops further ticks and setting timer to null lets onResume create a new one,
		// since a cancelled Timer accepts no new tasks.
		if (this.timer != null) {
			this.timer.cancel();
			this.timer.purge();
			this.timer = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.timer == null) {
			this.timer = new Timer();
		}
		// Slide the message into place, then show the buttons
		this.timer.schedule(new TimerTask() {
			boolean finished = false;
			@Override
			public void run() {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) Z1_ComingSoon.this.imageMessage.getLayoutParams();
				int bottom = params.bottomMargin;
				int top = params.topMargin;
				Log.i("faa", ""+bottom);
				bottom += 10;
				top -= 10;
				if (bottom >= 0) {
					// Both margins are set to 0 together, leaving the image at its final position.
					bottom = top = 0;
					Runnable action = new Runnable() {
						public void run() {
							Z1_ComingSoon.this.imageBackMainMenu.setVisibility(View.VISIBLE);
							Z1_ComingSoon.this.imageRateUs.setVisibility(View.VISIBLE);
					      }
					};
					Z1_ComingSoon.this.imageBackMainMenu.post(action);
					this.finished = true;
				}
				params.setMargins(params.leftMargin, top, params.rightMargin, bottom);
				this.updateImagePosition(params);
				
				// The task cancels its own timer once the message is in place.
				// onPause may have cancelled and dropped the timer meanwhile.
				Timer timer = Z1_ComingSoon.this.timer;
				if (this.finished && timer != null) {
					timer.cancel();
					timer.purge();
					Z1_ComingSoon.this.timer = null;
				}
			}
		
			void updateImagePosition(final FrameLayout.LayoutParams params) {
				Runnable setImageParams = new Runnable() {
					public void run() {
						Z1_ComingSoon.this.imageMessage.setLayoutParams(params);
				      }
				};
				
				Z1_ComingSoon.this.imageMessage.post(setImageParams);
			}
		}, 0, 50);
	}

	/**
	 * Back goes to the last checkpoint instead of just closing the screen.
	 */
	@Override
	public void onBackPressed() {
		goToLastCheckPoint();
	}
}
