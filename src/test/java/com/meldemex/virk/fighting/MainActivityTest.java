/*
 * Checks under Robolectric that a message posted to the activity's visibility handler from a
 * background thread changes the overlay only once the main looper is idled. The message code is
 * itself a View visibility constant, and the test expects the overlay to take that value.
 */
package com.meldemex.virk.fighting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Joining makes sure the message is queued before the caller asserts anything, so the checks
	 * never race the helper thread.
	 */
	private static void sendFromAnotherThread(MainActivity activity, int visibility) throws InterruptedException {
		Thread thread = new Thread(() -> activity.visibilityHandler.sendEmptyMessage(visibility));
		thread.start();
		thread.join();
	}

	@Test
	public void otherThreadsHideAndShowTheOverlay() throws InterruptedException {
		try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
			MainActivity activity = controller.get();
			View overlay = activity.findViewById(R.id.overlay);
			assertEquals(View.VISIBLE, overlay.getVisibility());

			sendFromAnotherThread(activity, View.GONE);
			// Applied on the UI thread, once its looper runs.
			assertEquals(View.VISIBLE, overlay.getVisibility());
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.GONE, overlay.getVisibility());

			sendFromAnotherThread(activity, View.VISIBLE);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.VISIBLE, overlay.getVisibility());
		}
	}

}
