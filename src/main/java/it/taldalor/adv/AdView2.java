/*
 * Wraps an ad view and a close button in a transparent RelativeLayout. The constructors call init,
 * which builds both children. A caller then picks loadBannerADV or loadListADV to set the ad unit
 * and sizes and start a request. The listener and the close button report through an optional
 * AdvLoadedInterface: onShowAdv when an ad loads, onHideAdv when loading fails or the user closes
 * it. loadInterstitial is static and separate; it builds its own full-screen ad and shows it once
 * loaded.
 */
package it.taldalor.adv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import it.taldalor.radioitaliaand.R;
import it.taldalor.utility.Utility;

import java.util.Random;

public class AdView2 extends RelativeLayout
{
	/**
	 * Side of the square close button in dp, converted to pixels in init.
	 */
	private final static int BUTTON_CLOSE_SIZE = 30;
	
	private Context context;
	private PublisherAdView mPublisherAdView;	
	private ImageView closeButton;
	/**
	 * Every use checks for null, so this may be set before or after a load starts, or not at all.
	 */
	private AdvLoadedInterface advLoadedInterface;
	
	public void setAdvLoadedInterface(AdvLoadedInterface advLoadedInterface)
	{
		this.advLoadedInterface = advLoadedInterface;
	}
	
	public AdView2(Context context)
	{
		super(context);
		
		// Skips ad setup in the layout editor preview, where the ad classes are not needed.
		if (!isInEditMode())
			init(context);
    }
	
	public AdView2(final Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		if (!isInEditMode())
			init(context);
	}

	public AdView2(final Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		if (!isInEditMode())
			init(context);
	}

	private void init()
	{
		init(context);
	}
	
	/**
	 * Removes and destroys any earlier ad view before creating a new one, so only one stays
	 * attached.
	 */
	private void init(Context context)
	{
		if (isInEditMode())
			return;
		
		this.context = context;
		
		setBackgroundColor(Color.TRANSPARENT);
		
		if (mPublisherAdView != null)
		{
			removeView(mPublisherAdView);
			mPublisherAdView.destroy();
		}
		
		// Creo la PublisherAdView con le dimensioni da stabilire dopo
		mPublisherAdView = new PublisherAdView(this.context);
		RelativeLayout.LayoutParams layoutParamsWC = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mPublisherAdView.setLayoutParams(layoutParamsWC);
		// The id exists only so the close button's RIGHT_OF rule below can refer to this view; it
		// must be set before that rule is added.
		mPublisherAdView.setId(new Random().nextInt());
		mPublisherAdView.setAdListener(new AdListener()
		{
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                super.onAdFailedToLoad(errorCode);
                
    			Log.e("ADV","errorCode=" + errorCode);
    			
    			if (advLoadedInterface != null)
    				advLoadedInterface.onHideAdv();
            }

            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                
                // Makes the whole container visible again, since a close tap leaves it INVISIBLE.
                // A list ad gets no close button: loadListADV leaves it GONE.
                setVisibility(VISIBLE);
                if (closeButton.getVisibility() != GONE)
                    closeButton.setVisibility(View.VISIBLE);
                
                if (advLoadedInterface != null)
    				advLoadedInterface.onShowAdv();
            }
        });
		addView(mPublisherAdView);
		
		// Bottone chiusura
		closeButton = new ImageView(this.context);
		
		int sizeInPixel = Utility.getDPValue(context, BUTTON_CLOSE_SIZE);
		RelativeLayout.LayoutParams layoutParamsCloseButton = new RelativeLayout.LayoutParams(sizeInPixel, sizeInPixel);
		layoutParamsCloseButton.addRule(RelativeLayout.RIGHT_OF, mPublisherAdView.getId());
		// Negative margins of half the button size pull it left over the ad's right edge and up
		// above the top; if getDPValue returns 60 pixels, both margins become -30.
		layoutParamsCloseButton.leftMargin = layoutParamsCloseButton.topMargin = -1*(sizeInPixel/2);
		closeButton.setLayoutParams(layoutParamsCloseButton);
		
		closeButton.setImageResource(R.drawable.btn_chiudi);					
		closeButton.setVisibility(View.INVISIBLE);
		closeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Hides the whole container, but the ad stays loaded; the next onAdLoaded makes it
				// visible again.
				setVisibility(View.INVISIBLE);
				
				if (advLoadedInterface != null)
    				advLoadedInterface.onHideAdv();
			}
		});
		addView(closeButton);
	}
    
    public void reloadView()
    {}
    
    public interface AdvLoadedInterface
    {
    	public void onShowAdv();
    	public void onHideAdv();
    }
	
	/**
	 * A failure setting the ad unit is only logged; the sizes and request still go ahead.
	 */
	public void loadBannerADV()
	{	
		try
		{
			// Top Banner
			String adUnit = "/00000000/example.app/android/Top";

			mPublisherAdView.setAdUnitId(adUnit);
		}
		catch (Exception e)
		{
			Log.e("ADV Exception",e.getMessage());
		}

		// Normal screens let the server pick among four banner sizes; other screens accept only a
		// leaderboard.
		if (Utility.isNormalScreen(context))
			mPublisherAdView.setAdSizes(AdSize.BANNER, AdSize.LARGE_BANNER, new AdSize(300,50), new AdSize(300,100));
		else
			mPublisherAdView.setAdSizes(AdSize.LEADERBOARD);
		
		PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
		
		mPublisherAdView.loadAd(builder.build());
		
		Log.i("ADV ","adUnit banner/00000000/example.app/android/Top");
	}
	
	public void loadListADV()
	{	
		// Once GONE, the button stays hidden for this view's life, since only init creates a new
		// one.
		closeButton.setVisibility(GONE);
		
		try
		{
			String adUnit = "/00000000/example.app/android/Middle1";

			mPublisherAdView.setAdUnitId(adUnit);
		}
		catch (Exception e)
		{
			Log.e("ADV Exception",e.getMessage());
		}

		if (Utility.isNormalScreen(context))
			mPublisherAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
		else
			mPublisherAdView.setAdSizes(AdSize.LEADERBOARD);
		
		PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
		
		mPublisherAdView.loadAd(builder.build());
		
		Log.i("ADV ","List Banner adUnit /00000000/example.app/android/Middle1");
	}
	
	/**
	 * A new interstitial is built on every call and nothing here keeps it; each successful load
	 * shows one full-screen ad.
	 */
	public static void loadInterstitial(final Context context)
	{
		final PublisherInterstitialAd mPublisherInterstitialAd = new PublisherInterstitialAd(context);

		// Set the ad unit ID for the PublisherInterstitialAd
		mPublisherInterstitialAd.setAdUnitId("/00000000/example.app/android/interstitial");

		// Set an AdListener for the PublisherInterstitialAd
		mPublisherInterstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				Log.i("ADV","Interstitial ERROR:"+errorCode);
			}

			@Override
			public void onAdLeftApplication()
			{
			}

			@Override
			public void onAdOpened()
			{
			}

			@Override
			public void onAdLoaded()
			{
				// Show the ad as soon as it has loaded
				mPublisherInterstitialAd.show();
				super.onAdLoaded();
				Log.i("ADV","Interstitial LOAD");
			}
		});

		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		mPublisherInterstitialAd.loadAd(adRequest);
	}
}
