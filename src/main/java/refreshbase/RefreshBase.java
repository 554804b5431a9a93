/*
 * Empty marker interface: it declares no methods, so implementers gain nothing.
 */
package refreshbase;

public interface RefreshBase {}
