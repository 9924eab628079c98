/*
 * The stop operation shared by request tasks and their handlers.
 */
package com.android.util.net.task;

public interface Cancellable {
	void cancel();
}
