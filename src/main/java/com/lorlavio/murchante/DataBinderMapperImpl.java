/*
 * Builds the data binding object for an inflated layout of the app. getDataBinder turns the layout
 * resource id into a small case number through a static table. It then checks that the root view's
 * tag names the expected layout and constructs the binding class paired with that case. Layouts
 * missing from the table give null. collectDependencies adds the base adapters mapper, so bindings
 * from that library can be resolved through it as well.
 */
package com.lorlavio.murchante;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lorlavio.murchante.binding.ActividadesBinding;
import com.lorlavio.murchante.binding.EventImageBinding;
import com.lorlavio.murchante.binding.EventListBinding;
import com.lorlavio.murchante.binding.EventoBinding;
import com.lorlavio.murchante.binding.FavoritosBinding;
import com.lorlavio.murchante.binding.HomeBannerBinding;
import com.lorlavio.murchante.binding.InfoBinding;
import com.lorlavio.murchante.binding.LanguageBinding;
import com.lorlavio.murchante.binding.MainTabsBinding;
import com.lorlavio.murchante.binding.NotificationMenuBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Filled once by the static block with ten entries numbered 1 to 10. SparseIntArray.get returns
   * 0 for a missing key, so 0 means the id is not one of these layouts.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(10);

  static {
    layoutIds.put(R.layout.activity_banner_details, 1);
    layoutIds.put(R.layout.activity_event_actividades_info1, 2);
    layoutIds.put(R.layout.activity_event_esquelas_info, 3);
    layoutIds.put(R.layout.activity_favourite, 4);
    layoutIds.put(R.layout.activity_image_full_screen, 5);
    layoutIds.put(R.layout.activity_informacion, 6);
    layoutIds.put(R.layout.activity_language_change, 7);
    layoutIds.put(R.layout.activity_list_all_events, 8);
    layoutIds.put(R.layout.activity_list_event_all, 9);
    layoutIds.put(R.layout.activity_main, 10);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.activity_favourite yields 4, while a resource id that is not in the
    // table yields 0 and falls through to the null return at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws a RuntimeException instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact "layout/<name>_0" tag and returns its own binding class.
      // Any other tag throws an IllegalArgumentException that includes the tag it received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_banner_details_0".equals(tag)) {
            return new HomeBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_banner_details is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_event_actividades_info1_0".equals(tag)) {
            return new ActividadesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_actividades_info1 is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_event_esquelas_info_0".equals(tag)) {
            return new EventoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_esquelas_info is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_favourite_0".equals(tag)) {
            return new FavoritosBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_favourite is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_image_full_screen_0".equals(tag)) {
            return new EventImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_full_screen is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_informacion_0".equals(tag)) {
            return new InfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_informacion is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_language_change_0".equals(tag)) {
            return new LanguageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_change is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_list_all_events_0".equals(tag)) {
            return new MainTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_all_events is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_list_event_all_0".equals(tag)) {
            return new EventListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_event_all is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_main_0".equals(tag)) {
            return new NotificationMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only the first view's tag is checked, and a missing tag throws. Every
      // other path ends in null, so no layout gets a binding through this overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list has capacity 1 for the single mapper it holds, and a new list and mapper are
    // created on each call.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
    mappers.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mappers;
  }
}
