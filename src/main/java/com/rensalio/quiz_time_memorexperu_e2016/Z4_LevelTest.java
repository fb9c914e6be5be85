/*
 * Test screen in which a bitmap ball rolls with the device's tilt and bounces inside a 0 to 500
 * pixel box. Accelerometer events add to the ball's speed, and a background thread steps the ball
 * and asks the panel to redraw. Accelerometer and magnetic readings also feed an orientation
 * calculation whose angles are only logged. Sensor listeners are registered in onResume and
 * unregistered in onPause and onStop.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class Z4_LevelTest extends Activity implements SensorEventListener {
	/**
	 * Converts the radians returned by getOrientation into degrees for the log lines.
	 */
	static final double RAD2DEG = 180 / Math.PI;
	Ball ball;
	Panel panel;
	private SensorManager sensorManager;

	float mags[] = new float[3];
	float accels[] = new float[3];
	/**
	 * getRotationMatrix fills 3x3 matrices stored as 9-element arrays; attitude receives azimuth,
	 * pitch and roll.
	 */
	float RotationMat[] = new float[9];
	float InclinationMat[] = new float[9];
	float attitude[] = new float[3];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sensorManager = (SensorManager) this
				.getSystemService(Context.SENSOR_SERVICE);
		ball = new Ball();
		panel = new Panel(this, ball);
		setContentView(panel);
		// This loop steps the ball about every 15 ms off the UI thread, so it redraws via
		// postInvalidate. It ends once the activity is destroyed.
		Thread hilo = new Thread() {
			@Override
			public void run() {
				// isDestroyed is checked once per pass, so the loop can run at most one more step
				// after the activity is destroyed.
				while (!isDestroyed()) {
					ball.move();
					panel.postInvalidate();
					try {
						sleep(15);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		hilo.start();
	}

	public void onSensorChanged(SensorEvent sensorEvent) {
		// Serializes the handling of sensor events on this activity's monitor.
		synchronized (this) {
			if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				// Each reading is added to the current speed, so tilt works as acceleration.
				// Example: dx at 0 with values[0] = 2.0 becomes -2.0, moving the ball 2 px left
				// per step.
				ball.setDx(ball.getDx() - sensorEvent.values[0]);
				ball.setDy(ball.getDy() + sensorEvent.values[1]);
				// Keeps a reference to the event's values array, not a copy.
				accels = sensorEvent.values;
			}
			if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				mags = sensorEvent.values;
				Log.i("magnetic0", Float.toString(sensorEvent.values[0]));
				Log.i("magnetic1", Float.toString(sensorEvent.values[1]));
				Log.i("magnetic2", Float.toString(sensorEvent.values[2]));
			}
			// Uses the latest reading of each sensor; until both have reported, one input is still
			// the initial zero array.
			SensorManager.getRotationMatrix(RotationMat, InclinationMat, accels, mags);
			SensorManager.getOrientation(RotationMat, attitude);
			Log.i("aaa0", Double.toString(attitude[0] * RAD2DEG));
			Log.i("aaa1", Double.toString(attitude[1] * RAD2DEG));
			Log.i("aaa2", Double.toString(attitude[2] * RAD2DEG));
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		sensorManager.registerListener(this, sensorManager
				.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_NORMAL);
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onStop() {
		sensorManager.unregisterListener(this);
		super.onStop();
	}

	@Override
	protected void onPause() {
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	class Panel extends View {
		Ball ball;
		Paint paint;
		Bitmap image;

		public Panel(Context context, Ball ball) {
			super(context);
			this.ball = ball;
			paint = new Paint();
			image = BitmapFactory.decodeResource(getResources(), R.drawable.level9_circle);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// The bitmap's top-left corner is drawn at the ball position.
			canvas.drawBitmap(image, ball.getX(), ball.getY(), paint);
		}
	}

	class Ball {
		float x = 0.0f;
		float y = 0.0f;
		float height = 128;
		float width = 128;

		double dx = 0;
		double dy = 0;

		public Ball() {
		}

		/**
		 * Adds the speed to the position, then clamps each axis to 0..500, reversing the speed and
		 * keeping 80% of it. Example: x 495 with dx 10 gives 505, so x becomes 500 and dx becomes
		 * -8.
		 */
		public void move() {

			x += dx;
			y += dy;

			// Bounce off the edges, losing some speed
			if (x < 0) {
				x = 0;
				dx = -dx * 0.8;
			}
			if (x > 500) {
				x = 500;
				dx = -dx * 0.8;
			}
			if (y < 0) {
				y = 0;
				dy = -dy * 0.8;
			}
			if (y > 500) {
				y = 500;
				dy = -dy * 0.8;
			}
		}

		public float getX() {
			return x;
		}

		public void setX(float x) {
			this.x = x;
		}

		public float getY() {
			return y;
		}

		public void setY(float y) {
			this.y = y;
		}

		public float getHeight() {
			return height;
		}

		public void setHeight(float height) {
			this.height = height;
		}

		public float getWidth() {
			return width;
		}

		public void setWidth(float width) {
			this.width = width;
		}

		public double getDx() {
			return dx;
		}

		public void setDx(double dx) {
			this.dx = dx;
		}

		public double getDy() {
			return dy;
		}

		public void setDy(double dy) {
			this.dy = dy;
		}
	}
}
