package com.app.weatherclock;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

/**
 * When time runs out, cancels the manager's MarketTask, sends 3 to MarketActivity and shows a
 * toast on the given context.
 */
public class MarketTimeoutTimer extends CountDownTimer
{
    private final WeatherManager manager;
    private final Context ctx;
	public MarketTimeoutTimer(WeatherManager manager, Context ctx, long startTime, long interval)
	{
		super(startTime, interval);
		this.manager = manager;
		this.ctx = ctx;
	}

	@Override
	public void onFinish()
	{
		if (!manager.marketTask.isCancelled())
		{
			manager.marketTask.cancel(true);
		}
		if(MarketActivity.mHandler!=null)
		{
			MarketActivity.mHandler.sendEmptyMessage(3);
		}
		Toast.makeText(ctx,"دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
	}
}
