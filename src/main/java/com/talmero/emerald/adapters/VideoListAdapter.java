/*
 * Shows one list with all videos first and then all GIF items; positions below the video count are
 * videos, and later positions are offset into the GIF list. Video rows show a play icon while a
 * frame is loaded in the background. GIF rows split their text into a title and a description.
 * Both kinds use the same layout. A tap reports the video URL or the GIF index to the listener.
 */
package com.talmero.emerald.adapters;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.models.NewFeatureGifItem;
import com.talmero.emerald.server.responses.VideoListResponse.VideoListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
  private final onVideoClickListener mListener;

  private static final int TYPE_VIDEO = 2;
  private static final int TYPE_GIF = 1;

  private       List<VideoListItem> mVideos;
  private ArrayList<NewFeatureGifItem> mGifList;

  public VideoListAdapter(List<VideoListItem> videos, ArrayList<NewFeatureGifItem> gifs,onVideoClickListener listener) {
    mVideos = videos;
    // A null video list becomes empty so size calls work. gifs is stored as given, and
    // getItemCount reads its size.
    if (videos == null) {
      mVideos = new ArrayList<>();
    }
    mListener = listener;
    mGifList = gifs;
  }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.updateItem(position);
  }

  @Override public int getItemCount() {
    // For example, 3 videos and 2 GIFs give 5 rows, where positions 3 and 4 are GIFs 0 and 1.
    return mVideos.size() + mGifList.size();
  }

  @Override public int getItemViewType(int position) {
    // The type only steers binding and clicks; onCreateViewHolder ignores it and inflates one
    // layout.
    return (position < mVideos.size()) ? TYPE_VIDEO : TYPE_GIF;
  }

  public interface onVideoClickListener {
    void onVideoClick(String videoUrl);

    void onGifClick(int position);
  }

  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final TextView mName;
    private final TextView mDescription;
    private final ImageView mImage;
    /**
     * Set on each bind so the click handler knows which item the recycled row shows.
     */
    private int mPosition;

    public ViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
      mName = itemView.findViewById(R.id.VI_name);
      mDescription = itemView.findViewById(R.id.VI_description);
      mImage = itemView.findViewById(R.id.VI_image);
    }

    void updateItem(int position) {
      mPosition = position;
      if (VideoListAdapter.this.getItemViewType(position) == TYPE_VIDEO) {
        VideoListItem video = mVideos.get(position);

        mImage.setImageDrawable(itemView.getContext().getDrawable(R.drawable.play));
        mName.setText(video.getName());
        mDescription.setText(video.getDescription());
        // Starts a background frame load that replaces the play icon if this view still shows the
        // same URL when it finishes.
        receiveVideoFrameFromVideo(video.getUrl(), mImage);

      } else {
        mImage.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.ic_gif));
        // Clearing the tag makes any pending frame load for this recycled view drop its bitmap,
        // because the tag no longer matches the URL.
        mImage.setTag(null);

        // The limit of 2 keeps later newlines in the description: "Title\nA\nB" gives "Title" and
        // "A\nB". The text needs at least one newline for index 1 to exist.
        String[] exnSplit = mGifList.get(position-mVideos.size()).getText().split("\n", 2);
        String title = exnSplit[0];
        String desc = exnSplit[1];

        mName.setText(title);
        mDescription.setText(desc);
      }
    }

    @Override public void onClick(View v) {
      if (mListener != null) {
        if (VideoListAdapter.this.getItemViewType(mPosition) == TYPE_VIDEO) {
          mListener.onVideoClick(mVideos.get(mPosition).getUrl());
        } else {
          // The GIF index is the offset past the videos, e.g. 3 videos and position 4 give GIF 1.
          mListener.onGifClick(mPosition-mVideos.size());
        }
      }
    }
  }

  /**
   * Tags the view with the URL and then grabs the frame closest to 1 microsecond on a background
   * thread. Failures are printed and leave bitmap null, and the retriever is released in finally
   * either way.
   */
  @SuppressLint("StaticFieldLeak")
  private static void receiveVideoFrameFromVideo(String videoPath, ImageView imageView) {
    imageView.setTag(videoPath);
    new AsyncTask<Void, Void, Void>() {

      Bitmap bitmap = null;
      MediaMetadataRetriever mediaMetadataRetriever = null;

      @Override protected Void doInBackground(Void... params) {
        try {
          mediaMetadataRetriever = new MediaMetadataRetriever();

          // The empty map supplies no request headers for the source.
          mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
          bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          if (mediaMetadataRetriever != null) {
            try {
              mediaMetadataRetriever.release();
            } catch (Exception e) {
            }
          }
        }
        return null;
      }

      @Override protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // onPostExecute runs on the main thread, and the tag check skips views that were rebound
        // to another URL or to a GIF while the frame loaded.
        if (bitmap != null && Objects.equals(imageView.getTag(), videoPath)) {
          imageView.setImageBitmap(bitmap);
        }
      }
    }.execute();
  }
}
