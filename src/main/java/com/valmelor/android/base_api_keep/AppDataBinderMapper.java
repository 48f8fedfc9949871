/*
 * Resolves layout resource ids to data binding classes for this module. A static SparseIntArray
 * maps R.layout.layout_welcom_fragment to a small internal id, and getDataBinder checks the root
 * view's tag before building LayoutWelcomFragmentBindingImpl. collectDependencies lists three
 * further mappers so the data binding runtime consults them too. Two nested holder classes back
 * the tag-to-layout and BR-id-to-name lookups.
 */
package com.valmelor.android.base_api_keep;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBindingImpl;
import com.valmelor.base_api_plugin.PluginBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
   * layout is not this module's.
   */
  private static final int WELCOME_FRAGMENT_LAYOUT_ID = 1;

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.layout_welcom_fragment, WELCOME_FRAGMENT_LAYOUT_ID);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new DataBinderMapperImpl());
    result.add(new com.valmelor.android.ad_api.AdApiBinderMapper());
    result.add(new PluginBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // For example, R.layout.layout_welcom_fragment yields 1 and enters the switch, while any other
    // layout id yields 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decode(new byte[]{}, new byte[]{}));
      }
      switch(localizedLayoutId) {
        case  WELCOME_FRAGMENT_LAYOUT_ID: {
          // A tag that does not equal the decoded expected string throws with the tag appended,
          // instead of binding the wrong layout.
          if(StringDecryptor.decode(new byte[]{}, new byte[]{}).equals(tag)) {
            return new LayoutWelcomFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decode(new byte[]{}, new byte[]{}) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // No case here builds a binding, so after the tag check every path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decode(new byte[]{}, new byte[]{}));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutNameMap.nameToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name; any other id returns null.
    String tmpVal = BrIdNames.names.get(localId);
    return tmpVal;
  }

  /**
   * Nested holders are initialized on first use, so their decode calls run only when these lookups
   * are first reached.
   */
  private static class BrIdNames {
    static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      names.put(0, StringDecryptor.decode(new byte[]{}, new byte[]{}));
    }
  }

  private static class LayoutNameMap {
    static final HashMap<String, Integer> nameToLayoutId = new HashMap<String, Integer>(1);

    static {
      nameToLayoutId.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), R.layout.layout_welcom_fragment);
    }
  }
}
