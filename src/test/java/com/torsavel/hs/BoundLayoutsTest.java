/*
 * Walks every layout resource by reflection, keeps those the data-binding mapper resolves from the
 * tag layout/<name>_0 back to the same id, and inflates each through DataBindingUtil, gathering
 * every failure so one run lists all broken layouts.
 */
package com.torsavel.hs;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Every layout the mapper knows inflates into its binding class: a wrong tag or a missing view fails. */
@RunWith(HsTestRunner.class)
public class BoundLayoutsTest {
  @Test
  public void everyBoundLayoutInflatesThroughItsBinding() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The app theme is set first so theme attributes in layouts resolve during inflation.
    context.setTheme(R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    List<String> failures = new ArrayList<>();
    int bound = 0;
    for (Field field : R.layout.class.getFields()) {
      int id = field.getInt(null);
      // A layout whose tag maps to another id, or to none, is not bound and is skipped;
      // main_layout would be looked up as layout/main_layout_0.
      if (android.databinding.DataBinderMapperAccess.layoutIdOf("layout/" + field.getName() + "_0") != id) {
        continue;
      }
      bound++;
      try {
        // A FrameLayout parent with attach false lets root layout parameters resolve without
        // adding the view anywhere.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(context), false);
        if (binding == null) failures.add(field.getName() + ": no binding");
      } catch (RuntimeException e) {
        failures.add(field.getName() + ": " + e);
      }
    }
    // A floor of 130 catches a mapper lookup that matches few or no layouts, which would otherwise
    // pass with an empty failure list.
    assertTrue("bound layouts: " + bound, bound >= 130);
    assertTrue(String.join("\n", failures), failures.isEmpty());
  }
}
