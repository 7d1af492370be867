package com.torsavel.hs;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's part for a page's title: Robolectric's WebView answers the address, a device's engine the
 * page's own title, which `AppDriver` reads when it requests the page. Registered for every test in
 * robolectric.properties.
 */
@Implements(WebView.class)
public class PageWebView extends ShadowWebView {
  /** the title of the page last loaded, none when it has none */
  String title;

  @Implementation
  @Override
  protected String getTitle() {
    return title != null ? title : super.getTitle();
  }
}
