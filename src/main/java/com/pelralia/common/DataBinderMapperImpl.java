package com.pelralia.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelralia.common.databinding.CommonBottomSheetBindingImpl;
import com.pelralia.common.databinding.CommonFragmentBaseListBindingImpl;
import com.pelralia.common.databinding.IncludeTitlebarBindingImpl;
import com.pelralia.common.databinding.ModuleStatusViewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the common module's layout resource ids and root-view tags to their binding classes. Each of
 * its four layouts ships in layout/ only, so each has one variant.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1: SparseIntArray.get returns 0 for a layout this module does not own.
   */
  private static final int LAYOUT_COMMONBOTTOMSHEET = 1;

  private static final int LAYOUT_COMMONFRAGMENTBASELIST = 2;

  private static final int LAYOUT_INCLUDETITLEBAR = 3;

  private static final int LAYOUT_MODULESTATUSVIEWLAYOUT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.common.R.layout.common_bottom_sheet, LAYOUT_COMMONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.common.R.layout.common_fragment_base_list, LAYOUT_COMMONFRAGMENTBASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.common.R.layout.include_titlebar, LAYOUT_INCLUDETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelralia.common.R.layout.module_status_view_layout, LAYOUT_MODULESTATUSVIEWLAYOUT);
  }

  /**
   * Returns null for a layout of another module; throws when the layout is this module's but the
   * root is untagged or carries an unknown tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONBOTTOMSHEET: {
          if ("layout/common_bottom_sheet_0".equals(tag)) {
            return new CommonBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTBASELIST: {
          if ("layout/common_fragment_base_list_0".equals(tag)) {
            return new CommonFragmentBaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_base_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBAR: {
          if ("layout/include_titlebar_0".equals(tag)) {
            return new IncludeTitlebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_titlebar is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULESTATUSVIEWLAYOUT: {
          if ("layout/module_status_view_layout_0".equals(tag)) {
            return new ModuleStatusViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_status_view_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * No layout of this module has several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The common module depends only on the base adapters library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The common layouts declare no variables, so only "_all" is known.
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/common_bottom_sheet_0", com.pelralia.common.R.layout.common_bottom_sheet);
      sKeys.put("layout/common_fragment_base_list_0", com.pelralia.common.R.layout.common_fragment_base_list);
      sKeys.put("layout/include_titlebar_0", com.pelralia.common.R.layout.include_titlebar);
      sKeys.put("layout/module_status_view_layout_0", com.pelralia.common.R.layout.module_status_view_layout);
    }
  }
}
