package com.app.weatherclock;

import android.os.CountDownTimer;

/**
 * Timer that handle task timeout
 */
class TimeoutTimer extends CountDownTimer {

   private final StartupTask startupTask;
   /**
    * @param millisInFuture    The number of millis in the future from the call
    *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
    *                          is called.
    * @param countDownInterval The interval along the way to receive
    *                          {@link #onTick(long)} callbacks.
    */
   public TimeoutTimer(StartupTask startupTask, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.startupTask = startupTask;
   }

   /**
    * There is no per-tick work. Only expiry matters.
    */
   @Override
   public void onTick(long millisUntilFinished) {

   }

   @Override
   public void onFinish() {
      // This cancels the task registered in the manager, which StartupTask.onPreExecute sets to
      // itself, not the startupTask field directly.
      if (!this.startupTask.manager.purchaseTask.isCancelled()){
         this.startupTask.manager.purchaseTask.cancel(true);
      }


      if(MarketActivity.mHandler!=null) {
         MarketActivity.mHandler.sendEmptyMessage(4);
      }

   }
}
