// Stand-in for the app's view-animation module: the start and stop callbacks of a ViewAnimator.
package org.view.animation;

public class AnimationListener {
    public interface Start {
        void onStart();
    }

    public interface Stop {
        void onStop();
    }
}
