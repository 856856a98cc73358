/*
 * Reports a fixed row position to the adapter's listener, which is read at click time, so a
 * listener set after binding still gets taps; a null listener is ignored.
 */
package app.player.ui;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final int position;
    final MusicListAdapter adapter;

    PositionClickListener(MusicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
