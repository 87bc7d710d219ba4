/*
 * Contract for a list item that can expand to show its sub-items at a nesting level.
 */
package com.zp.traffic.interfaces;

import java.util.List;

public interface IExpandable<T> {

	public void setExpanded(boolean isExpanded);

	public boolean isExpanded();

	public int getLevel();

	public List<T> getSubItems();

}
