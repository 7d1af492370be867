/*
 * Checks generated binding and resource tables under the stock Robolectric runner: one bound
 * layout must inflate with its typed view fields, and fixed resource numbers must resolve to their
 * entry names.
 */
package com.torsavel.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.torsavel.hs.databinding.ActivityAboutUsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {

  @Test
  public void boundLayoutInflatesThroughTheMapper() {
    Context context = RuntimeEnvironment.getApplication();
    // A null parent works because attach is false; the binding's root must be the contentLayout
    // view itself.
    ActivityAboutUsBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.activity_about_us, null, false);
    assertNotNull(binding.versionText);
    assertNotNull(binding.backLayout);
    assertSame(binding.contentLayout, binding.getRoot());
  }

  @Test
  public void pinnedNumbersResolveToTheirNames() {
    Context context = RuntimeEnvironment.getApplication();
    // The id constant must equal this fixed number and the resources must map the number back to
    // the same name, so the generated R class and the packaged resources agree.
    assertEquals(2131558510, R.id.about_layout_root);
    assertEquals("about_layout_root", context.getResources().getResourceEntryName(2131558510));
    assertEquals("color_tab_text_select", context.getResources().getResourceEntryName(0x7f0c009f));
  }
}
