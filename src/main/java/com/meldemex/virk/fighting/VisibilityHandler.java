/*
 * Sets the overlay view's visibility to each message's what value, on the handler's looper thread.
 */
package com.meldemex.virk.fighting;

import android.os.Handler;
import android.os.Message;

class VisibilityHandler extends Handler {

	final Assets owner;

	VisibilityHandler(final Assets owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(final Message m) {
		Assets.views.overlay.setVisibility(m.what);
	}

}
