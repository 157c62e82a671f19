/*
 * Shows a list of photo files as thumbnails. Each bound row loads its file with Glide and gets two
 * handlers: a tap opens the photo full size in a dialog on the given fragment manager, and a long
 * press passes the file to the remove listener. The adapter keeps the list it was given and never
 * changes it, so removing a photo means the caller edits that same list and notifies the adapter.
 */
package com.talmero.emerald.adapters.taskAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talmero.emerald.databinding.TaskPhotoAdapterBinding;
import com.talmero.emerald.dialogs.ShowImageDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * A row of photo thumbnails. A tap shows the photo in a {@link ShowImageDialog}; a long press
 * hands the photo to the listener, if there is one.
 */
public class TaskPhotosAdapter extends RecyclerView.Adapter<TaskPhotosAdapter.ViewHolder> {

    private final FragmentManager mFragmentManager;
    private final ArrayList<File> mFiles;
    /**
     * May be null; then long presses are not consumed and nothing is removed.
     */
    private final OnRemovePhotoListener mListener;

    public TaskPhotosAdapter(FragmentManager fragmentManager, ArrayList<File> files, OnRemovePhotoListener listener) {
        mFragmentManager = fragmentManager;
        mFiles = files;
        mListener = listener;
    }

    /**
     * Gets the long-pressed file. Because the adapter leaves its list alone, the implementer must
     * drop the file from the list and notify the adapter.
     */
    public interface OnRemovePhotoListener {
        void onRemovePhoto(File file);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(TaskPhotoAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        File file = mFiles.get(position);
        // Glide ties the load to the row's context and replaces any earlier request on the same
        // view, so a recycled row shows its new file.
        Glide.with(holder.itemView.getContext()).load(file).into(holder.binding.taskPhotoItemIv);
        holder.binding.taskPhotoItemIv.setOnClickListener(v -> {
            ShowImageDialog dialog = ShowImageDialog.newInstance(file.getAbsolutePath());
            dialog.show(mFragmentManager, "");
            dialog.setupImage();
        });
        holder.binding.taskPhotoItemIv.setOnLongClickListener(v -> {
            // Returning false leaves the long press unconsumed, so on release the tap handler runs
            // and the photo opens instead.
            if (mListener == null) {
                return false;
            }
            mListener.onRemovePhoto(file);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mFiles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TaskPhotoAdapterBinding binding;

        public ViewHolder(TaskPhotoAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
