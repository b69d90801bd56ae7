package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity (the engine and its renderer are not part of this
 * program): a plain activity for the game's activity to stand on.
 */
public class Cocos2dxActivity extends Activity {
}
