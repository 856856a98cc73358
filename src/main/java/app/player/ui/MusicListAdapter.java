/*
 * Feeds rows of MusicItem data to a list view, reusing row views through a ViewHolder stored as
 * each view's tag. Each row shows a cover thumbnail, the title, combined artist and album text and
 * an mm:ss duration, and its more button carries a PositionClickListener that reports the row
 * position to the adapter's ItemClickListener. The adapter keeps a reference to the caller's list
 * rather than a copy, so its count and rows follow that list.
 */
package app.player.ui;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.music.ViewIds;
import app.music.player.model.MusicItem;
import app.music.player.util.CoverLoader;
import app.music.player.util.TextFormatUtils;

import com.obrobex.musiclib.service.AudioPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MusicListAdapter extends BaseAdapter {

    private List<MusicItem> items;
    /**
     * Package-private so PositionClickListener can read it at click time; null means taps on the
     * more button do nothing.
     */
    ItemClickListener listener;
    private boolean showPlaying;

    public MusicListAdapter(List<MusicItem> items) {
        this.items = items;
        // The play position indexes the player's own list, so only that list marks its playing row.
        this.showPlaying = items == AudioPlayer.get().getMusicList();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates with attachToRoot false because the list view adds the row itself; a reused row
        // takes the holder from its tag instead of repeating findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_music, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // INVISIBLE rather than GONE keeps the indicator's space reserved in every row; it is set
        // on every bind because a reused row may still show the mark from another position.
        holder.playingIndicator.setVisibility(showPlaying && position == AudioPlayer.get().getPlayPosition() ? View.VISIBLE : View.INVISIBLE);

        MusicItem music = items.get(position);
        Bitmap cover = CoverLoader.getInstance().loadThumb(music);
        holder.cover.setImageBitmap(cover);
        holder.title.setText(music.getTitle());
        String info = TextFormatUtils.formatArtistAndAlbum(music.getArtist(), music.getAlbum());
        holder.artist.setText(info);
        holder.time.setText(formatDuration(music.getDuration()));
        // A new listener is attached on every bind so that a reused row reports its current
        // position, not the one it was first created for.
        holder.moreButton.setOnClickListener(new PositionClickListener(this, position));
        // the last row has no divider
        holder.divider.setVisibility(isNotLast(position) ? View.VISIBLE : View.GONE);

        return convertView;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public static String formatDuration(long duration) {
        if (duration <= 0) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        // UTC keeps the local time-zone offset out of the result: 185000 ms formats as 03:05,
        // where a zone with a half-hour offset would otherwise shift the minutes.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(duration);
        return dateFormat.format(date);
    }

    private boolean isNotLast(int position) {
        return position != items.size() - 1;
    }

    private static class ViewHolder {
        private ImageView cover;
        private TextView title;
        private TextView artist;
        private TextView time;
        private View playingIndicator;
        private View divider;
        private ImageView moreButton;

        public ViewHolder(View root) {
            playingIndicator = root.findViewById(ViewIds.v_playing);
            cover = (ImageView) root.findViewById(ViewIds.iv_cover);
            title = (TextView) root.findViewById(ViewIds.tv_title);
            artist = (TextView) root.findViewById(ViewIds.tv_artist);
            time = (TextView) root.findViewById(ViewIds.tv_time);
            moreButton = (ImageView) root.findViewById(ViewIds.iv_more);
            divider = root.findViewById(ViewIds.v_divider);
        }
    }
}
