package com.fenretec.view;

import java.util.ArrayList;

/**
 * Stores the result of the data function
 *
 * @param <T> The generic object type
 */
public class SampleDataResult<T> {

	// A list of values to be retrieved
	public ArrayList<T> values;

	// The max items from the data retrieval
	public int maxItems;

}
