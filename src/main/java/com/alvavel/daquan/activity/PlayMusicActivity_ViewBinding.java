/*
 * Binds PlayMusicActivity's views in one pass: twelve required lookups fill the target's fields,
 * then eleven clickable views get debounced listeners that all call clickView. The clickable views
 * are kept in clickViews so that unbind can detach them. unbind clears the fields and listeners,
 * and it may run only once.
 */
package com.alvavel.daquan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvavel.daquan.R;

/**
 * Finds the player's views, stores them on the target's fields, and routes its eleven buttons to
 * clickView.
 */
public class PlayMusicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public PlayMusicActivity target;

  /**
   * Same order as the ids array; the only way unbind can reach these views.
   */
  public View[] clickViews;

  @UiThread
  public PlayMusicActivity_ViewBinding(final PlayMusicActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, 2131297721, "field 'tv_author'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, 2131297751, "field 'tv_desc'", TextView.class);
    // This view is also among the clickable ids below, as are img_loop and img_play.
    target.img_collect = Utils.findRequiredViewAsType(source, 2131296624, "field 'img_collect'", ImageView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, 2131296626, "field 'img_cover'", ImageView.class);
    target.img_read = Utils.findRequiredViewAsType(source, 2131296653, "field 'img_read'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, 2131297585, "field 'seekBar'", SeekBar.class);
    target.img_loop = Utils.findRequiredViewAsType(source, 2131296638, "field 'img_loop'", ImageView.class);
    target.cl_content = Utils.findRequiredViewAsType(source, 2131296432, "field 'cl_content'", ConstraintLayout.class);
    target.tv_currentTime = Utils.findRequiredViewAsType(source, 2131297749, "field 'tv_currentTime'", TextView.class);
    target.tv_totalTime = Utils.findRequiredViewAsType(source, 2131299050, "field 'tv_totalTime'", TextView.class);
    target.img_play = Utils.findRequiredViewAsType(source, 2131296648, "field 'img_play'", ImageView.class);

    // Eleven ids; a missing id makes findRequiredView throw when binding.
    int[] ids = {2131296608, 2131297822, 2131296624, 2131296629, 2131296657, 2131296635, 2131296638, 2131296632, 2131296642, 2131296640, 2131296648};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'clickView'");
      clickViews[i] = view;
      // ButterKnife's debouncing listener ignores a click that comes right after another, so a
      // double tap reaches clickView only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickView(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayMusicActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_author = null;
    target.tv_desc = null;
    target.img_collect = null;
    target.img_cover = null;
    target.img_read = null;
    target.seekBar = null;
    target.img_loop = null;
    target.cl_content = null;
    target.tv_currentTime = null;
    target.tv_totalTime = null;
    target.img_play = null;

    // Detaching listeners drops their references to the target, so the activity is not held after
    // unbinding.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
