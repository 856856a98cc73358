/*
 * Each message this handler receives shows one frame of the current action's animation in the
 * preview's image view and then advances the shared frameIndex. The caller decides the timing by
 * sending messages, and the handler stops doing anything once the activity is marked destroyed.
 * Memory errors while loading a frame are logged and reported, so the animation keeps stepping.
 */
package com.cylalor.thirtydaylib.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class ActionPreviewImageHandler extends Handler {
   final ActionPreviewActivity activity;

   ActionPreviewImageHandler(ActionPreviewActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      // No view work is done after the activity is flagged as destroyed.
      if(!this.activity.destroyed) {
         // Wraps past the last frame. Example: with 3 image paths, frameIndex 3 resets to 0, frame
         // 0 is shown and the index becomes 1.
         if(this.activity.frameIndex > this.activity.imagePaths.size() - 1) {
            this.activity.frameIndex = 0;
         }

         try {
            Bitmap bitmap = this.activity.getFrameBitmap(this.activity.frameIndex);
            // Null or recycled bitmaps are skipped, so the previous frame stays on screen.
            if(bitmap != null && !bitmap.isRecycled()) {
               this.activity.actionImage.setImageBitmap(bitmap);
            }
         } catch (OutOfMemoryError e) {
            e.printStackTrace();
            AnalyticsUtils.logException(this.activity, "actionPreview页面", e, false);
         } catch (Exception e) {
            e.printStackTrace();
         }

         // Advances even when loading failed, so a bad frame is skipped instead of retried
         // forever.
         this.activity.frameIndex++;
      }
   }
}
