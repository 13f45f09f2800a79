package com.jalsavio.android.item;

/**
 * One address entry.
 */
public class AddressItem {
}
