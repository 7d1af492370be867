/*
 * Holds a single shared RxJava consumer for bus events, which the energy fragment subscribes
 * through getInstance. Its accept method compares each message with the login and logout success
 * values, but every outcome leads to no action.
 */
package com.torsavel.hs.view.home.energy;

import com.torsavel.hs.network.vo.EventBus;

import io.reactivex.functions.Consumer;

/**
 * Event bus consumer
 */
final class EventBusConsumer implements Consumer<EventBus> {

  private static final EventBusConsumer ourInstance = new EventBusConsumer();

  private EventBusConsumer() {
  }

  public static Consumer<EventBus> getInstance() {
    return ourInstance;
  }

  @Override
  public void accept(EventBus eventBus) throws Exception {
    if (EventBus.MESSAGE.S_LOGIN_SUCCESS.equals(eventBus.getMessage())
        || !EventBus.MESSAGE.S_LOGOUT_SUCCESS.equals(eventBus.getMessage())) {
      // 不做处理
    }
  }
}
