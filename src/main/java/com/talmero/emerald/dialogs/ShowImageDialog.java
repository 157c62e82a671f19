/*
 * Shows one image in a dialog, loaded by Glide into the dialog's image view. newInstance stores
 * the image address in the arguments, and onCreate reads it back. Loading is two-step: setupImage
 * records the request and loads at once only when the view exists, while onViewCreated loads when
 * the request was recorded earlier. The binding lives only between onCreateView and onDestroyView.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.talmero.emerald.databinding.ShowImageDialogBinding;

/**
 * Shows one image (an image URL or a file path) over the screen, with a close button.
 */
public class ShowImageDialog extends DialogFragment {

    private static final String IMAGE_URL = "ShowImageDialog.imageUrl";
    /**
     * Saved in onSaveInstanceState and read back in onCreate, so a recreated dialog loads its
     * image again without another setupImage call.
     */
    private static final String SETUP_IMAGE = "ShowImageDialog.setupImage";

    private ShowImageDialogBinding binding;
    private String mImageUrl;
    private boolean mSetupImage;

    public static ShowImageDialog newInstance(String imageUrl) {
        ShowImageDialog dialog = new ShowImageDialog();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, imageUrl);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Asks for the image to be loaded. Callers call this right after show(), before the view
     * exists, so the request is remembered and carried out in onViewCreated.
     */
    public void setupImage() {
        mSetupImage = true;
        // The binding is null before onCreateView and after onDestroyView; at those times only the
        // flag is set, and onViewCreated loads the image later.
        if (binding != null) {
            loadImage();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with the platform's light minimum-width dialog theme.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        if (getArguments() != null) {
            mImageUrl = getArguments().getString(IMAGE_URL);
        }
        if (savedInstanceState != null) {
            mSetupImage = savedInstanceState.getBoolean(SETUP_IMAGE, mSetupImage);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SETUP_IMAGE, mSetupImage);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ShowImageDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.closeBtn.setOnClickListener(v -> dismiss());
        if (mSetupImage) {
            loadImage();
        }
    }

    private void loadImage() {
        Glide.with(this).load(mImageUrl).into(binding.showImageDialogIv);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views after they are destroyed; setupImage then only
        // records the request.
        binding = null;
    }
}
