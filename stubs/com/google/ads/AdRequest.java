/*
 * Stand-in for the ad SDK's ad request, handed to the AdView stand-in, which ignores it.
 */
package com.google.ads;

public class AdRequest {
}
