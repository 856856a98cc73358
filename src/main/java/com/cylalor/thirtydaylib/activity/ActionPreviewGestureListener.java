/*
 * Turns a horizontal swipe on the action preview into a move to the next or previous action.
 * GestureDetector calls these methods, and only onFling acts: it ignores flings that travel too
 * far vertically, then chooses a direction from the start and end x positions. Only nextAction and
 * previousAction on the owning ActionPreviewActivity are called. Every other callback either does
 * nothing or reports the event as not handled.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cylalor.thirtydaylib.utils.AppUtils;

class ActionPreviewGestureListener implements GestureDetector.OnGestureListener {
   final ActionPreviewActivity activity;
   private float flingVelocityThreshold;
   private float distanceThreshold;

   ActionPreviewGestureListener(ActionPreviewActivity activity) {
      this.activity = activity;
      // Minimum absolute horizontal fling speed, compared straight against velocityX as passed in.
      this.flingVelocityThreshold = 50.0F;
      // Largest vertical travel still counted as a swipe; it is scaled through AppUtils.dpToPx
      // before comparing.
      this.distanceThreshold = 100.0F;
   }

   /**
    * Returning true from onDown lets the detector go on and report the rest of the gesture, which
    * onFling depends on.
    */
   public boolean onDown(MotionEvent e) {
      return true;
   }

   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      float dY = Math.abs(e1.getY() - e2.getY());
      // A mostly vertical fling returns false without changing the action.
      if(dY > AppUtils.dpToPx(this.activity, this.distanceThreshold)) {
         return false;
      } else {
         // Example: with x going from 500 to 200, vertical travel under the threshold and
         // velocityX -800, 500 > 200 and 800 > 50, so nextAction runs. If the start and end x are
         // equal, neither branch runs, but the fling still counts as handled.
         if(e1.getX() > e2.getX()) {
            if(Math.abs(velocityX) > this.flingVelocityThreshold) {
               this.activity.nextAction();
            }
         }

         if(e1.getX() < e2.getX()) {
            if(Math.abs(velocityX) > this.flingVelocityThreshold) {
               this.activity.previousAction();
            }
         }

         return true;
      }
   }

   public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      return false;
   }

   public void onLongPress(MotionEvent e) {
   }

   public void onShowPress(MotionEvent e) {
   }

   public boolean onSingleTapUp(MotionEvent e) {
      return false;
   }
}
