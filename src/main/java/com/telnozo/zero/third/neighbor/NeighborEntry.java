/*
 * Plain data holder that NeighborLogic reads back from stored preferences.
 */
package com.telnozo.zero.third.neighbor;

/**
 * 社区，以及社区里福币的单位和名称
 */
public class NeighborEntry {
	public int appcoinunit;
	public String appcoin;
}
