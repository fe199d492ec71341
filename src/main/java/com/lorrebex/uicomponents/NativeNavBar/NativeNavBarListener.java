package com.lorrebex.uicomponents.NativeNavBar;

/**
 * Listener of NativeNavBarView (older-version control); the view only keeps it.
 */
public interface NativeNavBarListener {
}
