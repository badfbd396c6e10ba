/*
 * Tests SoundManager by reading its static MediaPlayer fields through reflection, to see which
 * player each call creates, keeps or releases. The ten single-player effects run in loops through
 * a map from field name to play method. Music and the coin chain are driven directly. The players
 * persist across tests, so setUp resets them, and the shadow's fixed duration lets idling the main
 * looper advance playback.
 */
package com.meldemex.virk.fighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

	/**
	 * Gives each effect's static play method one callable type, so the tests can loop over all of
	 * them.
	 */
	interface Play {
		void play(Context context, int resID);
	}

	// Any resource id serves: the shadow MediaPlayer opens none.
	private static final int SOUND = R.layout.main;
	/**
	 * Music started with this id is expected not to loop, unlike SOUND. It also serves as a
	 * second, different id for the effects.
	 */
	private static final int TICKER = R.string.common_google_play_services_notification_ticker;

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The shadow reports a 10000 ms duration for every source, so idling 100 ms moves playback to
	 * 100 without finishing it. Sound is switched on and all players are released first, because
	 * static fields would carry them over between tests.
	 */
	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(10000, 0));
		SoundManager.soundEnabled = true;
		SoundManager.stopAllSounds(context);
	}

	/**
	 * The LinkedHashMap keeps insertion order, so the loops visit the effects in the same order on
	 * every run.
	 */
	private static Map<String, Play> effects() {
		Map<String, Play> effects = new LinkedHashMap<>();
		effects.put("shotPlayer", SoundManager::playShot);
		effects.put("explosionPlayer", SoundManager::playExplosion);
		effects.put("landPlayer", SoundManager::playLanding);
		effects.put("crashPlayer", SoundManager::playCrash);
		effects.put("jumpPlayer", SoundManager::playJump);
		effects.put("pickupPlayer", SoundManager::playPickup);
		effects.put("bonusPlayer", SoundManager::playBonus);
		effects.put("gameOverPlayer", SoundManager::playGameOver);
		effects.put("alarmPlayer", SoundManager::playAlarm);
		effects.put("warningPlayer", SoundManager::playWarning);
		return effects;
	}

	private static MediaPlayer player(String name) {
		return ReflectionHelpers.getStaticField(SoundManager.class, name);
	}

	/**
	 * Fails on the first non-null MediaPlayer field of SoundManager and names that field.
	 */
	private static void assertNoPlayers() throws IllegalAccessException {
		for (Field field : SoundManager.class.getDeclaredFields()) {
			if (field.getType() == MediaPlayer.class) {
				field.setAccessible(true);
				assertNull(field.getName(), field.get(null));
			}
		}
	}

	/**
	 * playMusic releases a running effect (shadow state END) and nulls its field. A second
	 * playMusic replaces the music player instead of reusing it. After stopMusic, the next call
	 * builds a new player.
	 */
	@Test
	public void musicLoopsStopsEffectsAndPlaysTheTickerOnce() {
		SoundManager.playShot(context, SOUND);
		MediaPlayer shot = player("shotPlayer");

		SoundManager.playMusic(context, SOUND);
		MediaPlayer music = player("musicPlayer");
		assertNull(player("shotPlayer"));
		assertEquals(State.END, shadowOf(shot).getState());
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());

		SoundManager.playMusic(context, TICKER);
		MediaPlayer ticker = player("musicPlayer");
		assertEquals(State.END, shadowOf(music).getState());
		assertTrue(ticker.isPlaying());
		assertFalse(ticker.isLooping());

		SoundManager.stopMusic();
		assertNull(player("musicPlayer"));
		assertEquals(State.END, shadowOf(ticker).getState());
		SoundManager.playMusic(context, SOUND);
		assertNotSame(ticker, player("musicPlayer"));
		assertTrue(player("musicPlayer").isPlaying());
	}

	/**
	 * Each effect is started, advanced 100 ms, then asked to play TICKER. The same player must
	 * remain, still on SOUND and at position 100, so a busy effect ignores the second request.
	 */
	@Test
	public void eachEffectStartsOnceAndKeepsItsFirstResource() {
		for (Map.Entry<String, Play> effect : effects().entrySet()) {
			String name = effect.getKey();
			effect.getValue().play(context, SOUND);
			MediaPlayer player = player(name);
			assertTrue(name, player.isPlaying());

			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			effect.getValue().play(context, TICKER);
			assertSame(name, player, player(name));
			assertEquals(name, SOUND, shadowOf(player).getSourceResId());
			// A restart would have put the position back to 0.
			assertEquals(name, 100, player.getCurrentPosition());
		}

		MediaPlayer shot = player("shotPlayer");
		SoundManager.stopShot();
		assertNull(player("shotPlayer"));
		assertEquals(State.END, shadowOf(shot).getState());
	}

	/**
	 * Five coin requests arrive while every earlier player is still playing. The first fills
	 * coinPlayer, the next three spill into coinPlayer2 to coinPlayer4, and the fifth lands in
	 * jumpPlayer, all on TICKER.
	 */
	@Test
	public void busyCoinsOverflowDownTheChainToTheJumpPlayer() {
		for (int i = 0; i < 5; i++)
			SoundManager.playCoin(context, TICKER);

		assertTrue(player("coinPlayer").isPlaying());
		assertEquals(TICKER, shadowOf(player("coinPlayer")).getSourceResId());
		for (String name : new String[] { "coinPlayer2", "coinPlayer3", "coinPlayer4", "jumpPlayer" }) {
			assertTrue(name, player(name).isPlaying());
			assertEquals(name, TICKER, shadowOf(player(name)).getSourceResId());
		}
	}

	/**
	 * Afterwards every MediaPlayer field is null and each earlier player is in END, and playing
	 * again must build a fresh player.
	 */
	@Test
	public void stopAllSoundsReleasesEveryPlayer() throws IllegalAccessException {
		SoundManager.playMusic(context, SOUND);
		MediaPlayer music = player("musicPlayer");
		SoundManager.playCoin(context, SOUND);
		MediaPlayer coin = player("coinPlayer");
		Map<String, MediaPlayer> before = new LinkedHashMap<>();
		for (Map.Entry<String, Play> effect : effects().entrySet()) {
			effect.getValue().play(context, SOUND);
			before.put(effect.getKey(), player(effect.getKey()));
		}

		SoundManager.stopAllSounds(context);
		assertNoPlayers();
		assertEquals(State.END, shadowOf(music).getState());
		assertEquals(State.END, shadowOf(coin).getState());

		for (Map.Entry<String, Play> effect : effects().entrySet()) {
			String name = effect.getKey();
			assertEquals(name, State.END, shadowOf(before.get(name)).getState());
			effect.getValue().play(context, SOUND);
			assertNotSame(name, before.get(name), player(name));
			assertTrue(name, player(name).isPlaying());
		}
	}

	@Test
	public void soundOffMakesNoPlayer() throws IllegalAccessException {
		SoundManager.soundEnabled = false;

		SoundManager.playMusic(context, SOUND);
		SoundManager.playCoin(context, SOUND);
		for (Play play : effects().values())
			play.play(context, SOUND);

		assertNoPlayers();
	}

	/**
	 * Results match atan2 on the right half-plane, but (-1, -1) gives 5π/4 rather than -3π/4. The
	 * whole range is therefore -π/2 to 3π/2, with (0, 0) giving π/2.
	 */
	@Test
	public void computeAngleCoversTheFullCircle() {
		assertEquals(Math.PI / 4, SoundManager.computeAngle(1, 1), 1e-9);
		assertEquals(3 * Math.PI / 4, SoundManager.computeAngle(-1, 1), 1e-9);
		assertEquals(5 * Math.PI / 4, SoundManager.computeAngle(-1, -1), 1e-9);
		assertEquals(-Math.PI / 4, SoundManager.computeAngle(1, -1), 1e-9);
		assertEquals(Math.PI / 2, SoundManager.computeAngle(0, 1), 1e-9);
		assertEquals(-Math.PI / 2, SoundManager.computeAngle(0, -1), 1e-9);
		assertEquals(Math.PI / 2, SoundManager.computeAngle(0, 0), 1e-9);
	}

}
