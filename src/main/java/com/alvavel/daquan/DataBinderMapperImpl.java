/*
 * Turns a layout resource id plus an inflated root view into the matching generated binding
 * object, and turns a view tag string back into its layout resource id. Each layout's resource id
 * is first translated into a small local key through INTERNAL_LAYOUT_ID_LOOKUP. That key selects a
 * switch case, which checks the view's tag before it constructs the binding. InnerLayoutIdLookup
 * holds the reverse map from tag string to resource id, and InnerBrLookup maps binding-variable
 * ids to their names. All the tables are static and filled once, in static initializers, when
 * their class loads.
 */
package com.alvavel.daquan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvavel.daquan.databinding.ActivityBecomeVipByServiceBindingImpl;
import com.alvavel.daquan.databinding.ActivityLoginAccountBindingImpl;
import com.alvavel.daquan.databinding.ActivityLoginByPhoneBindingImpl;
import com.alvavel.daquan.databinding.ActivityMainBindingImpl;
import com.alvavel.daquan.databinding.ActivitySearchBindingImpl;
import com.alvavel.daquan.databinding.DialogTipStyleBindingImpl;
import com.alvavel.daquan.databinding.FragmentCollectBindingImpl;
import com.alvavel.daquan.databinding.FragmentDownloadBindingImpl;
import com.alvavel.daquan.databinding.FragmentListenedBindingImpl;
import com.alvavel.daquan.databinding.FragmentMusicListBindingImpl;
import com.alvavel.daquan.databinding.FragmentMyBindingImpl;
import com.alvavel.daquan.databinding.FragmentRingBindingImpl;
import com.alvavel.daquan.databinding.FragmentRingChildBindingImpl;
import com.alvavel.daquan.databinding.ItemRingBindingImpl;
import com.alvavel.daquan.databinding.ItemRingListBindingImpl;
import com.alvavel.daquan.databinding.ItemRingListSelectorBindingImpl;
import com.alvavel.daquan.databinding.LisitemMusicBindingImpl;
import com.alvavel.daquan.databinding.WindowRingListBindingImpl;
import com.alvavel.daquan.databinding.WindowRingListCreateBindingImpl;
import com.alvavel.daquan.databinding.WindowRingOptionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the twenty layouts appears in three places that must stay in step: a local key constant,
 * an entry in each lookup table, and a case in getDataBinder whose tag literal matches the
 * InnerLayoutIdLookup key.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local keys run from 1 to 20 and are never 0, because SparseIntArray.get returns 0 for an
   * absent key and getDataBinder treats 0 as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYBECOMEVIPBYSERVICE = 1;

  private static final int LAYOUT_ACTIVITYLOGINACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYLOGINBYPHONE = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYSEARCH = 5;

  private static final int LAYOUT_DIALOGTIPSTYLE = 6;

  private static final int LAYOUT_FRAGMENTCOLLECT = 7;

  private static final int LAYOUT_FRAGMENTDOWNLOAD = 8;

  private static final int LAYOUT_FRAGMENTLISTENED = 9;

  private static final int LAYOUT_FRAGMENTMUSICLIST = 10;

  private static final int LAYOUT_FRAGMENTMY = 11;

  private static final int LAYOUT_FRAGMENTRING = 12;

  private static final int LAYOUT_FRAGMENTRINGCHILD = 13;

  private static final int LAYOUT_ITEMRING = 14;

  private static final int LAYOUT_ITEMRINGLIST = 15;

  private static final int LAYOUT_ITEMRINGLISTSELECTOR = 16;

  private static final int LAYOUT_LISITEMMUSIC = 17;

  private static final int LAYOUT_WINDOWRINGLIST = 18;

  private static final int LAYOUT_WINDOWRINGLISTCREATE = 19;

  private static final int LAYOUT_WINDOWRINGOPTION = 20;

  // Maps layout resource ids to the local keys used in getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // A layout left out of this block gets key 0 from the lookup, so getDataBinder returns null
    // for it even if a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_become_vip_by_service, LAYOUT_ACTIVITYBECOMEVIPBYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_account, LAYOUT_ACTIVITYLOGINACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_by_phone, LAYOUT_ACTIVITYLOGINBYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip_style, LAYOUT_DIALOGTIPSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect, LAYOUT_FRAGMENTCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download, LAYOUT_FRAGMENTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_listened, LAYOUT_FRAGMENTLISTENED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_list, LAYOUT_FRAGMENTMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ring, LAYOUT_FRAGMENTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ring_child, LAYOUT_FRAGMENTRINGCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ring, LAYOUT_ITEMRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ring_list, LAYOUT_ITEMRINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ring_list_selector, LAYOUT_ITEMRINGLISTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lisitem_music, LAYOUT_LISITEMMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_ring_list, LAYOUT_WINDOWRINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_ring_list_create, LAYOUT_WINDOWRINGLISTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_ring_option, LAYOUT_WINDOWRINGOPTION);
  }

  /**
   * Returns a one-element list holding the base adapters mapper from the data binding library, so
   * lookups this class cannot answer can also be offered to that mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding in two steps. The resource id gives a local key, and the key picks a case
   * whose tag must match. For example, R.layout.fragment_my gives key 11, and a view tagged
   * "layout/fragment_my_0" yields a new FragmentMyBindingImpl. The same view with any other tag
   * throws IllegalArgumentException, and an id that is not in the table returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An unknown layoutId yields 0, which skips the whole block and falls through to the final
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so a view without a tag
      // under a foreign layout returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view carries no tag fails here, before any case runs.
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so control reaches the final return only
      // when the key matches no case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBECOMEVIPBYSERVICE: {
          // The string literal is the receiver of equals, so a non-String tag compares unequal and
          // reaches the throw instead of raising a ClassCastException.
          if ("layout/activity_become_vip_by_service_0".equals(tag)) {
            return new ActivityBecomeVipByServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_become_vip_by_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINACCOUNT: {
          if ("layout/activity_login_account_0".equals(tag)) {
            return new ActivityLoginAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINBYPHONE: {
          if ("layout/activity_login_by_phone_0".equals(tag)) {
            return new ActivityLoginByPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_by_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIPSTYLE: {
          if ("layout/dialog_tip_style_0".equals(tag)) {
            return new DialogTipStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tip_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECT: {
          if ("layout/fragment_collect_0".equals(tag)) {
            return new FragmentCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOAD: {
          if ("layout/fragment_download_0".equals(tag)) {
            return new FragmentDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTENED: {
          if ("layout/fragment_listened_0".equals(tag)) {
            return new FragmentListenedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_listened is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSICLIST: {
          if ("layout/fragment_music_list_0".equals(tag)) {
            return new FragmentMusicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRING: {
          if ("layout/fragment_ring_0".equals(tag)) {
            return new FragmentRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRINGCHILD: {
          if ("layout/fragment_ring_child_0".equals(tag)) {
            return new FragmentRingChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ring_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRING: {
          if ("layout/item_ring_0".equals(tag)) {
            return new ItemRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRINGLIST: {
          if ("layout/item_ring_list_0".equals(tag)) {
            return new ItemRingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ring_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRINGLISTSELECTOR: {
          if ("layout/item_ring_list_selector_0".equals(tag)) {
            return new ItemRingListSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ring_list_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_LISITEMMUSIC: {
          if ("layout/lisitem_music_0".equals(tag)) {
            return new LisitemMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lisitem_music is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWRINGLIST: {
          if ("layout/window_ring_list_0".equals(tag)) {
            return new WindowRingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_ring_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWRINGLISTCREATE: {
          if ("layout/window_ring_list_create_0".equals(tag)) {
            return new WindowRingListCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_ring_list_create is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWRINGOPTION: {
          if ("layout/window_ring_option_0".equals(tag)) {
            return new WindowRingOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_ring_option is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, which this method
    // answers with null rather than an exception.
    return null;
  }

  /**
   * Overload for a layout that inflates to several root views; only the first view's tag is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always a valid
    // index.
    if(views == null || views.length == 0) {
      return null;
    }
    // Unknown layout ids again give 0, and the method then returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout still requires the first view to carry a tag, and throws here if it does
        // not.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes, every path through this overload
      // returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag such as "layout/item_ring_0" to its R.layout id. A null tag or an
   * unlisted tag gives 0, and no layout resource id is 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check runs before the value is unboxed, so an unlisted tag cannot cause a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so this returns "_all" for 0 and null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds binding-variable names keyed by id, and only the single entry 0 → "_all" is registered.
   */
  public static class InnerBrLookup {
    /**
     * Created with capacity 1, which matches its single entry.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the inverse of the tag checks in getDataBinder, mapping each tag string to its layout
   * resource id. Every key must equal the literal that getDataBinder compares, including the "_0"
   * suffix. Otherwise getLayoutId and getDataBinder will disagree about the same view.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 20 matches the twenty entries put below. Later puts are not guarded
     * against, since the map is public and mutable.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // The insertion order here follows the local key order, but lookups do not depend on it.
      // Only the string-to-id pairs matter.
      sKeys.put("layout/activity_become_vip_by_service_0", R.layout.activity_become_vip_by_service);
      sKeys.put("layout/activity_login_account_0", R.layout.activity_login_account);
      sKeys.put("layout/activity_login_by_phone_0", R.layout.activity_login_by_phone);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/dialog_tip_style_0", R.layout.dialog_tip_style);
      sKeys.put("layout/fragment_collect_0", R.layout.fragment_collect);
      sKeys.put("layout/fragment_download_0", R.layout.fragment_download);
      sKeys.put("layout/fragment_listened_0", R.layout.fragment_listened);
      sKeys.put("layout/fragment_music_list_0", R.layout.fragment_music_list);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_ring_0", R.layout.fragment_ring);
      sKeys.put("layout/fragment_ring_child_0", R.layout.fragment_ring_child);
      sKeys.put("layout/item_ring_0", R.layout.item_ring);
      sKeys.put("layout/item_ring_list_0", R.layout.item_ring_list);
      sKeys.put("layout/item_ring_list_selector_0", R.layout.item_ring_list_selector);
      sKeys.put("layout/lisitem_music_0", R.layout.lisitem_music);
      sKeys.put("layout/window_ring_list_0", R.layout.window_ring_list);
      sKeys.put("layout/window_ring_list_create_0", R.layout.window_ring_list_create);
      sKeys.put("layout/window_ring_option_0", R.layout.window_ring_option);
    }
  }
}
