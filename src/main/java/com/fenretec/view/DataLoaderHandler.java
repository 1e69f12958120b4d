/*
 * Declares a loader that hands lists of T to a callback, either the next batch or values, and
 * reports loading state and a maximum item count.
 */
package com.fenretec.view;

import java.util.ArrayList;

public interface DataLoaderHandler<T> {

	public interface DataLoadedCallback<T> {
		public void dataLoaded(ArrayList<T> data);
	}
	
	public void getNext(DataLoadedCallback<T> callback);
	
	public void getValues(DataLoadedCallback<T> callback);
	
	public boolean isLoading();
	
	public int getMaxItems();

}
