package com.obrobex.musiclib.service;

import app.music.player.model.MusicItem;

/**
 * Player events, sent on the main thread.
 */
public interface OnPlayerEventListener {
    /** A new track became current. */
    void onMusicChanged(MusicItem music);

    void onPlayStarted();

    /** Paused or stopped. */
    void onPlayStopped();

    /** Position of the current track in ms, about once a second while playing. */
    void onProgressChanged(int progress);

    void onBufferingUpdate(int percent);
}
