package com.lorrebex.uicomponents.NativeNavBar;

/**
 * Count listener of NativeNavBarView (older-version control); the view only keeps it.
 */
public interface NativeNavBarCountListener {
}
