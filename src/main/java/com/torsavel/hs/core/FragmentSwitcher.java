/*
 * Shows one fragment at a time in a single container and caches each instance by index in a
 * SparseArray. init must be called first to supply the provider of fragment classes, the
 * FragmentManager and the container id. switchTo hides the current fragment and then shows the
 * fragment at the new index. That fragment is the cached one, one the manager already holds under
 * its class's simple name, or a new instance added with that tag. preload adds and hides a
 * fragment ahead of time, and both methods commit with commitAllowingStateLoss.
 */
package com.torsavel.hs.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

public class FragmentSwitcher {

  /**
   * -1 means nothing has been shown yet, so the first switchTo has nothing to hide.
   */
  private int currentIndex = -1;
  private SparseArray<Fragment> fragments = new SparseArray<>();

  private FragmentProvider fragmentProvider;
  private FragmentManager fragmentManager;
  private int containerId = -1;

  public Fragment getCurrentFragment() {
    // Returns null before the first switch, because index -1 has no entry.
    return fragments.get(currentIndex);
  }

  public void switchTo(int index) {
    switchTo(index, null, false);
  }

  public void switchTo(int index, Bundle bundle) {
    switchTo(index, bundle, false);
  }

  public void switchTo(int index, Bundle bundle, boolean addToStack) {
    // Switching to the index already shown commits nothing, so any Bundle passed in that case is
    // ignored.
    if (currentIndex == index) {
      return;
    }
    try {
      Fragment fragment = fragments.get(index);

      FragmentTransaction transaction = fragmentManager.beginTransaction();
      if (currentIndex != -1) {
        transaction.hide(fragments.get(currentIndex));
      }
      if (fragment == null) {
        // If the manager already holds a fragment under the class's simple name, for example after
        // the activity is recreated, that fragment is reused instead of adding a second copy. Its
        // arguments are left unchanged.
        fragment = fragmentManager.findFragmentByTag(fragmentProvider.getFragmentClasses()[index].getSimpleName());
        if (fragment == null) {
          fragment = fragmentProvider.getFragmentClasses()[index].newInstance();
          fragment.setArguments(bundle);
          transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
          if (addToStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
          }
        }
        // The fragment is cached whether it was found or created, so later switches to this index
        // skip the lookup.
        fragments.put(index, fragment);
      }
      transaction.show(fragment);
      transaction.commitAllowingStateLoss();
      // The index is updated only after the commit call, so an exception above leaves the previous
      // index in place.
      currentIndex = index;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void switchTo(int index, boolean addToStack) {
    switchTo(index, null, addToStack);
  }

  public void init(FragmentProvider fragmentProvider, FragmentManager fragmentManager, int containerId) {
    this.fragmentProvider = fragmentProvider;
    this.fragmentManager = fragmentManager;
    this.containerId = containerId;
  }

  public void release() {
    fragments.clear();
    // This drops only the cache; the fragments themselves stay in the FragmentManager.
    fragments = null;
  }

  public void preload(int index) {
    preload(index, null, false);
  }

  public void preload(int index, Bundle bundle) {
    preload(index, bundle, false);
  }

  public void preload(int index, Bundle bundle, boolean addToStack) {
    try {
      FragmentTransaction transaction = fragmentManager.beginTransaction();

      // Unlike switchTo, this skips the cache and looks the fragment up by tag. It caches only
      // fragments it creates and hides whichever fragment it finds or creates, without changing
      // currentIndex.
      Fragment fragment = fragmentManager.findFragmentByTag(fragmentProvider.getFragmentClasses()[index].getSimpleName());
      if (fragment == null) {
        fragment = fragmentProvider.getFragmentClasses()[index].newInstance();
        if (bundle != null) {
          fragment.setArguments(bundle);
        }
        fragments.put(index, fragment);
        transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
        if (addToStack) {
          transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
      }
      transaction.hide(fragment);
      transaction.commitAllowingStateLoss();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  public void preload(int index, boolean addToStack) {
    preload(index, null, addToStack);
  }

  protected SparseArray<Fragment> getFragments() {
    return fragments;
  }

  public interface FragmentProvider {
    Class<? extends Fragment>[] getFragmentClasses();
  }

  public interface OnIndexChangedListener {
    void onIndexChanged(int index);
  }
}
