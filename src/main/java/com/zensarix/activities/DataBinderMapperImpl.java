/*
 * Maps the layout ids and root-view tags of four layouts to their generated binding classes.
 * getDataBinder translates a layout id to a small local constant, checks the root view's tag and
 * builds the matching binding. getLayoutId runs the reverse, from tag to layout id.
 * collectDependencies lists the mappers of other modules, so layouts not listed here can be
 * resolved elsewhere.
 */
package com.zensarix.activities;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensarix.activities.databinding.FragAboutAppBindingImpl;
import com.zensarix.activities.databinding.FragAboutAppTestBindingImpl;
import com.zensarix.activities.databinding.FragSettingsBindingImpl;
import com.zensarix.activities.databinding.FragmentInboxBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGABOUTAPP = 1;

  private static final int LAYOUT_FRAGABOUTAPPTEST = 2;

  private static final int LAYOUT_FRAGSETTINGS = 3;

  private static final int LAYOUT_FRAGMENTINBOX = 4;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not one of these four.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_about_app, LAYOUT_FRAGABOUTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_about_app_test, LAYOUT_FRAGABOUTAPPTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_settings, LAYOUT_FRAGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inbox, LAYOUT_FRAGMENTINBOX);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout outside the four falls through and returns null rather than throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be bound, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGABOUTAPP: {
          // The tag must equal this exact string; a view carrying another layout's tag throws
          // IllegalArgumentException rather than being bound to the wrong class.
          if ("layout/frag_about_app_0".equals(tag)) {
            return new FragAboutAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_about_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGABOUTAPPTEST: {
          if ("layout/frag_about_app_test_0".equals(tag)) {
            return new FragAboutAppTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_about_app_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSETTINGS: {
          if ("layout/frag_settings_0".equals(tag)) {
            return new FragSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINBOX: {
          if ("layout/fragment_inbox_0".equals(tag)) {
            return new FragmentInboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For a null or empty array this returns null; for a known layout it only checks that the
    // first view has a tag, then returns null in every case.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0; for example "layout/frag_settings_0" gives
    // R.layout.frag_settings.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it lacks, so only id 0 yields a name, "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zensarix.authentication.DataBinderMapperImpl());
    result.add(new com.zensarix.healthpass.DataBinderMapperImpl());
    result.add(new com.dorralio.DataBinderMapperImpl());
    result.add(new com.dorralio.connect.DataBinderMapperImpl());
    result.add(new com.dorralio.homescreen.DataBinderMapperImpl());
    result.add(new com.dorralio.nxtenterprise.DataBinderMapperImpl());
    result.add(new com.dorralio.safetymap.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes, so each map is built on the class's first use rather than when this
   * mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/frag_about_app_0", R.layout.frag_about_app);
      sKeys.put("layout/frag_about_app_test_0", R.layout.frag_about_app_test);
      sKeys.put("layout/frag_settings_0", R.layout.frag_settings);
      sKeys.put("layout/fragment_inbox_0", R.layout.fragment_inbox);
    }
  }
}
