package com.fenretec.view;

/**
 * Receives values one at a time, each tagged with its position index.
 */
public interface DataResponseHandler<T> {

	/**
	 * Provides a single result
	 * @param index
	 * @param value
	 */
	public void resultAvailable(int index, T value);
}
