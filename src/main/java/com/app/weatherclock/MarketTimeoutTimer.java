package com.app.weatherclock;

import android.os.CountDownTimer;
import android.widget.Toast;

/**
 * When time runs out, cancels the manager's MarketTask, sends 3 to MarketActivity and shows a
 * toast on the load task's context.
 */
public class MarketTimeoutTimer extends CountDownTimer
{
    private final WeatherManager.WeatherLoadTask loadTask;
	public MarketTimeoutTimer(WeatherManager.WeatherLoadTask loadTask,long startTime, long interval)
	{
		super(startTime, interval);
		this.loadTask = loadTask;
	}

	@Override
	public void onFinish()
	{
		if (!loadTask.manager.marketTask.isCancelled())
		{
			loadTask.manager.marketTask.cancel(true);
		}
		if(MarketActivity.mHandler!=null)
		{
			MarketActivity.mHandler.sendEmptyMessage(3);
		}
		Toast.makeText(loadTask.ctx,"دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
	}
}
