/*
 * Loads the stored purchase fields into the shared WeatherManager before the task runs. It
 * registers itself as the manager's purchaseTask and starts a 40-second TimeoutTimer, whose
 * onFinish cancels the task and posts message 4 if it fires first. On success it subscribes to
 * push topics when Play services are available. It then stops the timer and the task, posts a
 * message chosen by updateType and clears the purchase-completed record.
 */
package com.app.weatherclock;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

/**
 * Task that loads the stored purchase fields, subscribes to push topics
 * and notifies MarketActivity about its progress
 */
class StartupTask extends  WeatherManager.PurchaseTask{

   final WeatherManager manager;
   private final Context context;
   private final int updateType;
   /**
    * Constructor
    *
    */
   public StartupTask(WeatherManager manager,Context context,int updateType){
      // PurchaseTask is an inner class of WeatherManager, so the qualified super call binds this
      // task to the given manager instance.
      manager.super();
      this.manager = manager;
      this.context = context;
      this.updateType = updateType;
   }

   @Override
   public void onPostExecute(Boolean success) {
      // On failure nothing is done here, so the timer keeps running and later cancels the task and
      // posts message 4.
      if (success){
         // Subscription errors are caught and printed so that the timer, task and message steps
         // below still run.
         try {

            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();

            int result = googleAPI.isGooglePlayServicesAvailable(this.context);
            if (result == ConnectionResult.SUCCESS) {

               //subscribe to sku and buyers topics
               FirebaseMessaging.getInstance().subscribeToTopic(this.manager.sku);
               FirebaseMessaging.getInstance().subscribeToTopic("buyers");

            }
         }catch (Exception e){
            e.printStackTrace();
         }


         DatabaseHelper db = new DatabaseHelper();
         if (this.manager.timeoutTimer != null){
            this.manager.timeoutTimer.cancel();
         }
         if (!this.manager.purchaseTask.isCancelled()){
            this.manager.purchaseTask.cancel(true);
         }




         // updateType 0 posts message 2 and 1 posts message 5, each followed by clearing the
         // completed purchase; any other value posts nothing and keeps the record.
         if (this.updateType==0) {
            MarketActivity.mHandler.sendEmptyMessage(2);
            db.clearPurchaseCompleted(context);
         }

         if (this.updateType==1){
            if(MarketActivity.mHandler!=null) {
               MarketActivity.mHandler.sendEmptyMessage(5);
            }
            db.clearPurchaseCompleted(context);
         }

      }
   }

   @Override
   public void onPreExecute() {
      super.onPreExecute();

      DatabaseHelper db = new DatabaseHelper();
      ArrayList<String> userInfoFields = new ArrayList<>();
      // The list must hold at least nine entries in this order, or the get calls below throw
      // IndexOutOfBoundsException.
      userInfoFields = db.getPurchaseFields(this.context);
      this.manager.email = userInfoFields.get(0);
      this.manager.phone = userInfoFields.get(1);
      this.manager.sku = userInfoFields.get(2);
      this.manager.time = userInfoFields.get(3);
      this.manager.orderId = userInfoFields.get(4);
      this.manager.token = userInfoFields.get(5);
      this.manager.arg1 = userInfoFields.get(6);
      this.manager.arg2 = userInfoFields.get(7);
      this.manager.arg3 = userInfoFields.get(8);

      // Stored on the manager so TimeoutTimer.onFinish and onPostExecute can reach and cancel this
      // task.
      this.manager.purchaseTask = this;
      this.manager.timeoutTimer = new TimeoutTimer(this,40000,1000);
      this.manager.timeoutTimer.start();
      if(MarketActivity.mHandler!=null) {
         MarketActivity.mHandler.sendEmptyMessage(1);
      }
   }
}
