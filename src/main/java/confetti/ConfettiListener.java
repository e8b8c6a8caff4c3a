package confetti;

import nl.dionsegijn.konfetti.KonfettiView;

import particles.ConfettiSystem;

/**
 * Start and end are reported per ConfettiSystem, each with the current allActiveSystemsCount.
 */
public interface ConfettiListener {
    void onAnimationStart(KonfettiView view, ConfettiSystem party, int allActiveSystemsCount);
    void onAnimationEnd(KonfettiView view, ConfettiSystem party, int allActiveSystemsCount);
}
