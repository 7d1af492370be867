/*
 * Presenter bound to the energy view that adds nothing to the base API presenter.
 */
package com.torsavel.hs.view.home.energy;

import com.torsavel.hs.core.ApiPresenter;

public class EnergyPresenter extends ApiPresenter<EnergyContract.EnergyView> {

  public EnergyPresenter(EnergyContract.EnergyView view) {
    super(view);
  }

}
