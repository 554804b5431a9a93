/*
 * Empty class with no fields or methods; its instances hold no state.
 */
package refreshconstant;

public class SpinnerStyle {}
