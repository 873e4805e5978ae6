/*
 * Maps this module's three sign-in fragment layouts to their binding classes for Android data
 * binding. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the view's tag string must then match the expected layout tag
 * before a binding is created. Tag strings map back to resource ids through InnerLayoutIdLookup,
 * binding ids map to names through InnerBrLookup, and collectDependencies lists the mappers of
 * further modules.
 */
package com.zensarix.authentication;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensarix.authentication.databinding.FragmentEmailSignInBindingImpl;
import com.zensarix.authentication.databinding.FragmentOrganizationSignInBindingImpl;
import com.zensarix.authentication.databinding.FragmentUserNameSignInBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and the
   * checks below treat 0 as a layout outside this module.
   */
  private static final int LAYOUT_FRAGMENTEMAILSIGNIN = 1;

  private static final int LAYOUT_FRAGMENTORGANIZATIONSIGNIN = 2;

  private static final int LAYOUT_FRAGMENTUSERNAMESIGNIN = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_sign_in, LAYOUT_FRAGMENTEMAILSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_organization_sign_in, LAYOUT_FRAGMENTORGANIZATIONSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_name_sign_in, LAYOUT_FRAGMENTUSERNAMESIGNIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id from another module the lookup yields 0, the if is skipped and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTEMAILSIGNIN: {
          // Only the _0 tag is accepted; any other tag on a known layout throws, so a mismatched
          // layout is reported rather than bound.
          if ("layout/fragment_email_sign_in_0".equals(tag)) {
            return new FragmentEmailSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORGANIZATIONSIGNIN: {
          if ("layout/fragment_organization_sign_in_0".equals(tag)) {
            return new FragmentOrganizationSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_organization_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERNAMESIGNIN: {
          if ("layout/fragment_user_name_sign_in_0".equals(tag)) {
            return new FragmentUserNameSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_name_sign_in is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For multi-root views none of this module's layouts produces a binding: after the tag check
    // the result is null in every case.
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
    // Null or unknown tags give 0, the same value that means no layout here.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Lists the base adapters mapper and the nxtenterprise mapper as the further mappers this one
    // depends on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorralio.nxtenterprise.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Each tag key here matches a string checked in getDataBinder, so adding a layout means updating
   * this table, the switch and INTERNAL_LAYOUT_ID_LOOKUP together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_email_sign_in_0", com.zensarix.authentication.R.layout.fragment_email_sign_in);
      sKeys.put("layout/fragment_organization_sign_in_0", com.zensarix.authentication.R.layout.fragment_organization_sign_in);
      sKeys.put("layout/fragment_user_name_sign_in_0", com.zensarix.authentication.R.layout.fragment_user_name_sign_in);
    }
  }
}
