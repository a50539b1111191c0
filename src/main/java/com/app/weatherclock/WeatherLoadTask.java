/*
 * Validates the market information that the shared WeatherManager holds after the task runs and
 * hands it to MarketActivity. In onPreExecute it registers itself as the manager's marketTask and
 * starts a 60-second MarketTimeoutTimer. On success it accepts the data only when marketInfo is
 * non-blank and decodes through storage to a JSON object. It then cancels the timer and the task
 * and sends the data to marketHandler. Otherwise it cancels the task, posts message 3 and shows a
 * toast.
 */
package com.app.weatherclock;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

/**
 * Task that loads market information and passes it to MarketActivity
 */
class WeatherLoadTask extends WeatherManager.MarketTask{

   final WeatherManager manager;
   private final Context context;


   /**
    * Constructor
    */
   public WeatherLoadTask(WeatherManager manager, Context context){
      // Qualified super call binds this inner MarketTask instance to the given manager.
      manager.super();
      this.manager = manager;
      this.context = context;
   }

   @Override
   public void onPostExecute(Boolean success) {
      if (success){
         // trim() makes whitespace-only data count as empty.
         if (this.manager.marketInfo != null && !this.manager.marketInfo.trim().equals("")){
            if (this.manager.isJsonObject(this.manager.storage.decode(this.manager.marketInfo))) {
               if (this.manager.timeoutTimer != null) {
                  this.manager.timeoutTimer.cancel();
               }
               if (!this.manager.marketTask.isCancelled()) {
                  this.manager.marketTask.cancel(true);
               }

               Message message = new Message();
               // The message carries marketInfo still encoded; only the validity check used the
               // decoded form.
               message.obj = this.manager.marketInfo;
               MarketActivity.marketHandler.sendMessage(message);

            } else {
               // The timer is not cancelled on this path, so it keeps counting down.
               if (!this.manager.marketTask.isCancelled()) {
                  this.manager.marketTask.cancel(true);
               }
               MarketActivity.mHandler.sendEmptyMessage(3);
               Toast.makeText(this.context, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
            }
         }else {
            if (!this.manager.marketTask.isCancelled()) {
               this.manager.marketTask.cancel(true);
            }
            if(MarketActivity.mHandler!=null) {
               MarketActivity.mHandler.sendEmptyMessage(3);
            }
            Toast.makeText(this.context, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
         }
      }
   }

   @Override
   public void onPreExecute() {
      super.onPreExecute();
      this.manager.marketTask = this;
      // The timer counts down 60000 ms with 1000 ms ticks.
      this.manager.timeoutTimer  = new MarketTimeoutTimer(this.manager, this.context, 60000, 1000);
      this.manager.timeoutTimer.start();
   }
}
