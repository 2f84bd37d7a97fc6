/*
 * A static bridge between the cocos2d-x game and its Android activity, covering ads, dialogs,
 * toasts, share and browser intents, a network check and an exit flag. setListener must run first.
 * It stores the activity, context and layout in static fields, starts loading an interstitial ad,
 * and lays a top-left banner over the parent of the GL surface. The later UI calls post their work
 * through runOnUiThread, so game-thread callers never touch views directly. Exit is polled: the
 * exit dialog sets mIntFinish to 1 and quitGame returns it.
 */
package android.cocos2dx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

import xgroup.game.angrychicken.AngryChicken;
import xgroup.game.angrychicken.R;

public class AndroidAction 
{
   
	/**
	 * Used for system services, toasts and layouts, and cast to Activity for the interstitial, so
	 * it must be an Activity.
	 */
	private static Context mContext;
    /**
     * Receives runOnUiThread and startActivity calls; it is null until setListener, so earlier
     * calls throw NullPointerException.
     */
    public static AngryChicken mainClass;
    public static FrameLayout mainLayout;
    /**
     * Null until setListener or showAdMod builds it; showAdMod and hideAdMod test it before use.
     */
    private static AdView mBanner = null;
    private static InterstitialAd mInterstitialAd = null;
    
    
    /**
     * Holds the last text passed to showText.
     */
    public static String mText = "";
    public static int mInterger = 0;
    public static int mFloat = 0;
    /**
     * 0 keeps the game running; 1 means the user confirmed exit.
     */
    public static int mIntFinish = 0;

	/**
	 * Distinct codes 1 to 9 whose names match the action methods below.
	 */
	public static final int SHOW_DOWNLOAD = 1;
	public static final int SHOW_URI = 2;
	public static final int SHOW_ADMOD = 3;
	public static final int SHOW_SHARE = 4;
	public static final int SHOW_TOAST = 5;
	public static final int SHOW_EXIT = 6;
	public static final int HIDE_ADMOD = 7;
	public static final int SHOW_INTERSTITIAL = 8;
	public static final int SHOW_KEYBACK = 9;

	/**
	 * Passed as the ad unit id to the interstitial and to every banner.
	 */
	public static final String ADMOBID ="YOUR_ADMOB_PUBLISHER_ID";
	/**
	 * Target of the download, URI and info intents, and appended to the share text.
	 */
	public static final String URI_DOWNLOAD =	 "http://games.example/";

    public static void setListener(AngryChicken inter, Context context, FrameLayout mainLayoutX)
    {
        // Reset so a confirmed exit from an earlier session cannot end the new one.
        mIntFinish = 0;
        mainClass = inter;
        mContext = context;
        
        mainLayout = mainLayoutX;

        // The cast throws ClassCastException unless the context is an Activity.
        mInterstitialAd = new com.google.ads.InterstitialAd((Activity) mContext, ADMOBID);

		// Create ad request.
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR); // Emulator
		// Begin loading your interstitial.
		mInterstitialAd.loadAd(adRequest);

		
		// Building the banner here leaves mBanner non-null, so showAdMod later only reshows and
		// reloads it.
		mBanner = new AdView(mainClass, com.google.ads.AdSize.BANNER, ADMOBID);
			RelativeLayout rl = new RelativeLayout(mContext);
			// Because the RelativeLayout fills its parent, the top and left rules pin the
			// wrap-content banner to the screen's top-left corner.
			rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT));
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rl.addView(mBanner, adParams);
			mBanner.loadAd(new AdRequest());
			// The overlay joins the GL surface's parent so it draws above the game; this is not
			// posted through runOnUiThread, so setListener must run on the UI thread.
			FrameLayout parent = (FrameLayout) Cocos2dxActivity.mGLSurfaceView.getParent();
			parent.addView(rl);
		
    }
    
    /**
     * Returns true when an active network is connected or connecting, and false when there is no
     * active network (null) or it is down.
     */
    public static boolean checkOnlineState ()
	{
		 ConnectivityManager CManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo NInfo = CManager.getActiveNetworkInfo();

		if(NInfo != null && NInfo.isConnectedOrConnecting())
		   {
		   		return true;
		   }
		return false;
	 }
    
    /**
     * Stores the text, then shows the toast on the UI thread.
     */
    public static  void showText(String text)
    {
    	mText = text;
        mainClass.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(mContext, text,2000).show();
                    }
        });
        
    }
    
    /**
     * Opens URI_DOWNLOAD in whatever app handles ACTION_VIEW; the two log lines show both when the
     * call was made and when the runnable ran.
     */
    public static void showOpenURI()
    {
        Log.w("Android","CCCC android start intent ");
        mainClass.runOnUiThread(new Runnable() {
            public void run() {
            	Log.w("Android","CCCC android start intent ");
			 	Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(URI_DOWNLOAD));
            	mainClass.startActivity(i);
            }
        });
    }
    
    /**
     * Sends the same intent as showOpenURI, without logging.
     */
    public static void showDialogDownload()
    {
        mainClass.runOnUiThread(new Runnable() {
            public void run() {
			 		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(URI_DOWNLOAD));
            	mainClass.startActivity(i);
            }
        });
    }
    
    
    /**
     * The Download button sends the same view intent, while Cancel's empty listener simply lets
     * the dialog dismiss.
     */
    public static void showDialogInfo()
    {
        mainClass.runOnUiThread(new Runnable() {
            public void run() {
	           new AlertDialog.Builder(mainClass).setTitle("Angry Chickens").setMessage("Support : support@games.example")
		      .setPositiveButton("Download",
		        new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int whichButton) {
		                Intent i = new Intent(Intent.ACTION_VIEW,
				 	                    Uri.parse(URI_DOWNLOAD));
				 	          mainClass.startActivity(i);
		        }
	        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
            }
        })
        .setIcon(R.drawable.icon).show();
            }
        });
    }
    
    /**
     * createChooser makes the user pick the receiving app on every share instead of using a
     * default.
     */
    public static void showDialogShare()
    {
        mainClass.runOnUiThread(new Runnable() {
            public void run() {
				String shareText = "Angry Chicken good game !" +
						URI_DOWNLOAD;
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
				mainClass.startActivity(Intent.createChooser(sendIntent, "Angry Chicken"));
            }
        });
    }
    
    /**
     * Exit does not finish the activity; it only sets mIntFinish to 1, which the game must read
     * through quitGame.
     */
    public static void showDialogExit()
    {
        mainClass.runOnUiThread(new Runnable() {
            public void run() {
	           new AlertDialog.Builder(mainClass).setTitle("Angry Chickens").setMessage("Do you want to exit ?")
		      .setPositiveButton("Exit",
		        new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int whichButton) {
		                mIntFinish = 1;
		        }
	        }).setNegativeButton("Cancel", null)
        .setIcon(R.drawable.icon).show();
            }
        });
    }
    
    
    /**
     * The back key leads to the same exit confirmation.
     */
    public static void showKeyBack()
    {
    	showDialogExit();
    }
    
    /**
     * Returns mIntFinish, which setListener resets to 0 and the exit dialog's Exit button sets
     * to 1.
     */
    public static int quitGame()
	{
		return mIntFinish;
	}

	//Admob
	public static void showAdMod() {
		// Builds the banner only if it is missing, then makes it visible and requests a fresh ad
		// on every call.
		mainClass.runOnUiThread(new Runnable() {

			public void run() {
				if (mBanner == null) {
					mBanner = new AdView(mainClass, com.google.ads.AdSize.BANNER, ADMOBID);
					RelativeLayout rl = new RelativeLayout(mContext);
					rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.FILL_PARENT));
					RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					rl.addView(mBanner, adParams);
					mBanner.loadAd(new AdRequest());
					FrameLayout parent = (FrameLayout) Cocos2dxActivity.mGLSurfaceView.getParent();
					parent.addView(rl);
				}
					// Always true here, because the branch above assigns mBanner when it was null.
					if (mBanner != null) {
					 	mBanner.setVisibility(View.VISIBLE);
						AdRequest adRequest = new AdRequest();
						adRequest.addTestDevice(AdRequest.TEST_EMULATOR); // Emulator
						mBanner.loadAd(adRequest);
					}
			}
		});
	}
	
	//AdMob
	public static void showInterstitial() {
		// Prepare the Interstitial Ad
			mainClass.runOnUiThread(new Runnable() {
				public void run() {
					// Creates the interstitial and starts loading it if setListener has not done
					// so.
					if (mInterstitialAd == null) {
						mInterstitialAd = new com.google.ads.InterstitialAd((Activity) mContext,
								ADMOBID);
			
						AdRequest adRequest = new AdRequest();
						adRequest.addTestDevice(AdRequest.TEST_EMULATOR); // Emulator
						// Begin loading your interstitial.
						mInterstitialAd.loadAd(new AdRequest());
					}
					// Shows the ad only once it is ready. For example, a call before the first
					// load finishes finds isReady false, starts another load and shows nothing, so
					// a later call can display it.
					if (mInterstitialAd.isReady()) {
						mInterstitialAd.show();
					} else {
						mInterstitialAd.loadAd(new AdRequest());
					}

				}
			});
	}
	
	/**
	 * INVISIBLE keeps the banner in its layout, so showAdMod can reshow it without rebuilding it.
	 */
	public static void hideAdMod() {
		mainClass.runOnUiThread(new Runnable() {

			public void run() {
				if (mBanner != null) {
					 
					mBanner.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

}
