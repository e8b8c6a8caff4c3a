/*
 * Callback contract for confetti animations: start and end of a particle system, with an
 * active-systems count.
 */
package confetti;

import nl.dionsegijn.konfetti.KonfettiView;

import nl.dionsegijn.konfetti.ParticleSystem;

public interface ConfettiListener {
    void onAnimationStart(KonfettiView view, ParticleSystem party, int allActiveSystemsCount);
    void onAnimationEnd(KonfettiView view, ParticleSystem party, int allActiveSystemsCount);
}
