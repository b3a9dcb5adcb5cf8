package cn.uc.gamesdk.open;

/**
 * One constant per Android activity callback, plus new-intent delivery; declaration order follows
 * the usual callback sequence.
 */
public enum ActivityLifeCycle {
	LIFE_ON_CREATE, 	// onCreate
	LIFE_ON_START, 	// onStart
	LIFE_ON_RESTART, 	// onRestart
	LIFE_ON_RESUME, 	// onResume
	LIFE_ON_PAUSE, 	// onPause
	LIFE_ON_STOP, 	// onStop
	LIFE_ON_DESTROY,	// onDestroy
	LIFE_ON_NEW_INTENT 	// onNewIntent
}
