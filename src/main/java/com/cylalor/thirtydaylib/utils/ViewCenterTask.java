/*
 * Simulates a tap at the centre of the player's web view, reached through the JsBridge owner. A
 * 400×300 view is tapped at (200, 150). A null web view skips the tap, and any exception is
 * printed and swallowed.
 */
package com.cylalor.thirtydaylib.utils;

class ViewCenterTask implements Runnable {
    final WebVideoPlayer.JsBridge owner;

    ViewCenterTask(WebVideoPlayer.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.player.webView != null) {
                int contentWidth = owner.player.webView.getWidth();
                int contentHeight = owner.player.webView.getHeight();

                int middleX = contentWidth / 2;
                int middleY = contentHeight / 2;
                WebVideoPlayer.simulateClick(owner.player.webView, middleX, middleY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
