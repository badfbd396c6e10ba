package com.meldemex.virk.fighting;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	// Built on the UI thread; the game's other threads post visibility messages to it.
	VisibilityHandler visibilityHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Must follow setContentView or findViewById finds no overlay, and precede the handler so
		// the view is set first.
		Assets.views.overlay = findViewById(R.id.overlay);
		visibilityHandler = new VisibilityHandler(new Assets());
	}

}
