package com.lorrebex.common.gamesmenu;

/**
 * Listener of GamesMenuView (older-version control); the view only keeps it.
 */
public interface GamesMenuListener {
}
