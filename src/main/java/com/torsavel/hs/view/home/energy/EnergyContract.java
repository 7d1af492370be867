/*
 * Declares the energy view contract, which adds nothing to the message view it extends.
 */
package com.torsavel.hs.view.home.energy;

import com.torsavel.hs.core.MessageView;

/**
 * 能量业务契约接口
 */
public class EnergyContract {

  public interface EnergyView extends MessageView {

  }
}
