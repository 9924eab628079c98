package com.calnovex.eshijia.common.ui;

/**
 * Maps an index letter to a list position, or -1 when absent.
 */
public abstract interface PositionLookup
{
  public abstract int getPosition(String letter);
}
