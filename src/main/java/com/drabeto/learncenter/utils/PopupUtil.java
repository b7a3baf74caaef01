/*
 * Declares the PopupUtil class, which has no members.
 */
package com.drabeto.learncenter.utils;

public class PopupUtil {
}
