package com.lorrebex.common.gamesmenu;

/**
 * Supplies the layout of GamesMenuView (older-version control); the view only keeps it.
 */
public interface GamesMenuLayoutFactory {
}
