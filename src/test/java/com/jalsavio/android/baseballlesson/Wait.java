package com.jalsavio.android.baseballlesson;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Runs the main looper, which the app's AsyncTasks post to, until a condition holds. */
final class Wait {

	static void until(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) return;
			Thread.sleep(50);
		}
		fail("timed out waiting");
	}
}
