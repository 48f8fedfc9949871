/*
 * Routes every binding, layout-tag and BR-id lookup through a list of mappers that the constructor
 * builds once. Each lookup asks the mappers in list order. It stops at the first result that is
 * not the "not mine" value, which is null for bindings and names and 0 for layout ids. When every
 * mapper declines, the method returns that same value.
 */
package androidx.databinding;

import android.view.View;

import com.valmelor.android.base_api_keep.AppDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's mapper, which the data binding runtime asks for every binding: it hands on to
 * AppDataBinderMapper and the mappers that one depends on, first answer wins.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The app mapper sits at index 0, ahead of its dependencies, so when two mappers know the same
   * layout or id, the app mapper's answer is the one returned.
   */
  private final List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>();

  DataBinderMapperImpl() {
    DataBinderMapper app = new AppDataBinderMapper();
    mappers.add(app);
    // Only the mappers that the app mapper itself reports are added here, so a mapper outside that
    // set is never consulted.
    mappers.addAll(app.collectDependencies());
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    for (DataBinderMapper mapper : mappers) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    for (DataBinderMapper mapper : mappers) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (DataBinderMapper mapper : mappers) {
      int layoutId = mapper.getLayoutId(tag);
      // 0 means the tag is unknown, so a mapper that returns 0 lets the search move on to the next
      // mapper.
      if (layoutId != 0) {
        return layoutId;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    for (DataBinderMapper mapper : mappers) {
      String name = mapper.convertBrIdToString(id);
      if (name != null) {
        return name;
      }
    }
    return null;
  }
}
