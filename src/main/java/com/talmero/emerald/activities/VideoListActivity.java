/*
 * Shows tutorial videos alongside a fixed set of feature GIF items, built from a VideoListResponse
 * passed as a parcelable extra. onCreate selects the videos for the current language through
 * LanguageHelper and builds the GIF list. It then gives both lists to VideoListAdapter, with this
 * activity as the click listener. A video click opens VideoActivity. A GIF click overlays a
 * GifFragment in a container, and onBackPressed closes that overlay before any normal back
 * handling.
 */
package com.talmero.emerald.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.VideoListAdapter;
import com.talmero.emerald.fragments.GifFragment;
import com.talmero.emerald.models.NewFeatureGifItem;
import com.talmero.emerald.server.responses.VideoListResponse.VideoListItem;
import com.talmero.emerald.server.responses.VideoListResponse.VideoListResponse;
import com.talmero.emerald.utils.BottomNavigationHelper;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity implements VideoListAdapter.onVideoClickListener {

    /**
     * Set only when the intent carries a non-null response; otherwise it stays null and no adapter
     * is attached to the list.
     */
    private List<VideoListItem> mVideos;
    /**
     * Filled by getGifs with four entries in a fixed order, each pairing a drawable with a
     * localized caption.
     */
    ArrayList<NewFeatureGifItem> mGifList;

    /**
     * Stores the response under "VIDEO_RESPONSE", the same key onCreate reads, and launches for a
     * result with the caller's request code.
     */
    public static void startVideoActivity(Activity parentActivity, VideoListResponse response, int requestCode) {
        Intent intent = new Intent(parentActivity, VideoListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("VIDEO_RESPONSE",response);
        intent.putExtras(bundle);

        parentActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);


        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
             VideoListResponse mResponse = bundle.getParcelable("VIDEO_RESPONSE");
             if(mResponse != null) {
                 mVideos = LanguageHelper.getVideoLanguage(mResponse);
                  // getGifs must run before initRecycler, because the adapter receives mGifList
                  // when it is constructed.
                  getGifs();
                  initRecycler();
             }
        }
        // The bottom navigation is set up even when no response extra was supplied, so the screen
        // still offers navigation with an empty list.
        new BottomNavigationHelper(this, findViewById(R.id.bottom_navigation_bnl)).setBottomNavigationViewForVideoList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the language on every resume, so returning from another screen picks up a
        // changed locale.
        LanguageHelper.initLanguage(getBaseContext());

    }

    private void getGifs(){
        mGifList = new ArrayList<>();
        mGifList.add(new NewFeatureGifItem(getResources().getDrawable(R.drawable.machine_performence),getResources().getString(R.string.gif_machine_performance)));
        mGifList.add(new NewFeatureGifItem(getResources().getDrawable(R.drawable.favorite_insights),getResources().getString(R.string.gif_favorite_insights)));
        mGifList.add(new NewFeatureGifItem(getResources().getDrawable(R.drawable.insight_tamplates),getResources().getString(R.string.gif_insights_templates)));
        mGifList.add(new NewFeatureGifItem(getResources().getDrawable(R.drawable.gif_logo),getResources().getString(R.string.gif_sub_task_and_notes)));
    }

    private void initRecycler() {
        RecyclerView mRecyclerView = findViewById(R.id.AVL_videoList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing this activity as the listener routes the adapter's video and GIF clicks to
        // onVideoClick and onGifClick below.
        mRecyclerView.setAdapter(new VideoListAdapter(mVideos, mGifList, this));
    }

    // this function is passed to the adapter to be triggered to open video activity when user clicks on Video item.
    @Override
    public void onVideoClick(String url) {
        // A null URL is ignored, so this method never starts VideoActivity without a URL.
        if (url != null)
            VideoActivity.startViewActivity(this, url);
    }

    // this function is passed to the adapter to be triggered to open the gif fragment when user clicks on gif item.
    @Override
    public void onGifClick(int position) {
        // The container is made visible before the fragment is added, and onBackPressed hides it
        // again when the overlay closes.
        findViewById(R.id.AVL_container_fl).setVisibility(View.VISIBLE);
        // Adding the transaction to the back stack lets popBackStack in onBackPressed undo exactly
        // this add.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.AVL_container_fl, GifFragment.newInstance(position),GifFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // if Gif fragment on Screen then close the  gif fragment go back to Video list activity
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Checks each attached fragment. The first visible GifFragment makes this back press only
        // hide the container and pop the overlay.
        for (Fragment fragment : fragments) {
            if (fragment instanceof GifFragment && fragment.isVisible()) {
                findViewById(R.id.AVL_container_fl).setVisibility(View.GONE);
                getSupportFragmentManager().popBackStack();
                return;
            }
        }
        // Default handling runs only when no GifFragment is visible.
        super.onBackPressed();
    }
}
