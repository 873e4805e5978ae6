/*
 * Maps inflated views to generated binding classes for nine health-pass layouts. getDataBinder
 * turns a layout resource id into a local number from 1 to 9 through INTERNAL_LAYOUT_ID_LOOKUP,
 * then requires the view's tag to equal that layout's expected tag string before building the
 * matching binding, and returns null for any layout not in the table. getLayoutId goes the other
 * way, from a tag string to a layout id, and convertBrIdToString turns a binding variable id into
 * its name. collectDependencies names three further mappers that the data binding library can also
 * consult.
 */
package com.zensarix.healthpass;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensarix.healthpass.databinding.HealthPassApprovedFragmentBindingImpl;
import com.zensarix.healthpass.databinding.HealthPassChatCenterStatusBindingImpl;
import com.zensarix.healthpass.databinding.HealthPassChatCenterSystemBindingImpl;
import com.zensarix.healthpass.databinding.HealthPassChatFragmentBindingImpl;
import com.zensarix.healthpass.databinding.HealthPassChatLeftBindingImpl;
import com.zensarix.healthpass.databinding.HealthPassChatRightBindingImpl;
import com.zensarix.healthpass.databinding.HealthPassMediaActivityBindingImpl;
import com.zensarix.healthpass.databinding.HealthPassMessageEntryFragmentBindingImpl;
import com.zensarix.healthpass.databinding.HealthPassSubmittedFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not handled here.
   */
  private static final int LAYOUT_HEALTHPASSAPPROVEDFRAGMENT = 1;

  private static final int LAYOUT_HEALTHPASSCHATCENTERSTATUS = 2;

  private static final int LAYOUT_HEALTHPASSCHATCENTERSYSTEM = 3;

  private static final int LAYOUT_HEALTHPASSCHATFRAGMENT = 4;

  private static final int LAYOUT_HEALTHPASSCHATLEFT = 5;

  private static final int LAYOUT_HEALTHPASSCHATRIGHT = 6;

  private static final int LAYOUT_HEALTHPASSMEDIAACTIVITY = 7;

  private static final int LAYOUT_HEALTHPASSMESSAGEENTRYFRAGMENT = 8;

  private static final int LAYOUT_HEALTHPASSSUBMITTEDFRAGMENT = 9;

  /**
   * Keyed by this package's layout ids and giving the local numbers used in the switch below; the
   * initial capacity of 9 matches the nine entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_pass_approved_fragment, LAYOUT_HEALTHPASSAPPROVEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_pass_chat_center_status, LAYOUT_HEALTHPASSCHATCENTERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_pass_chat_center_system, LAYOUT_HEALTHPASSCHATCENTERSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_pass_chat_fragment, LAYOUT_HEALTHPASSCHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_pass_chat_left, LAYOUT_HEALTHPASSCHATLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_pass_chat_right, LAYOUT_HEALTHPASSCHATRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_pass_media_activity, LAYOUT_HEALTHPASSMEDIAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_pass_message_entry_fragment, LAYOUT_HEALTHPASSMESSAGEENTRYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_pass_submitted_fragment, LAYOUT_HEALTHPASSSUBMITTEDFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not in the table this is 0, the check below fails and the method falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every handled layout requires a tag, so a view of a known layout that carries no tag fails
      // here with a RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HEALTHPASSAPPROVEDFRAGMENT: {
          // The tag must match exactly, including the _0 suffix; a handled layout whose root
          // carries any other tag throws IllegalArgumentException with the received tag in the
          // message instead of building a binding.
          if ("layout/health_pass_approved_fragment_0".equals(tag)) {
            return new HealthPassApprovedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_pass_approved_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHPASSCHATCENTERSTATUS: {
          if ("layout/health_pass_chat_center_status_0".equals(tag)) {
            return new HealthPassChatCenterStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_pass_chat_center_status is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHPASSCHATCENTERSYSTEM: {
          if ("layout/health_pass_chat_center_system_0".equals(tag)) {
            return new HealthPassChatCenterSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_pass_chat_center_system is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHPASSCHATFRAGMENT: {
          if ("layout/health_pass_chat_fragment_0".equals(tag)) {
            return new HealthPassChatFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_pass_chat_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHPASSCHATLEFT: {
          if ("layout/health_pass_chat_left_0".equals(tag)) {
            return new HealthPassChatLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_pass_chat_left is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHPASSCHATRIGHT: {
          if ("layout/health_pass_chat_right_0".equals(tag)) {
            return new HealthPassChatRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_pass_chat_right is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHPASSMEDIAACTIVITY: {
          if ("layout/health_pass_media_activity_0".equals(tag)) {
            return new HealthPassMediaActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_pass_media_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHPASSMESSAGEENTRYFRAGMENT: {
          if ("layout/health_pass_message_entry_fragment_0".equals(tag)) {
            return new HealthPassMessageEntryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_pass_message_entry_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHPASSSUBMITTEDFRAGMENT: {
          if ("layout/health_pass_submitted_fragment_0".equals(tag)) {
            return new HealthPassSubmittedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_pass_submitted_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every handled case
    // either returns a binding or throws.
    return null;
  }

  /**
   * For several root views only the first view's tag is checked; a known layout with an untagged
   * first view throws, and every other path returns null, so no binding is ever built from a view
   * array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so that read cannot go out of
    // bounds.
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
    // A null tag yields 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // These ids are read from com.zensarix.activities.R, while INTERNAL_LAYOUT_ID_LOOKUP is keyed
    // by this package's R.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, so a tag missing from the map is turned into 0
    // explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent keys, so any id other than 0 gives null, while 0
    // gives "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added; each call builds new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorralio.DataBinderMapperImpl());
    result.add(new com.dorralio.nxtenterprise.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the table is built only when the class is first used, on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Same lazy holder pattern; the map is filled on the first getLayoutId call with a non-null tag
   * and then reused by every later call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/health_pass_approved_fragment_0", com.zensarix.activities.R.layout.health_pass_approved_fragment);
      sKeys.put("layout/health_pass_chat_center_status_0", com.zensarix.activities.R.layout.health_pass_chat_center_status);
      sKeys.put("layout/health_pass_chat_center_system_0", com.zensarix.activities.R.layout.health_pass_chat_center_system);
      sKeys.put("layout/health_pass_chat_fragment_0", com.zensarix.activities.R.layout.health_pass_chat_fragment);
      sKeys.put("layout/health_pass_chat_left_0", com.zensarix.activities.R.layout.health_pass_chat_left);
      sKeys.put("layout/health_pass_chat_right_0", com.zensarix.activities.R.layout.health_pass_chat_right);
      sKeys.put("layout/health_pass_media_activity_0", com.zensarix.activities.R.layout.health_pass_media_activity);
      sKeys.put("layout/health_pass_message_entry_fragment_0", com.zensarix.activities.R.layout.health_pass_message_entry_fragment);
      sKeys.put("layout/health_pass_submitted_fragment_0", com.zensarix.activities.R.layout.health_pass_submitted_fragment);
    }
  }
}
