/*
 * Hosts a two-page music browser in a ViewPager, with featured music on page 0 and local music on
 * page 1. The tab labels and underline views follow the selected page, and a play bar is tied to
 * the shared AudioPlayer. onCreate only binds views. init, an override from BaseActivity, builds
 * the fragments and adapter, registers a PlayControllerView with AudioPlayer and handles a
 * notification extra. onDestroy removes that listener again. The page index and both fragments'
 * state are saved into one Bundle and restored through a post to the ViewPager.
 */
package com.obrobex.musiclib.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.music.ViewIds;
import app.player.ui.FragmentListAdapter;
import app.player.control.PlayControllerView;
import core.sdk.music.fragment.FeaturedMusicFragment;
import core.sdk.music.fragment.LocalMusicFragment;

import com.obrobex.musiclib.service.AudioPlayer;

public class MusicActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    FeaturedMusicFragment featuredFragment;
    LocalMusicFragment localFragment;

    private View playBar;
    private PlayControllerView playbackListener;

    private TextView localMusicTab;
    private TextView featuredMusicTab;
    private View localMusicLine;
    private View featuredMusicLine;
    private ImageView closeButton;
    private boolean playerOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        // setupViews and onPageSelected dereference these fields, so they must be bound here
        // before either runs.
        closeButton = (ImageView) findViewById(ViewIds.iv_close);
        localMusicTab = (TextView) findViewById(ViewIds.tv_local_music);
        featuredMusicTab = (TextView) findViewById(ViewIds.tv_featured_music);
        localMusicLine = findViewById(ViewIds.line_local_music);
        featuredMusicLine = findViewById(ViewIds.line_featured_music);
        viewPager = (ViewPager) findViewById(ViewIds.viewpager);
        playBar = findViewById(ViewIds.lv_play_controller);
    }

    @Override
    protected void init() {
        setupViews();
        playbackListener = new PlayControllerView(this, playBar);
        // Paired with removeListener in onDestroy, so the player does not keep referencing this
        // activity's controller after it is destroyed.
        AudioPlayer.get().addListener(playbackListener);
        handleNotificationIntent();
    }

    private void handleNotificationIntent() {
        // Only the presence of the extra is checked; its value is ignored.
        if (getIntent().hasExtra("com.obrobex.musiclib.notification")) {
            openPlayer();
            // Replacing the intent drops the extra, so later checks on getIntent no longer see it
            // and do not reopen the player.
            setIntent(new Intent());
        }
    }

    private void setupViews() {
        featuredFragment = new FeaturedMusicFragment();
        localFragment = new LocalMusicFragment();
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        adapter.addFragment(featuredFragment);
        adapter.addFragment(localFragment);
        viewPager.setAdapter(adapter);
        // Page 0 is the featured fragment, so its tab starts selected to match the adapter's first
        // page; after that, onPageSelected keeps the tabs in step.
        featuredMusicTab.setSelected(true);
        closeButton.setOnClickListener(this);
        localMusicTab.setOnClickListener(this);
        featuredMusicTab.setOnClickListener(this);
        playBar.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 打开播放器
     */
    private void openPlayer() {
        // The flag makes play-bar taps and notification intents open the player at most once for
        // each activity instance.
        if (playerOpened) return;
        getSupportFragmentManager().beginTransaction().commit();
        playerOpened = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ViewIds.tv_local_music) {
            // Index 1 is the local fragment, matching the order in which setupViews adds the
            // fragments.
            viewPager.setCurrentItem(1);

        } else if (i == ViewIds.tv_featured_music) {
            viewPager.setCurrentItem(0);

        } else if (i == ViewIds.lv_play_controller) {
            openPlayer();

        } else if (i == ViewIds.iv_close) {
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        AudioPlayer.get().removeListener(playbackListener);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent first so that handleNotificationIntent reads it instead of the
        // launch intent.
        setIntent(intent);
        handleNotificationIntent();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Defers the restore to a later pass of the ViewPager's message queue instead of applying
        // it inside this callback.
        viewPager.post(new RestoreStateRunnable(this, savedInstanceState));
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The fragments write into the same Bundle as the page index, so their keys must not
        // collide with view_pager_index.
        outState.putInt("view_pager_index", viewPager.getCurrentItem());
        featuredFragment.onSaveInstanceState(outState);
        localFragment.onSaveInstanceState(outState);
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 is treated as the local page.
        if (position == 0) {
            featuredMusicTab.setSelected(true);
            localMusicTab.setSelected(false);
            featuredMusicLine.setVisibility(View.VISIBLE);
            localMusicLine.setVisibility(View.GONE);
        } else {
            featuredMusicTab.setSelected(false);
            localMusicTab.setSelected(true);
            featuredMusicLine.setVisibility(View.GONE);
            localMusicLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
