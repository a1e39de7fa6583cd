package com.meltanex;

import android.app.Activity;
import android.os.Bundle;

import me.tangke.slidemenu.SlideMenu;

/**
 * Base of the screens laid out in a SlideMenu. The window's content is one SlideMenu, set in
 * onCreate, so a subclass's onContentChanged finds it ready. Each setSlideRole(layout) adds that
 * layout to the SlideMenu: the first becomes the content, a later one the side menu.
 */
public class BaseSlideMenuActivity extends Activity {

    private SlideMenu mSlideMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlideMenu = new SlideMenu(this);
        setContentView(mSlideMenu);
    }

    public void setSlideRole(int layoutResId) {
        getLayoutInflater().inflate(layoutResId, mSlideMenu, true);
    }

    public SlideMenu getSlideMenu() {
        return mSlideMenu;
    }
}
