/*
 * Called by a Grid after a click (id 1) or double click (id 2).
 */
package com.javazine.components;

import java.util.EventListener;

public interface GridListener extends EventListener
{
	public void gridChanged(GridEvent gridEvent);
}
