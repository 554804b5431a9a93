/*
 * Declares an abstract subclass of AbstractBase that adds no fields or methods.
 */
package com.airbnb.lottie;

import support.AbstractBase;

public abstract class P6Pppp_2 extends AbstractBase {}
