/*
 * Base screen for the app's activities. It keeps the most recently created, started or resumed
 * activity in a static field and merges the launch extras with any restored state. It also handles
 * the banner and touch blocking around navigation. Each launch of another activity or intent
 * sender first makes the window untouchable. onResume makes it touchable again, shows or hides the
 * banner from the pro state, and logs any event that a finished screen left in
 * AppHelper.pendingPermission.
 */
package com.bridemex.drivingtest;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.firebase.FirebaseHelper;

import app.database.QuestionRepository;

public class BaseActivity extends AppCompatActivity
{
    /**
     * Intent extras overlaid with the restored instance state. When both hold the same key, the
     * restored value wins because it is copied second.
     */
    private Bundle savedExtras;
    private boolean destroyed;
    /**
     * True only when onCreate received no saved instance state.
     */
    private boolean freshStart;

    /**
     * Reassigned in onCreate, onStart and onResume, and never cleared in this class.
     */
    static BaseActivity instance;
    /**
     * Consumes the one-shot event name in AppHelper.pendingPermission. test_cancel is logged at
     * once. test_finish is logged 10 ms later, with the max from the test stats for the current
     * AppHelper.permission. Any other value is dropped, and the field is cleared in every case so
     * the event fires only once.
     */
    private void handlePendingEvent()
    {
        if( AppHelper.pendingPermission != null )
        {
            switch( AppHelper.pendingPermission)
            {
                case "test_cancel":
                    FirebaseHelper.logSimpleEvent("test_cancel");
                    break;
                case "test_finish":
                {
                    // A Handler built without a looper binds to the calling thread; this runs from
                    // onResume, so the delayed log runs on the main thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Bundle params = new Bundle();
                            params.putDouble("value", QuestionRepository.getTestStats(AppHelper.permission).max);
                            FirebaseHelper.logEvent("test_finish", params);
                        }
                    }, 10);
                    break;
                }
            }
            AppHelper.pendingPermission = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        instance = this;
        destroyed = false;
        super.onCreate(savedInstanceState);

        savedExtras = new Bundle();
        if( getIntent() != null && getIntent().getExtras() != null )
        {
            savedExtras.putAll( getIntent().getExtras() );
        }

        if( savedInstanceState != null )
        {
            savedExtras.putAll(savedInstanceState);
        }

        freshStart = savedInstanceState == null;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Wraps the platform inflater on the first call and returns the same wrapper afterwards, so
     * every menu inflated here gets the action view click routing.
     */
    @Override
    public MenuInflater getMenuInflater()
    {
        if (menuInflater == null)
        {
            menuInflater = new ActionViewMenuInflater(this, super.getMenuInflater());
        }

        return menuInflater;
    }

    /**
     * After delegating inflation, gives each top-level item that has an action view a click
     * listener that calls the activity's onOptionsItemSelected with that item. A click on a custom
     * action view is taken by the view and does not otherwise reach that callback. Items inside
     * submenus are not visited.
     */
    static class ActionViewMenuInflater extends MenuInflater
    {
        private MenuInflater inflater;
        private Activity activity;
        ActionViewMenuInflater(Activity context, MenuInflater inflater)
        {
            super(context);
            this.activity = context;
            this.inflater = inflater;
        }

        @Override
        public void inflate(int menuRes, Menu menu)
        {
            inflater.inflate(menuRes, menu);
            for (int i = 0; i < menu.size(); i++)
            {
                final MenuItem item = menu.getItem(i);
                final View actionView = item.getActionView();
                if (actionView != null)
                    actionView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            activity.onOptionsItemSelected(item);
                        }
                    });
            }
        }
    }

    private ActionViewMenuInflater menuInflater;


    private void refreshBanner()
    {
        boolean isPro = AppHelper.getProState() == 1;
        updateBanner(isPro);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // Runs after the subclass's onCreate has called setContentView, so the close button can be
        // found.
        setupCloseAdsButton();
    }

    @Override
    protected void onResume()
    {
        instance = this;
        super.onResume();
        // Clears the untouchable flag that keepScreenOn set when this activity launched another
        // screen.
        allowScreenOff();

        refreshBanner();
        handlePendingEvent();
    }

    @Override
    protected void onStart()
    {
        instance = this;
        super.onStart();
    }

    void hideBanner()
    {
        View view = findViewById(R.id.bannerView);
        if(view != null)
        {
            view.setVisibility( View.GONE );
        }
    }

    /**
     * A pro state of exactly 1, or a null AppHelper.permission, hides the banner. Both branches do
     * nothing if the layout has no bannerView.
     */
    void updateBanner( boolean isPro )
    {
        if( isPro || AppHelper.permission == null )
        {
            hideBanner();
        }
        else
        {
            showBanner();
        }
    }


    void showBanner()
    {
        View view = findViewById(R.id.bannerView);
        if( view != null )
        {
            view.setVisibility(View.VISIBLE);
        }
    }

    void setupCloseAdsButton()
    {
        View view = (ImageView) findViewById(R.id.imgCloseAds);
        if( view != null )
        {
            view.setOnClickListener(this::onCloseAdsClicked);
        }
    }

    private void onCloseAdsClicked( View v )
    {
        FirebaseHelper.logSimpleEvent("click_close_ads");
        AppHelper.purchaseProUpgrade(this, "main");
    }




    public static BaseActivity getInstance()
    {
        return instance;
    }

    // Ignores touches until the window is resumed again
    public void keepScreenOn()
    {
        // Goes through runOnUiThread so it can be called from a worker thread, as when a test is
        // launched from one.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                getWindow().setFlags( WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
            }
        });
    }

    public void allowScreenOff()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                getWindow().clearFlags( WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
            }
        });
    }

    public Bundle getSavedExtras()
    {
        return savedExtras;
    }

    public boolean wasDestroyed()
    {
        return destroyed;
    }

    public boolean isFreshStart()
    {
        return freshStart;
    }


    @Override
    public void startActivity(Intent intent)
    {
        // Each launch path blocks touches first, so taps during the transition are ignored until
        // onResume clears the flag.
        keepScreenOn();
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        keepScreenOn();
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException
    {
        keepScreenOn();
        super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }
}
