/*
 * Pages full screen through the image list from the intent, opening on the chosen position.
 * ImageAdapter builds one page per image and gives its controls listeners made from the adapter
 * and that page's image. handleMediaAction reads the pager's current item, makes a new
 * AdWallpaperManager and requests the wallpaper action. When request 2002 returns,
 * onActivityResult calls prepareAd on that manager, but only once handleMediaAction has created
 * one.
 */
package com.alvavel.daquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.MediaDetailsInfo;

import java.util.ArrayList;

import ads.AdWallpaperManager;
import app.account.flow.ImageBackClickListener;
import app.account.flow.ImageDetailsActionListener;
import app.account.flow.ImageDetailsMenuListener;
import app.account.flow.ImageDetailsShareListener;
import app.music.core.util.ToastUtils;

/**
 * Full-screen pager over the images of the "videos" extra, opened on "position". A page's back
 * control goes back; its action, menu and share controls all set the shown image as the wallpaper
 * through AdWallpaperManager.
 */
public class ImageDetailsActivity extends AppCompatActivity {
    public ViewPager2 viewPager;
    /**
     * The same list is shared with the adapter, so page indexes are list indexes.
     */
    public ArrayList<MediaDetailsInfo> images;
    /**
     * Null until the first handleMediaAction; each call replaces it, so onActivityResult acts on
     * the latest request.
     */
    public AdWallpaperManager wallpaperManager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);
        // Must be a non-null list: the adapter's count and handleMediaAction both read it.
        images = (ArrayList<MediaDetailsInfo>) getIntent().getSerializableExtra("videos");
        viewPager = findViewById(R.id.image_pager);
        viewPager.setAdapter(new ImageAdapter(this, images));
        // false skips the scroll animation, so the pager opens directly on the chosen page; with
        // no "position" it opens on page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }

    /** Sets the image of the current page as the wallpaper (operation 2, a picture). */
    public void handleMediaAction() {
        // getCurrentItem is the shown page's index, e.g. 3 after swiping three pages from the
        // start.
        MediaDetailsInfo image = images.get(viewPager.getCurrentItem());
        wallpaperManager = new AdWallpaperManager(this);
        wallpaperManager.requestAction(image.getId(), image.getImgUrl(), 2, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2002 && wallpaperManager != null) {
            wallpaperManager.prepareAd();
        }
    }

    /** One page per image: the picture with its back, action, menu and share controls. */
    public static class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ImageDetailsActivity owner;
        public final ArrayList<MediaDetailsInfo> images;

        public ImageAdapter(ImageDetailsActivity owner, ArrayList<MediaDetailsInfo> images) {
            this.owner = owner;
            this.images = images;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_details, parent, false);
            // An anonymous subclass because RecyclerView.ViewHolder is abstract; the page's child
            // views are looked up again on every bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MediaDetailsInfo image = images.get(position);
            View page = holder.itemView;
            ToastUtils.loadImage(owner, image.getImgUrl(), (ImageView) page.findViewById(R.id.image_view));
            // Listeners are set again on each bind, so a recycled page never keeps the handlers of
            // the image it showed before.
            page.findViewById(R.id.image_back).setOnClickListener(new ImageBackClickListener(this));
            page.findViewById(R.id.image_action).setOnClickListener(new ImageDetailsActionListener(this, image));
            page.findViewById(R.id.image_menu).setOnClickListener(new ImageDetailsMenuListener(this, image));
            page.findViewById(R.id.image_share).setOnClickListener(new ImageDetailsShareListener(this, image));
        }

        @Override
        public int getItemCount() {
            // One page per list entry; an empty list shows no pages.
            return images.size();
        }
    }
}
