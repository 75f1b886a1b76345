/*
 * Holds eleven float values and one int count, with no behavior.
 */
package com.prirafen.bx3d;

class Settings {
    float alpha, beta, gamma, delta;
    int count;
    float epsilon, zeta, eta, theta, iota, kappa, lambda;
}
