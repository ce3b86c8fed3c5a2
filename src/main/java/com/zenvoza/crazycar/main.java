/*
 * Runs a single-screen arcade game on Android on top of the B4A runtime: a car near the bottom of
 * the screen dodges falling dots and collects falling coins. The Activity lifecycle methods turn
 * into named events ("activity_create", "activity_resume", "activity_pause", "globals", key and
 * menu events) that processBA raises and resolves to the underscore-prefixed static subs indexed
 * by loadHtSubs. Game state lives in static fields that outlive any one activity instance.
 * _activity_create builds sprites and views, a 40 ms timer drives _timer1_tick to move objects,
 * detect hits and update the score, and touch or tilt input moves the car. The high score persists
 * as a key-value map file in internal storage through _readini and _writeini.
 */
package com.zenvoza.crazycar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

/**
 * Only the views and the per-instance BA are instance fields; everything the game subs touch is
 * static, so it survives when Android replaces this activity within the same process.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so the static subs reach the live UI
	 * through it and it is null while the game is paused.
	 */
	public static main mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a measured width, which keeps afterFirstLayout from
	 * running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first create event of the process has been raised; it decides whether
	 * processBA is built and is passed along with "activity_create".
	 */
	static boolean isFirst = true;
    /**
     * Makes _process_globals run once per process, even when several activity instances are
     * created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both flags are compile-time constants, so onCreate always removes the title bar and always
	 * sets the full-screen window flag.
	 */
	private static final boolean fullScreen = true;
	private static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing, so the next onCreate can finish it; the
     * weak reference keeps it from pinning a destroyed activity in memory.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * Creation is split in two: this method sets up the window and an empty BALayout, and the game
	 * is built only in afterFirstLayout, once the layout has a real size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (isFirst) {
			// Built from the application context rather than the activity, so the process-wide BA
			// and its loaded subs outlive this instance.
			processBA = new BA(this.getApplicationContext(), null, null, "com.zenvoza.crazycar", "main");
			
            processBA.loadHtSubs(this.getClass());
	        // The display density is handed to BALayout so that every DipToCurrent conversion
	        // below scales dip values to pixels for this screen.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// Any later creation finishes the instance that onPause left behind, so at most one
			// stale instance of this screen remains.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
		if (!includeTitle) {
        	// Window features must be requested before setContentView, so this step has to stay
        	// ahead of it.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        mostCurrent = this;
        // Drops the link to the previous instance's BA until afterFirstLayout publishes the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The layout's size is unknown until Android lays it out, so a 5 ms poll is started rather
		// than building the game here.
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Static and reading mostCurrent, so a pending poll holds no reference to a particular
	 * activity.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Zero width means no layout pass has happened yet; the runnable reposts itself every
			// 5 ms until one has.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured pixel size before any game view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters here: the activity BA must exist before the wrappers, _process_globals must
	 * fill the static sprites and lists before "activity_create" uses them, and the "globals"
	 * event must create _gv, _lblscore and _adview1 before _activity_create initializes them.
	 */
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "com.zenvoza.crazycar", "main");
        
        // Shared through a weak reference, so the process BA does not keep a finished activity
        // alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        initializeGlobals();
        // Restarts view id numbering for the views this instance is about to add.
        ViewWrapper.lastId = 0;
        
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // The isFirst flag reaches _activity_create as its _firsttime argument; the flag is
        // cleared only after the event returns.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while the create event ran, the resume steps are left
		// to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, asks Android to rebuild the options menu so items registered during
        // create are shown; any reflection failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Items are collected lazily and become real menu entries only when Android calls
	 * onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// With no registered items it returns false, so no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Reflection is used because the method exists only from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's culture before "_click" is appended,
			// so an item named "Exit" raises "exit_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title travels with the event as its sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	 public void onNewIntent(Intent intent) {
		// Only replaces the stored intent, so a later getIntent sees the newest one; no game event
		// is raised.
		this.setIntent(intent);
	 }
	@Override 
	public void onPause() {
		super.onPause();
        // A null wrapper means the activity paused before afterFirstLayout ran, so there is no BA
        // to raise events on.
        if (_activity == null)
            return;
		// Open dialogs are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing becomes the userClosed argument of _activity_pause, which stops the timer,
        // music, accelerometer and wake lock.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
    /**
     * Null until the first key event; then it caches whether the sub exists, so the lookup runs
     * once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
    		Boolean res =  (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
    		// A null or true result consumes the key; false falls through. _activity_keypress
    		// returns false for every key except Menu, so Back reaches finish() below.
    		if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
            	// The Back key is handled by finishing explicitly, since the sub declined it.
            	finish();
                return true;
            }
	    }
		return super.onKeyDown(keyCode, event);
	}
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        // Same tri-state pattern as onKeyDown; when no "activity_keyup" sub is found the key goes
        // to the default handling.
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the stale-instance reference so a later onCreate has nothing to finish.
		previousOne = null;
    }
    @Override 
	 public void onResume() {
		super.onResume();
        // Any instance being resumed becomes current again, which re-arms ResumeMessage.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than raised directly, so "activity_resume" runs after onResume has
        	// returned.
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}
    /**
     * Holds the activity weakly and raises resume only if that activity is still the current one,
     * so a resume queued for an instance that has since paused is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
		    processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results are forwarded to processBA for whichever object started the request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which _globals handles by creating fresh view wrappers for
		// this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
		    // The flag is set before the call, so a _process_globals failure is not retried;
		    // checked exceptions are rethrown unchecked.
		    processGlobalsRun = true;
		    try {
		        _process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.GameViewWrapper.BitmapData _car = null;
public static anywheresoftware.b4a.objects.GameViewWrapper.BitmapData _smiley = null;
public static anywheresoftware.b4a.objects.GameViewWrapper.BitmapData _background = null;
/**
 * Holds the falling dots; the loops use indexes 1 through _cnt, so the array length must stay
 * greater than _cnt.
 */
public static anywheresoftware.b4a.objects.GameViewWrapper.BitmapData[] _block = null;
/**
 * Holds the falling coins; the loops use indexes 1 through _usdcnt, so the array length must stay
 * greater than _usdcnt.
 */
public static anywheresoftware.b4a.objects.GameViewWrapper.BitmapData[] _usd = null;
public anywheresoftware.b4a.objects.GameViewWrapper _gv = null;
/**
 * Game clock; it ticks every 40 ms and runs only between resume and pause, or until a hit disables
 * it.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
/**
 * Plays the short sound effects whose ids are kept in _endid and _coinid.
 */
public static anywheresoftware.b4a.audio.SoundPoolWrapper _sp = null;
public static int _size = 0;
/**
 * Car's left edge in pixels; both input paths clamp it between 10 dip and the screen width minus
 * 50 dip.
 */
public static int _vx = 0;
public static int _vy = 0;
public static int _rx = 0;
public static int _ry = 0;
/**
 * Every loop in these subs, including the one in _readini, uses this one static counter, so a sub
 * called from inside such a loop changes the caller's position.
 */
public static int _i = 0;
public static int _j = 0;
/**
 * Score is _loops plus 1000 per coin in _bonus, e.g. 250 ticks and 2 coins give 2250.
 */
public static int _loops = 0;
public static int _bonus = 0;
public static int _bpcnt = 0;
public static int _hscore = 0;
public static float _fps = 0f;
public static int _cnt = 0;
public static int _usdcnt = 0;
public static long _lasttime = 0L;
public static int _backgroundscale = 0;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public static int _endid = 0;
public static int _coinid = 0;
public static anywheresoftware.b4a.phone.Phone.PhoneAccelerometer _accelerometer = null;
/**
 * Latest x-axis reading; _timer1_tick acts on it only when _bacc is 1 and its magnitude exceeds
 * 0.5.
 */
public static float _accx = 0f;
public static anywheresoftware.b4a.objects.collections.List _optlist = null;
public static anywheresoftware.b4a.objects.collections.List _sellist = null;
/**
 * Both flags hold 0 or 1 and are reset to 0 at each create and whenever the settings list is
 * opened.
 */
public static int _bmute = 0;
public static int _bacc = 0;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _pw = null;
public static String  _accelerometer_accelerometerchanged(float _x,float _y,float _z) throws Exception{
// Only the x reading is stored; y and z are ignored.
_accx = _x;
return "";
}
/**
 * Builds the whole game scene once per activity instance, in the order sprites, sounds, game view,
 * label, ad, music and timer; the timer starts only in _activity_resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
// List order fixes the indexes InputMultiList returns: 0 is the accelerometer option and 1 is
// mute, which _activity_keypress relies on.
_optlist.Initialize();
_optlist.Add((Object)("Use Accelerometer"));
_optlist.Add((Object)("Mute game"));
_bmute = (int) (0);
_bacc = (int) (0);
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","YOUR_AD_UNIT_ID");
try {
// Missing file, missing key or non-numeric text all end in the catch and a high score of 0; for a
// missing key _readini returns an empty string, which parseDouble rejects.
_hscore = (int) (Double.parseDouble(_readini("HSCORE",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"car.ini")));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_hscore = (int) (0);
 };
_car.Bitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"car.png");
// The car is 40 dip wide, centered horizontally, from 100 dip to 20 dip above the bottom; at
// density 1 on a 480 px wide screen it spans x 220 to 260.
_car.DestRect.Initialize((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(50f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(50f,mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_background = _createbackground();
// Each dot gets a 10 dip mutable bitmap with a filled circle of radius 5 dip drawn into it, and a
// random center at least 5 dip from every edge.
for (_i = 1; _i <= _cnt; _i++) {
_block[_i].Bitmap.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_block[_i].SrcRect.Initialize((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_rx = anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_ry = anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 // keep blocks out of the area around the car's start position
while ((_rx>anywheresoftware.b4a.keywords.Common.PerXToCurrent(50f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)) && _rx<anywheresoftware.b4a.keywords.Common.PerXToCurrent(50f,mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)) && _ry>anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)))) {
// Only the x value is re-rolled, so the loop ends once x leaves the 60 dip band around the screen
// center, or at once if y lies above the lowest 200 dip.
_rx = anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }
;
// Destination rect is a 10 dip square centered on the chosen point.
_block[_i].DestRect.Initialize((int) (_rx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_ry-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_rx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_ry+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2((android.graphics.Bitmap)(_block[_i].Bitmap.getObject()));
// Rnd between Colors.Black and 0 keeps the alpha byte full and randomizes the RGB bits, so each
// dot gets an opaque random color.
_cv.DrawCircle((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (0)),anywheresoftware.b4a.keywords.Common.True,(float) (0));
 }
// Coins are 20 dip squares with random centers at least 10 dip from every edge and, unlike dots,
// no keep-out zone.
for (_i = 1; _i <= _usdcnt; _i++) {
_usd[_i].Bitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"usd.png");
_rx = anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_ry = anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_usd[_i].DestRect.Initialize((int) (_rx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_ry-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_rx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_ry+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 }
// Allows up to 10 sound streams at once.
_sp.Initialize((int) (10));
_endid = _sp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"end.wav");
_coinid = _sp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"coin.wav");
// Starting _vx equals the car's initial left edge, so the first input steps from the car's real
// position.
_vx = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(50f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_vy = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._gv.Initialize(mostCurrent.activityBA,"gv");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._gv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA));
// The list order is the drawing order: background first, then dots, coins, and the car last so it
// stays on top.
mostCurrent._gv.getBitmapsData().Add((Object)(_background));
for (_i = 1; _i <= _cnt; _i++) {
mostCurrent._gv.getBitmapsData().Add((Object)(_block[_i]));
 }
for (_i = 1; _i <= _usdcnt; _i++) {
mostCurrent._gv.getBitmapsData().Add((Object)(_usd[_i]));
 }
mostCurrent._gv.getBitmapsData().Add((Object)(_car));
// Score counters restart for each new activity instance.
_loops = (int) (0);
_bonus = (int) (0);
mostCurrent._lblscore.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblscore.setTextSize((float) (13));
mostCurrent._lblscore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblscore.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The score label sits 50 dip from the top, full width and 30 dip tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblscore.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
 // center the ad banner horizontally when there is room for it
if (mostCurrent._activity.getWidth()*0.5>=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)) && mostCurrent._activity.getHeight()>=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))) { 
// Centers a 320x50 dip banner: at density 2 on a 720 px wide screen, left is 360 minus 320, which
// is 40.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) (mostCurrent._activity.getWidth()*0.5-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else {
// On narrower screens the banner is pinned to the left edge instead.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
mostCurrent._adview1.LoadAd();
// The music loops; since _bmute was just reset to 0 it always starts here.
_mp.Initialize2(processBA,"MP");
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bgm.mp3");
_mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
if (_bmute==0) { 
_mp.Play();
 };
// 40 ms gives 25 ticks a second; the timer stays disabled until _activity_resume enables it.
_timer1.Initialize(processBA,"Timer1",(long) (40));
return "";
}
/**
 * Returns true to consume a key; every key other than Menu gets false, which lets onKeyDown finish
 * the activity on Back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _handled = false;
_handled = anywheresoftware.b4a.keywords.Common.True;
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU)) {
case 0:
 // menu key opens the settings list
_sellist = anywheresoftware.b4a.keywords.Common.InputMultiList(_optlist,"Setting",mostCurrent.activityBA);
// Both flags are cleared before reading the selection, so options left unchecked switch off; an
// empty selection leaves both at 0.
_bmute = (int) (0);
_bacc = (int) (0);
if (_sellist.getSize()>0) { 
for (_i = 0; _i < _sellist.getSize(); _i++) {
// Selected entries are indexes, compared as boxed integers: 0 turns on tilt control and 1 turns on
// mute.
if (_sellist.Get(_i).equals((Object)(0))) { 
_bacc = (int) (1);};
if (_sellist.Get(_i).equals((Object)(1))) { 
_bmute = (int) (1);};
 }
 };
// Muting pauses the music; otherwise Play resumes it.
if (_bmute==1) { 
_mp.Pause();
 }else {
_mp.Play();
 };
return anywheresoftware.b4a.keywords.Common.True;
default:
_handled = anywheresoftware.b4a.keywords.Common.False;
 break;
}
;
return _handled;
}
/**
 * Releases everything _activity_resume acquires: timer, music, accelerometer listener and wake
 * lock.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_mp.Pause();
_accelerometer.StopListening(processBA);
_pw.ReleaseKeepAlive();
return "";
}
public static String  _activity_resume() throws Exception{
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_bmute==0) { 
_mp.Play();
 };
// The "Accelerometer" prefix routes readings to _accelerometer_accelerometerchanged.
_accelerometer.StartListening(processBA,"Accelerometer");
// Keeps the screen awake while the game is in the foreground.
_pw.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Returns a full-screen mutable bitmap with a 2 dip white line drawn down its left and right
 * edges.
 */
public static anywheresoftware.b4a.objects.GameViewWrapper.BitmapData  _createbackground() throws Exception{
anywheresoftware.b4a.objects.GameViewWrapper.BitmapData _bd = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
_bd = new anywheresoftware.b4a.objects.GameViewWrapper.BitmapData();
_bd.Bitmap.InitializeMutable((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)));
_bd.SrcRect.Initialize((int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)));
_bd.DestRect.Initialize((int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2((android.graphics.Bitmap)(_bd.Bitmap.getObject()));
 // white border lines on the left and right edges
_cv.DrawLine((float) (0),(float) (0),(float) (0),(float) (_bd.Bitmap.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.White,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_cv.DrawLine((float) (_bd.Bitmap.getWidth()),(float) (0),(float) (_bd.Bitmap.getWidth()),(float) (_bd.Bitmap.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.White,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
return _bd;
}
/**
 * Creates new wrappers for each activity instance, since the view wrappers are instance fields; it
 * runs before _activity_create initializes them.
 */
public static String  _globals() throws Exception{
mostCurrent._gv = new anywheresoftware.b4a.objects.GameViewWrapper();
mostCurrent._lblscore = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
return "";
}
/**
 * Every touch event, whatever its action, moves the car 2 dip toward x minus 20 dip, which would
 * put the touch point at the car's center; at density 1, _vx 100 and a touch at 200 give 102.
 */
public static String  _gv_touch(int _action,float _x,float _y) throws Exception{
 // move the car a step towards the touched position
if (_vx>_x-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))) { 
_vx = (int) (_vx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 };
if (_vx<_x-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))) { 
_vx = (int) (_vx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 };
// Clamps the left edge to at least 10 dip and at most the width minus 50 dip.
if (_vx<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))) { 
_vx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
 };
if (_vx>anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))) { 
_vx = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
// Only left and right change; the car's vertical position stays fixed.
_car.DestRect.setLeft(_vx);
_car.DestRect.setRight((int) (_vx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
return "";
}
/**
 * Runs once per process and allocates every shared object; the dot and coin arrays are filled with
 * fresh BitmapData so no slot is null.
 */
public static String  _process_globals() throws Exception{
_car = new anywheresoftware.b4a.objects.GameViewWrapper.BitmapData();
_smiley = new anywheresoftware.b4a.objects.GameViewWrapper.BitmapData();
_background = new anywheresoftware.b4a.objects.GameViewWrapper.BitmapData();
_block = new anywheresoftware.b4a.objects.GameViewWrapper.BitmapData[(int) (51)];
{
int length = _block.length;
for (int i = 0;i < length;i++) {
_block[i] = new anywheresoftware.b4a.objects.GameViewWrapper.BitmapData();
}
}
;
_usd = new anywheresoftware.b4a.objects.GameViewWrapper.BitmapData[(int) (11)];
{
int length = _usd.length;
for (int i = 0;i < length;i++) {
_usd[i] = new anywheresoftware.b4a.objects.GameViewWrapper.BitmapData();
}
}
;
_timer1 = new anywheresoftware.b4a.objects.Timer();
_sp = new anywheresoftware.b4a.audio.SoundPoolWrapper();
_size = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_vx = 0;
_vy = 0;
_rx = 0;
_ry = 0;
_i = 0;
_j = 0;
_loops = 0;
_bonus = 0;
_bpcnt = 0;
_hscore = 0;
_fps = (float) (30);
// Sets how many dots and coins are in play, which the array lengths above must exceed.
_cnt = (int) (10);
_usdcnt = (int) (3);
_lasttime = 0L;
_backgroundscale = (int) (5);
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_endid = (int) (0);
_coinid = (int) (0);
_accelerometer = new anywheresoftware.b4a.phone.Phone.PhoneAccelerometer();
_accx = 0f;
_optlist = new anywheresoftware.b4a.objects.collections.List();
_sellist = new anywheresoftware.b4a.objects.collections.List();
_bmute = 0;
_bacc = 0;
_pw = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
/**
 * Scans the map's keys linearly and returns the matching value as text, or an empty string when
 * the key is absent; it uses the shared _i counter.
 */
public static String  _readini(String _s,String _path,String _f) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mi = null;
_mi = anywheresoftware.b4a.keywords.Common.File.ReadMap(_path,_f);
for (_i = 0; _i < _mi.getSize(); _i++) {
if (_mi.GetKeyAt(_i).equals((Object)(_s))) { 
return String.valueOf(_mi.GetValueAt(_i));
 };
 }
return "";
}
/**
 * One frame: show the score, move dots and check hits, move coins and check pickups, apply tilt,
 * then redraw. The label shows the score from before this tick's increment.
 */
public static String  _timer1_tick() throws Exception{
mostCurrent._lblscore.setText("SCORE:"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_loops+_bonus*1000,(int) (7),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"       HI-SCORE:"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_hscore,(int) (7),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False));
_loops = (int) (_loops+1);
for (_i = 1; _i <= _cnt; _i++) {
// Each tick adds 4 dip to the top, so objects fall 100 dip a second at 25 ticks a second.
_block[_i].DestRect.setTop((int) (_block[_i].DestRect.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// Once a dot's top passes the bottom of the screen it respawns at the top with a new random x.
if (_block[_i].DestRect.getTop()>anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)) { 
_rx = anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_block[_i].DestRect.setLeft((int) (_rx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_block[_i].DestRect.setRight((int) (_rx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_block[_i].DestRect.setTop((int) (0));
 };
// Bottom is recomputed from the moved top, which keeps the dot 10 dip tall.
_block[_i].DestRect.setBottom((int) (_block[_i].DestRect.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 // a block hitting the car ends the round
if (((_block[_i].DestRect.getCenterX()>_car.DestRect.getLeft() && _block[_i].DestRect.getCenterX()<_car.DestRect.getRight()) && (_block[_i].DestRect.getBottom()>_car.DestRect.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)) && _block[_i].DestRect.getTop()<_car.DestRect.getBottom()))) { 
// A hit needs the dot's center x strictly inside the car's span and a vertical overlap that
// ignores the car's first 5 dip; the timer stops first so no tick runs behind the dialog.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Processes pending UI messages before the modal dialog opens.
anywheresoftware.b4a.keywords.Common.DoEvents();
if (_bmute==0) { 
_sp.Play(_endid,(float) (1),(float) (1),(int) (1),(int) (1),(float) (0));
 };
// Blocks until the player answers; Retry is the positive button, Exit the negative one, and the
// empty cancel text hides a third button.
if (anywheresoftware.b4a.keywords.Common.Msgbox2("You lost!","CrazyCar","Retry","","Exit",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Retry re-randomizes coins and dots, recenters the car, saves a new high score, zeroes the score
// and restarts the timer, then returns so the rest of this tick is skipped.
for (_i = 1; _i <= _usdcnt; _i++) {
_rx = anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_ry = anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_usd[_i].DestRect.Initialize((int) (_rx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_ry-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_rx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_ry+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 }
for (_i = 1; _i <= _cnt; _i++) {
_rx = anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_ry = anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
while ((_rx>anywheresoftware.b4a.keywords.Common.PerXToCurrent(50f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)) && _rx<anywheresoftware.b4a.keywords.Common.PerXToCurrent(50f,mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)) && _ry>anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)))) {
_rx = anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }
;
_block[_i].DestRect.Initialize((int) (_rx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_ry-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_rx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_ry+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }
_vx = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(50f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_vy = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_car.DestRect.Initialize((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(50f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(50f,mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// The high score is written only when beaten, stored as text under the key HSCORE.
if (_loops+_bonus*1000>_hscore) { 
_hscore = (int) (_loops+_bonus*1000);
_writeini("HSCORE",BA.NumberToString(_hscore),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"car.ini");
 };
_loops = (int) (0);
_bonus = (int) (0);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
 }else {
// Exit saves the high score, stops the music and finishes the activity; the rest of this tick
// still runs.
if (_loops+_bonus*1000>_hscore) { 
_hscore = (int) (_loops+_bonus*1000);
_writeini("HSCORE",BA.NumberToString(_hscore),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"car.ini");
 };
_mp.Stop();
mostCurrent._activity.Finish();
 };
 };
 }
// Coins fall at the same 4 dip per tick and are kept 20 dip tall.
for (_i = 1; _i <= _usdcnt; _i++) {
_usd[_i].DestRect.setTop((int) (_usd[_i].DestRect.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
if (_usd[_i].DestRect.getTop()>anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)) { 
_rx = anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_usd[_i].DestRect.setLeft((int) (_rx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_usd[_i].DestRect.setRight((int) (_rx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_usd[_i].DestRect.setTop((int) (0));
 };
_usd[_i].DestRect.setBottom((int) (_usd[_i].DestRect.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 // a collected coin respawns at the top and adds a bonus
if (_usd[_i].DestRect.getCenterX()>_car.DestRect.getLeft() && _usd[_i].DestRect.getCenterX()<_car.DestRect.getRight() && _usd[_i].DestRect.getBottom()>=_car.DestRect.getTop()) { 
// A pickup needs the coin's center x inside the car's span and its bottom at or below the car's
// top; the coin respawns at the top with a new x and adds 1000 to the score.
_rx = anywheresoftware.b4a.keywords.Common.Rnd(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_usd[_i].DestRect.setLeft((int) (_rx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_usd[_i].DestRect.setRight((int) (_rx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_usd[_i].DestRect.setTop((int) (0));
_usd[_i].DestRect.setBottom((int) (_usd[_i].DestRect.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_bonus = (int) (_bonus+1);
if (_bmute==0) { 
_sp.Play(_coinid,(float) (1),(float) (1),(int) (1),(int) (1),(float) (0));
 };
 };
 }
// Tilt steering runs only when the accelerometer option is on, with a dead zone of 0.5 either way.
if (_bacc==1) { 
if (_accx>0.5 || _accx<-0.5) { 
// Negative readings move the car right and positive ones left, 2 dip per tick, with the same
// clamps as touch.
if (_accx<-0.5) { 
_vx = (int) (_vx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));};
if (_accx>0.5) { 
_vx = (int) (_vx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));};
if (_vx<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))) { 
_vx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
 };
if (_vx>anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))) { 
_vx = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
_car.DestRect.setLeft(_vx);
_car.DestRect.setRight((int) (_vx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
 };
 };
// Requests a redraw of the game view so this tick's rect changes appear.
mostCurrent._gv.Invalidate();
return "";
}
/**
 * Read-modify-write of the whole map, so other keys in the file survive; an empty map is written
 * first when the file is missing, so ReadMap has something to read.
 */
public static String  _writeini(String _s,String _ss,String _path,String _f) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mi = null;
_mi = new anywheresoftware.b4a.objects.collections.Map();
_mi.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(_path,_f)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.WriteMap(_path,_f,_mi);};
_mi = anywheresoftware.b4a.keywords.Common.File.ReadMap(_path,_f);
_mi.Put((Object)(_s),(Object)(_ss));
anywheresoftware.b4a.keywords.Common.File.WriteMap(_path,_f,_mi);
return "";
}
}
