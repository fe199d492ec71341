/*
 * LinearLayout whose every constructor stores its context and then obtains a t instance from t.a,
 * keeping it as menuLoader. A GamesMenuLayoutFactory and a GamesMenuListener are handed in through
 * setters.
 */
package com.lorrebex.uicomponents.gamesmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.d.b.t;
import com.lorrebex.common.gamesmenu.GamesMenuLayoutFactory;
import com.lorrebex.common.gamesmenu.GamesMenuListener;

public class GamesMenuView extends LinearLayout {

    private Context context;
    private GamesMenuListener gamesMenuListener;
    private GamesMenuLayoutFactory gamesMenuLayoutFactory;
    private t menuLoader;


    public GamesMenuView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public GamesMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GamesMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * Each constructor assigns context before calling this, because t.a is given that field and
     * would otherwise receive null.
     */
    private void init() {
        menuLoader = t.a(context);
    }

    public void setGamesMenuLayoutFactory(GamesMenuLayoutFactory gamesMenuLayoutFactory) {
        this.gamesMenuLayoutFactory = gamesMenuLayoutFactory;
    }

    public void setGamesMenuListener(GamesMenuListener gamesMenuListener) {
        this.gamesMenuListener = gamesMenuListener;
    }

}
