/*
 * Holds final references to fourteen views of a music row: the row layout, title and user texts,
 * the listen count, the seek bar with its progress and section-time texts, two images, and the
 * favourite, download, share and more actions. The constructor stores them once, and inflate
 * creates the lisitem_music layout under an optional parent.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvavel.daquan.R;

/**
 * Base binding for a ring page row. selectBtn is the cover image; musicSelect is the play and pause button.
 */
public abstract class LisitemMusicBinding extends ViewDataBinding {
  /**
   * Zero means no observable fields are tracked for this layout.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView currentProgress;

  @NonNull
  public final TextView listenCount;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView musicDownload;

  @NonNull
  public final TextView musicFavourite;

  @NonNull
  public final RelativeLayout musicFavouriteLayout;

  @NonNull
  public final TextView musicSectionTime;

  @NonNull
  public final SeekBar musicSeekbar;

  @NonNull
  public final ImageView musicSelect;

  @NonNull
  public final TextView musicTitle;

  /**
   * Unlike the other bindings here, the row layout is kept as a field of this base type and is
   * passed first to the constructor.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView selectBtn;

  @NonNull
  public final TextView shareXml;

  @NonNull
  public final TextView userTitle;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The parameters follow the layout's view order, not the field order above. A subclass must pass
   * each view at its position, because several TextViews and ImageViews share a type and a swap
   * would compile without error.
   */
  public LisitemMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      TextView musicFavourite,
      ImageView selectBtn,
      TextView musicDownload,
      ImageView musicIcon,
      TextView shareXml,
      ImageView musicSelect,
      TextView more,
      RelativeLayout musicFavouriteLayout,
      SeekBar musicSeekbar,
      TextView musicTitle,
      TextView userTitle,
      TextView currentProgress,
      TextView descText,
      TextView listenCount,
      ImageView reportImage,
      LinearLayout actionLayout,
      TextView musicSectionTime) {
    // The base class receives the root view and the local field count; the views are assigned
    // after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.musicFavourite = musicFavourite;
    this.selectBtn = selectBtn;
    this.musicDownload = musicDownload;
    this.shareXml = shareXml;
    this.musicSelect = musicSelect;
    this.more = more;
    this.musicFavouriteLayout = musicFavouriteLayout;
    this.musicSeekbar = musicSeekbar;
    this.musicTitle = musicTitle;
    this.userTitle = userTitle;
    this.currentProgress = currentProgress;
    this.listenCount = listenCount;
    this.musicSectionTime = musicSectionTime;
  }

  /**
   * With attachToRoot false, the parent only supplies LayoutParams for the row, and the caller
   * adds the row.
   */
  @NonNull
  public static LisitemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.lisitem_music, root, attachToRoot);
  }
}
