/*
 * Picks a background image by the hour of day and matches window colors to it. GET_BG_DRAWABLE
 * maps the current hour to one of four mipmap resources and, on Lollipop and later, passes that id
 * to CHANGE_STATUS_BAR to tint the status bar. Callers can hand the same id to EDGE_EFFECT to tint
 * a list's overscroll glow. GET_TOP_BAR_BG is separate and picks a top bar color from the point
 * status stored in AppPrefrences.
 */
package com.meltanex.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EdgeEffect;

import com.meltanex.R;
import com.meltanex.appconstant.AppPrefrences;

import java.lang.reflect.Field;
import java.util.Calendar;

public class ChangeTheame {
	
	/**
	 * set the Status bar color according to the Background drawable
	 */
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void CHANGE_STATUS_BAR(int xIdRsrc,Window window)
	{
		
			// A status bar color takes effect only when the window draws system bar backgrounds
			// and translucent status is off, so both flags are set before the color.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			
			// Any id other than the first three, including india_gate, falls to the last branch
			// and gets #252A4B.
			if(xIdRsrc == R.mipmap.taj_mahal) window.setStatusBarColor(Color.parseColor("#725F4D")); 
			
			else if(xIdRsrc == R.mipmap.hoogly_bridge) window.setStatusBarColor(Color.parseColor("#0C1E31"));

			else if(xIdRsrc == R.mipmap.vidyasagar_setu) window.setStatusBarColor(Color.parseColor("#704115"));

			else window.setStatusBarColor(Color.parseColor("#252A4B"));
		
		
	}
	
	
	/**
	 * set the EdgeEffect color.
	 */
	
	public static void EDGE_EFFECT(Context context,Object xListView,int xIdRsrc)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
			String xStrColorCode="";
			
			if(xIdRsrc == R.mipmap.taj_mahal) xStrColorCode= "#BE6B0E";
			
			else if(xIdRsrc == R.mipmap.hoogly_bridge) xStrColorCode= "#1F3A93";
			
			else if(xIdRsrc == R.mipmap.vidyasagar_setu) xStrColorCode= "#F2AB2C";
			
			else xStrColorCode= "#663399";

			// Top and bottom each get their own EdgeEffect with the same color, because two
			// separate fields are written below.
			EdgeEffect xEdgeTop = new EdgeEffect(context);
			xEdgeTop.setColor(Color.parseColor(xStrColorCode));
			EdgeEffect xEdgeBottom = new EdgeEffect(context);
			xEdgeBottom.setColor(Color.parseColor(xStrColorCode));
			try {
				// The glows are replaced by writing AbsListView's private fields through
				// reflection; any exception is printed, and fields not yet written keep their
				// previous glow.
				Field xFieldTop = AbsListView.class.getDeclaredField("mEdgeGlowTop");
				xFieldTop.setAccessible(true);
				xFieldTop.set(xListView, xEdgeTop);
				Field xFieldBottom = AbsListView.class.getDeclaredField("mEdgeGlowBottom");
				xFieldBottom.setAccessible(true);
				xFieldBottom.set(xListView, xEdgeBottom);
			} 
			catch (Exception e) { e.printStackTrace(); }
        }
	}
	
	
	/**
	 * this function will get the currentHour and according to it, ut will return the background drawable resource.
	 * @param window : current window
	 * @return Integer id of drawable.
	 */
	
	public static int GET_BG_DRAWABLE(Window window)
	{
		int xIdRsrc;
		
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);

		// Hours 3 to 8 give taj_mahal, 9 to 14 hoogly_bridge, 15 to 20 vidyasagar_setu, and 21 to
		// 2 fall through to india_gate; at 14:30 the hour is 14, giving hoogly_bridge and status
		// bar color #0C1E31.
		if((hour >= 3) & (hour < 9))
			xIdRsrc = R.mipmap.taj_mahal;

		else if((hour >= 9) & (hour < 15))
			xIdRsrc = R.mipmap.hoogly_bridge;

		else if((hour >= 15) & (hour < 21))
			xIdRsrc = R.mipmap.vidyasagar_setu;

		else
			xIdRsrc = R.mipmap.india_gate;
			
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 	CHANGE_STATUS_BAR(xIdRsrc,window);
			
		return xIdRsrc;
	}
	
	
	/**
	 * This function will return according to the point status the color code for the top bar.
	 * @param context : current context
	 * @return String color code for the top bar
	 */
	
	public static String GET_TOP_BAR_BG(Context context) {

		String xStrColorCode = "";
		AppPrefrences xObjAppPrf = new AppPrefrences(context);
		Log.e("My Status",""+xObjAppPrf.getMyPointStatus());
		xStrColorCode = "#00000000"; /*Default*/
		
		// The checks are independent ifs with distinct values, so at most one matches; a status
		// other than Gold, Silver or Blue, compared without case, keeps the transparent default
		// #00000000.
		if (xObjAppPrf.getMyPointStatus().equalsIgnoreCase("Gold"))
			xStrColorCode = "#BFA164";
		if (xObjAppPrf.getMyPointStatus().equalsIgnoreCase("Silver"))
			xStrColorCode = "#B0B0B0";
		if (xObjAppPrf.getMyPointStatus().equalsIgnoreCase("Blue"))
			xStrColorCode = "#246CD8";
		if (xObjAppPrf.getMyPointStatus().equalsIgnoreCase(""))
			xStrColorCode = "#00000000";
		
		return xStrColorCode;
	}
	
}
