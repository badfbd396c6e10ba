/*
 * Holds the overlay view in a static field the package can reach.
 */
package com.meldemex.virk.fighting;

import android.view.View;

class Assets {

	static Views views = new Views();

	static class Views {
		View overlay;
	}

}
