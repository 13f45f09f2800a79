package com.jalsavio.android.item;

/**
 * One address entry. The list screens declare lists of it; none fills them yet.
 */
public class AddressItem {
}
