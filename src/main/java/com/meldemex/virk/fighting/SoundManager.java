/*
 * Keeps one lazily created MediaPlayer per sound slot in static fields, with static methods to
 * play, stop and release them, plus an angle helper and some shared game values. Each play method
 * creates its player from the given resource on the first call. It then starts that player only
 * when it is not already playing, and it does nothing while soundEnabled is false. playMusic first
 * runs stopAllSounds, which stops, releases and nulls every player, so effects already playing are
 * cut off and later effects build fresh players. Coin requests cascade through four players so
 * that up to four coin sounds can overlap.
 */
package com.meldemex.virk.fighting;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.Random;

public class SoundManager {

	public static String packageName = "com.example.arcade.helicoptercontrol3d";
	public static int mode = 1;
	public static float gravity = -0.03f;

	public static float speedX = 0;
	public static float speedY = 0;

	public static Random random = new Random();

	/**
	 * Checked at the start of each play method; turning it off does not stop sounds that are
	 * already playing.
	 */
	public static boolean soundEnabled = true;
	public static int counter = 0;

	/**
	 * A null field means that slot has no live MediaPlayer; the stop methods release and null it
	 * so the next play call builds a new one.
	 */
	private static MediaPlayer musicPlayer = null;

	private static MediaPlayer shotPlayer = null;
	private static MediaPlayer explosionPlayer = null;
	private static MediaPlayer landPlayer = null;
	private static MediaPlayer crashPlayer = null;
	private static MediaPlayer coinPlayer = null;
	private static MediaPlayer coinPlayer2 = null;
	private static MediaPlayer coinPlayer3 = null;
	private static MediaPlayer coinPlayer4 = null;
	private static MediaPlayer beepPlayer = null;
	private static MediaPlayer bombPlayer = null;
	private static MediaPlayer missilePlayer = null;
	private static MediaPlayer rocketPlayer = null;
	private static MediaPlayer laserPlayer = null;
	private static MediaPlayer jumpPlayer = null;
	private static MediaPlayer pickupPlayer = null;
	private static MediaPlayer bonusPlayer = null;
	private static MediaPlayer gameOverPlayer = null;
	private static MediaPlayer alarmPlayer = null;
	private static MediaPlayer warningPlayer = null;
	private static MediaPlayer victoryPlayer = null;

	/**
	 * Returns the direction of the vector (x, y) in radians, in the range [-π/2, 3π/2). When x is
	 * zero the result is π/2 for y >= 0, so (0, 0) gives π/2, and -π/2 otherwise. For negative x,
	 * π is added to atan to reach the left half-plane: x = -1, y = 1 gives -π/4 + π = 3π/4, and x
	 * = -1, y = -1 gives π/4 + π = 5π/4.
	 */
	public static double computeAngle(double x, double y) {
		if (x == 0) {
			return (y >= 0 ? 1 : -1) * Math.PI / 2;
		}

		if (x > 0)
			return Math.atan(y / x);
		return Math.atan(y / x) + Math.PI;
	}

	/**
	 * release() follows stop() so the player's native resources are freed, and nulling the field
	 * lets playMusic create a new player; exceptions are swallowed.
	 */
	public static void stopMusic() {
		try {
			if (musicPlayer != null) {

				musicPlayer.stop();
				musicPlayer.release();
				musicPlayer = null;
			}
		} catch (Exception ex) {
		}
	}

	public static void stopAllSounds(Context context) {
		try {
			Log.d("---------------------------------------------", "sound stop");
			if (musicPlayer != null) {

				musicPlayer.stop();
				musicPlayer.release();
				musicPlayer = null;
			}
			if (shotPlayer != null) {

				shotPlayer.stop();
				shotPlayer.release();
				shotPlayer = null;
			}
			if (explosionPlayer != null) {

				explosionPlayer.stop();
				explosionPlayer.release();
				explosionPlayer = null;
			}
			if (landPlayer != null) {

				landPlayer.stop();
				landPlayer.release();
				landPlayer = null;
			}
			if (crashPlayer != null) {

				crashPlayer.stop();
				crashPlayer.release();
				crashPlayer = null;
			}
			if (coinPlayer != null) {

				coinPlayer.stop();
				coinPlayer.release();
				coinPlayer = null;
			}
			if (coinPlayer2 != null) {

				coinPlayer2.stop();
				coinPlayer2.release();
				coinPlayer2 = null;
			}
			if (coinPlayer3 != null) {

				coinPlayer3.stop();
				coinPlayer3.release();
				coinPlayer3 = null;
			}
			if (coinPlayer4 != null) {

				coinPlayer4.stop();
				coinPlayer4.release();
				coinPlayer4 = null;
			}
			if (jumpPlayer != null) {

				jumpPlayer.stop();
				jumpPlayer.release();
				jumpPlayer = null;
			}
			if (pickupPlayer != null) {

				pickupPlayer.stop();
				pickupPlayer.release();
				pickupPlayer = null;
			}
			if (bonusPlayer != null) {

				bonusPlayer.stop();
				bonusPlayer.release();
				bonusPlayer = null;
			}
			if (gameOverPlayer != null) {

				gameOverPlayer.stop();
				gameOverPlayer.release();
				gameOverPlayer = null;
			}
			if (alarmPlayer != null) {

				alarmPlayer.stop();
				alarmPlayer.release();
				alarmPlayer = null;
			}
			if (warningPlayer != null) {

				warningPlayer.stop();
				warningPlayer.release();
				warningPlayer = null;
			}
			if (victoryPlayer != null) {

				victoryPlayer.stop();
				victoryPlayer.release();
				victoryPlayer = null;
			}
			if (beepPlayer != null) {
				beepPlayer.stop();
				beepPlayer.release();
				beepPlayer = null;
			}
			if (bombPlayer != null) {
				bombPlayer.stop();
				bombPlayer.release();
				bombPlayer = null;
			}
			if (missilePlayer != null) {

				missilePlayer.stop();
				missilePlayer.release();
				missilePlayer = null;
			}
			if (rocketPlayer != null) {

				rocketPlayer.stop();
				rocketPlayer.release();
				rocketPlayer = null;
			}
			if (laserPlayer != null) {

				laserPlayer.stop();
				laserPlayer.release();
				laserPlayer = null;
			}
		} catch (Exception ex) {
		}
	}

	public static void playMusic(Context context, int resID) {
		try {
			// Stopping everything first leaves musicPlayer null, so a new player is created from
			// resID on every call. This also runs when sound is disabled, which silences all
			// playback.
			stopAllSounds(context);

			if (soundEnabled) {
				if (musicPlayer == null) {
					// MediaPlayer.create returns null when the resource cannot be prepared; the
					// isPlaying call below then throws, and the catch drops the request.
					musicPlayer = MediaPlayer.create(context, resID);
				}
				if (!musicPlayer.isPlaying()) {
					// Every resource except this one string id is set to loop until it is stopped.
					if (resID != R.string.common_google_play_services_notification_ticker)
						musicPlayer.setLooping(true);
					musicPlayer.start();
				}
			}
		} catch (Exception ex) {
		}
	}

	public static void stopShot() {
		try {
			if (shotPlayer != null) {

				shotPlayer.stop();
				shotPlayer.release();
				shotPlayer = null;
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * resID is used only when the player is first created, so later calls replay that same sound
	 * whatever id they pass, until stopShot or stopAllSounds clears the field.
	 */
	public static void playShot(Context context, int resID) {
		if (soundEnabled)
			try {

				if (shotPlayer == null) {
					shotPlayer = MediaPlayer.create(context, resID);
				}
				// A request that arrives while the shot is still playing is dropped rather than
				// restarted; once playback has completed, start() plays the sound again from the
				// beginning.
				if (!shotPlayer.isPlaying()) {
					shotPlayer.start();
				}

			} catch (Exception ex) {

			}
	}

	public static void playExplosion(Context context, int resID) {
		if (soundEnabled)
			try {
				if (explosionPlayer == null) {
					explosionPlayer = MediaPlayer.create(context, resID);
				}
				if (!explosionPlayer.isPlaying()) {
					if (soundEnabled)
						explosionPlayer.start();
				}

			} catch (Exception ex) {
			}
	}

	public static void playLanding(Context context, int resID) {
		if (soundEnabled)
			try {
				if (soundEnabled) {
					if (landPlayer == null) {
						landPlayer = MediaPlayer.create(context, resID);
					}
					if (!landPlayer.isPlaying()) {

						landPlayer.start();

					}
				}
			} catch (Exception ex) {
			}
	}

	public static void playCrash(Context context, int resID) {
		if (soundEnabled)
			try {
				if (crashPlayer == null) {
					crashPlayer = MediaPlayer.create(context, resID);
				}
				if (!crashPlayer.isPlaying()) {
					if (soundEnabled)
						crashPlayer.start();
				}

			} catch (Exception ex) {
			}
	}

	/**
	 * Tries the four coin players in order and moves to the next only while the current one is
	 * playing. With all four busy, a fifth overlapping request reaches playJump. That method plays
	 * the jump player's existing sound, or creates the jump player from this coin resID if it is
	 * still null.
	 */
	public static void playCoin(Context context, int resID) {
		if (soundEnabled)
			try {
				if (coinPlayer == null) {
					coinPlayer = MediaPlayer.create(context, resID);
				}
				if (!coinPlayer.isPlaying()) {
					if (soundEnabled)
						coinPlayer.start();

				} else
					playCoin2(context, resID);
			} catch (Exception ex) {
			}
	}

	public static void playCoin2(Context context, int resID) {
		if (soundEnabled)
			try {
				if (coinPlayer2 == null) {
					coinPlayer2 = MediaPlayer.create(context, resID);
				}
				if (!coinPlayer2.isPlaying()) {
					if (soundEnabled)
						coinPlayer2.start();
				} else
					playCoin3(context, resID);
			} catch (Exception ex) {
			}
	}

	public static void playCoin3(Context context, int resID) {
		if (soundEnabled)
			try {
				if (coinPlayer3 == null) {
					coinPlayer3 = MediaPlayer.create(context, resID);
				}
				if (!coinPlayer3.isPlaying()) {
					if (soundEnabled)
						coinPlayer3.start();
				} else
					playCoin4(context, resID);
			} catch (Exception ex) {
			}
	}

	public static void playCoin4(Context context, int resID) {
		if (soundEnabled)
			try {
				if (coinPlayer4 == null) {
					coinPlayer4 = MediaPlayer.create(context, resID);
				}
				if (!coinPlayer4.isPlaying()) {
					if (soundEnabled)
						coinPlayer4.start();
				} else
					playJump(context, resID);
			} catch (Exception ex) {
			}
	}

	

	/**
	 * This is also the overflow target of playCoin4, so the first resource to reach it, coin or
	 * jump, fixes what this player sounds like.
	 */
	public static void playJump(Context context, int resID) {
		if (soundEnabled)
			try {
				if (jumpPlayer == null) {
					jumpPlayer = MediaPlayer.create(context, resID);
				}
				if (!jumpPlayer.isPlaying()) {
					if (soundEnabled)
						jumpPlayer.start();
				}
			} catch (Exception ex) {
			}
	}

	public static void playPickup(Context context, int resID) {
		if (soundEnabled)
			try {
				if (pickupPlayer == null) {
					pickupPlayer = MediaPlayer.create(context, resID);
				}
				if (!pickupPlayer.isPlaying()) {
					if (soundEnabled)
						pickupPlayer.start();
				}
			} catch (Exception ex) {
			}
	}
	public static void playBonus(Context context, int resID) {
		if (soundEnabled)
			try {
				if (bonusPlayer == null) {
					bonusPlayer = MediaPlayer.create(context, resID);
				}
				if (!bonusPlayer.isPlaying()) {
					if (soundEnabled)
						bonusPlayer.start();
				}
			} catch (Exception ex) {
			}
	}
	public static void playGameOver(Context context, int resID) {
		if (soundEnabled)
			try {
				if (gameOverPlayer == null) {
					gameOverPlayer = MediaPlayer.create(context, resID);
				}
				if (!gameOverPlayer.isPlaying()) {
					if (soundEnabled)
						gameOverPlayer.start();
				}
			} catch (Exception ex) {
			}
	}
	
	public static void playAlarm(Context context, int resID) {
		if (soundEnabled)
			try {
				if (alarmPlayer == null) {
					alarmPlayer = MediaPlayer.create(context, resID);
				}
				if (!alarmPlayer.isPlaying()) {
					if (soundEnabled)
						alarmPlayer.start();
				}
			} catch (Exception ex) {
			}
	}

	
	public static void playWarning(Context context, int resID) {
		if (soundEnabled)
			try {
				if (warningPlayer == null) {
					warningPlayer = MediaPlayer.create(context, resID);
				}
				if (!warningPlayer.isPlaying()) {
					if (soundEnabled)
						warningPlayer.start();
				}
			} catch (Exception ex) {
			}
	}

}
