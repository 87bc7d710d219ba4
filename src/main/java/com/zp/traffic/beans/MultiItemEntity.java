package com.zp.traffic.beans;

/**
 * multi item entity support
 */
public interface MultiItemEntity {
    /**
     * The list picks a row layout from this value; the entries return TYPE_01 to TYPE_03 (0 to 2).
     */
    int getItemType();
}
