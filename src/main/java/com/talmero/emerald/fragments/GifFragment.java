/*
 * Shows a swipeable pager of GIF pages with a horizontal tab strip marking the current page and a
 * close button that triggers back navigation. onCreateView inflates the layout and finds the
 * views, then onViewCreated reads the start page from the arguments and wires the adapters, so the
 * views exist before setAdapters uses them. The pager jumps to the start page after layout, and
 * every scroll rebuilds the tab strip for the page being scrolled.
 */
package com.talmero.emerald.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.GifPagerAdapter;
import com.talmero.emerald.adapters.GifTabsAdapter;

public class GifFragment extends Fragment {
    public static final String TAG = "GifFragment";
    /**
     * Argument key under which the start page survives fragment re-creation.
     */
    private static final String START_GIF_POSITION = "START_GIF_POSITION";

    private ImageView mCloseIv;
    private ViewPager2 mPager;
    private RecyclerView mTabsRecycler;
    /**
     * The first page to show, kept in the arguments. It defaults to 0 when the no-argument factory
     * is used.
     */
    private int mStartGifPosition = 0;

    public static GifFragment newInstance() {
        GifFragment fragment = new GifFragment();
        return fragment;
    }

    /**
     * screen factory
     * @param position
     * @return
     */
    public static GifFragment newInstance(int position){
        GifFragment fragment = new GifFragment();
        fragment.setStartGifPosition(position);
        return fragment;
    }

    /* set the first indicator position*/
    private void setStartGifPosition(int pos){
        this.mStartGifPosition = pos;
        // Also stored in the arguments, since the field alone is lost if the system re-creates the
        // fragment.
        Bundle args = new Bundle();
        args.putInt(START_GIF_POSITION, pos);
        setArguments(args);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument value wins over the field; without arguments the field's default of 0
        // stays.
        if (getArguments() != null) {
            mStartGifPosition = getArguments().getInt(START_GIF_POSITION);
        }
        setAdapters();
    }

    /*init the viewpager and tab recyclerview*/
    private void setAdapters(){
        mTabsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mTabsRecycler.setAdapter(new GifTabsAdapter(mStartGifPosition));
        mPager.setAdapter(new GifPagerAdapter());
        // Posted so the jump to the start page runs after the pager's pending layout.
        mPager.post(new Runnable() {
            @Override
            public void run() {
                mPager.setCurrentItem(mStartGifPosition);
            }
        });
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Each scroll callback installs a new tab adapter built with the current page, so
                // the highlighted tab follows the pager.
                mTabsRecycler.setAdapter(new GifTabsAdapter(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*initiate the views*/
    private void initViews(View view){
        mPager = view.findViewById(R.id.gif_fragment_pager);
        mTabsRecycler = view.findViewById(R.id.gif_fragment_tabs_rv);
        mCloseIv = view.findViewById(R.id.gif_fragment_close_iv);
        // Closing runs the activity's back handling only while the fragment is attached.
        mCloseIv.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gif, container, false);
        initViews(view);
        return view;
    }
}
